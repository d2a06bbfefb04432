package unnamed;

/**
 * One translation entry of a service area.
 */
public class Translation {
}
