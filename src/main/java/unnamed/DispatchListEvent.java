package unnamed;

import java.util.ArrayList;

/**
 * Bus event for a list of bookings or the error that came instead
 *
 */
public class DispatchListEvent
{
  private ArrayList<Booking> routes;
  private RequestError error;

  /**
   * Nulls are stored as given.
   */
  public DispatchListEvent(ArrayList<Booking> routes, RequestError error)
  {
    setRoutes(routes);
    setError(error);
  }

  /**
   * Returns the stored list itself, so caller changes show here.
   */
  public ArrayList<Booking> getRoutes()
  {
    return routes;
  }

  public void setRoutes(ArrayList<Booking> routes)
  {
    this.routes = routes;
  }

  public RequestError getError()
  {
    return error;
  }

  public void setError(RequestError error)
  {
    this.error = error;
  }
}
