package unnamed;

/**
 * Holder class for a booking and a fare object
 *
 */
public class RouteFareHolder
{

  /**
   * Both set once in the constructor; there are no setters.
   */
  private Booking route;
  private RequestError fare;

  public RouteFareHolder(Booking r, RequestError f)
  {
    route = r;
    fare = f;
  }

  public Booking getRoute() {return route;}

  public RequestError getFare() {return fare;}
}
