// Stand-in for Play services' LocationServices (API key and FusedLocationApi): hands on to Android's LocationManager.
package unnamed;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;

public final class LocationServicesApi {
    public static final Api API = new Api("LocationServices.API");
    public static final FusedLocationApi fusedLocationApi = new FusedLocationApi();

    /** The newer of the GPS and network providers' last known locations, or null. */
    public static Location lastLocation(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location gps = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        Location network = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (gps == null || (network != null && network.getTime() > gps.getTime())) return network;
        return gps;
    }

    public static final class FusedLocationApi {
        /**
         * Hands the last known location over, if there is one, then every update of the GPS and
         * network providers, all on the main looper (so not before the caller has returned).
         */
        public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationCallbacks callbacks) {
            Context context = client.getContext();
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            LocationListener listener = callbacks::onLocationChanged;
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getInterval(), 0f, listener, Looper.getMainLooper());
            manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, request.getInterval(), 0f, listener, Looper.getMainLooper());
            Location last = lastLocation(context);
            if (last != null) new Handler(Looper.getMainLooper()).post(() -> callbacks.onLocationChanged(last));
        }
    }
}
