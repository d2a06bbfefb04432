package unnamed;

/**
 * Held by MarkerAnimator; it has no members.
 */
public class MarkerHelper {
}
