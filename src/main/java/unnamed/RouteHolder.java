package unnamed;

/**
 * Holder class for a Booking
 *
 */

public class RouteHolder
{

  /**
   * Set once in the constructor; there is no setter.
   */
  private Booking route;

  public RouteHolder(Booking r)
  {
    route = r;
  }

  public Booking getRoute()
  {
    return route;
  }
}
