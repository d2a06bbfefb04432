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

  public RouteHolder(Booking route)
  {
    this.route = route;
  }

  public Booking getRoute()
  {
    return route;
  }
}
