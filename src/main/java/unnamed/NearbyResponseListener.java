/*
 * Handles the answer to a nearby-cabs request. While polling is on, a non-null list is forwarded
 * to the NearbyListener. Every answer clears nearbyPending so the next poll can send another
 * request; errors only clear the flag.
 */
package unnamed;

import com.android.volley.VolleyError;

import android.util.Log;

import java.util.ArrayList;
import java.util.Map;

class NearbyResponseListener implements ResponseCallback {
    final NearbyController controller;

    NearbyResponseListener(NearbyController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(Object response, int statusCode, Map<String, String> headers) {
        Log.v("MapController", "nearby");
        ArrayList cabs = (ArrayList)response;
        if (cabs != null) {
            if (controller.polling) {
                controller.nearbyListener.onNearbyCabs(cabs);
            }
        }

        controller.nearbyPending = false;
    }

    @Override
    public void onError(VolleyError error, RequestError requestError, Map<String, String> headers) {
        Log.v("MapController", "nearby onFailure");
        controller.nearbyPending = false;
    }
}
