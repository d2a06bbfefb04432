/*
 * Handles the answer to a driver-position request from NearbyController. It clears locationPending
 * so the next poll may ask again. For each reported point it moves the matching booking's driver
 * and tells the NearbyListener, and it may reload the session when an entry is null.
 */
package unnamed;

import com.android.volley.VolleyError;

import android.location.Location;
import android.util.Log;

import java.util.ArrayList;
import java.util.Map;

class LocationResponseListener implements ResponseCallback {
    final NearbyController controller;

    LocationResponseListener(NearbyController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(Object response, int statusCode, Map<String, String> headers) {
        Log.v("MapController", "location");
        controller.locationPending = false;
        // The response is taken to be a list of GeoPoint; an empty list changes no driver and
        // calls no listener.
        ArrayList points = (ArrayList)response;

        for (GeoPoint point : (ArrayList<GeoPoint>) points) {
            if (point != null) {
                double lat = point.getLatitude();
                double lng = point.getLongitude();
                // Points whose latitude or longitude equals Double.MIN_VALUE are skipped.
                if (lat != Double.MIN_VALUE && lng != Double.MIN_VALUE) {
                    Location cab = new Location("Cab Location");
                    cab.setLatitude(lat);
                    cab.setLongitude(lng);
                    Booking disp = controller.cabRegistry.getDispatchById(point.getId());
                    if (disp != null) {
                        disp.getDriver().setLocation(cab);
                        controller.nearbyListener.onCabUpdated(disp);
                    }
                }
            } else if (AbsPrefs.isAbsInactive(controller.context) && controller.cabRegistry.getCurrentDispatch() != null) {
                controller.dispatcher.loadSession();
            }

            // This sits inside the loop, so while polling the listener receives the whole list
            // once per element.
            if (controller.polling) {
                controller.nearbyListener.onNearbyCabs(points);
            }
        }
    }

    @Override
    public void onError(VolleyError error, RequestError requestError, Map<String, String> headers) {
        Log.v("MapController", "location onFailure");
        controller.locationPending = false;
    }
}
