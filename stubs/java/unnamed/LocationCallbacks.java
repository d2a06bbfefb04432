// Stand-in for Play services' fused-location LocationListener, as the app names it.
package unnamed;

import android.location.Location;

public interface LocationCallbacks {
    void onLocationChanged(Location location);
}
