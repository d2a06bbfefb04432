package unnamed;

/**
 * Holder class for a boolean value
 *
 */
public class BooleanHolder
{

  /**
   * Package-private and mutable; same-package code reads and changes it directly.
   */
  boolean enabled;

  public BooleanHolder(boolean e) {enabled = e; }
}
