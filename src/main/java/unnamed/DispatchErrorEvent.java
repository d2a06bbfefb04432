package unnamed;

/**
 * Bus event for a failed dispatch: its booking, if any, and the error
 *
 */
public class DispatchErrorEvent
{

  /**
   * Both set once in the constructor; there are no setters.
   */
  private Booking route;
  private RequestError error;

  public DispatchErrorEvent(Booking route, RequestError error)
  {
    this.route = route;
    this.error = error;
  }

  public Booking getRoute() {return route;}

  public RequestError getError() {return error;}
}
