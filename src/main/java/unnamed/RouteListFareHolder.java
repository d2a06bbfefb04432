package unnamed;

import java.util.ArrayList;

/**
 * Holder class for a list of bookings and its fare
 *
 */
public class RouteListFareHolder
{
  private ArrayList<Booking> routes;
  private RequestError fare;

  /**
   * Nulls are stored as given.
   */
  public RouteListFareHolder(ArrayList<Booking> routes, RequestError fare)
  {
    setRoutes(routes);
    setFare(fare);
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

  public RequestError getFare()
  {
    return fare;
  }

  public void setFare(RequestError fare)
  {
    this.fare = fare;
  }
}
