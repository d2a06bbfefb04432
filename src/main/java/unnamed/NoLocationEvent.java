package unnamed;

/**
 * Otto bus event without a payload.
 */
public class NoLocationEvent {
}
