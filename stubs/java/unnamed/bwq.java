// Stand-in for Play services' LocationServices under its obfuscated name: a = the API key, b.a(client) = the last known location.
package unnamed;

import android.location.Location;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public final class bwq {
    public static final Api a = LocationServicesApi.API;
    public static final Fused b = new Fused();

    public static final class Fused {
        /** The newer of the GPS and network providers' last known locations, or null. */
        public Location a(GoogleApiClient client) {
            return LocationServicesApi.lastLocation(client.getContext());
        }
    }
}
