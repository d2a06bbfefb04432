/*
 * Receives nearby cab positions and single bookings whose driver location changed.
 */
package unnamed;

import java.util.ArrayList;

public interface NearbyListener {
    void onNearbyCabs(ArrayList<GeoPoint> cabs);

    void onCabUpdated(Booking booking);
}
