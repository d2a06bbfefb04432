/*
 * Handles the answer to a new ride request sent by DispatchController.sendDispatchRequest. Both
 * outcomes post a ProgressEvent, set useVehicleType back to true and remove the saved guest phone,
 * so that phone is sent with one request only. Bookings in a successful answer go through
 * onNewDispatchInformation, and errors are split by kind.
 */
package unnamed;

import com.android.volley.VolleyError;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Map;

class DispatchRequestCallback implements RequestCallback {

    final DispatchController controller;

    final int vechicleType;

    DispatchRequestCallback(DispatchController controller, int vechicleType) {
        this.controller = controller;
        this.vechicleType = vechicleType;
    }

    @Override
    public void deliverResult(Object response, int responseCode, Map<String, String> headers) {
        controller.useVehicleType = true;
        controller.bus.post(new ProgressEvent());
        // Example: a request sent with type 1 adds 1 to searchRequestCount.
        controller.stats.searchRequestCount += vechicleType;
        controller.stats.logStatus("startDispatchRequest");
        controller.onNewDispatchInformation(new DispatchListEvent((ArrayList<Booking>) response, null));
        SharedPreferences sprefs = PreferenceManager.getDefaultSharedPreferences(controller.context);
        sprefs.edit().remove("guest_phone").apply();
    }

    @Override
    public void deliverError(VolleyError apiError, RequestError requestError, Map<String, String> headers) {

        controller.bus.post(new ProgressEvent());
        controller.useVehicleType = true;

        // A connection failure counts as a not-found result through a new booking with status 50,
        // which also raises retryCount. 422 errors go to parseUserInfo, and other errors go to the
        // error path of onNewDispatchInformation.
        if (RequestErrors.isConnectionFailure(requestError.getErrorCode())) {
            Booking dummyDispatch = new Booking();
            dummyDispatch.setStatus(50);
            controller.handleDriverNotFound(dummyDispatch);
        }
        else if (requestError.getErrorCode() == 422) {
            RequestErrors.parseUserInfo(controller.context, apiError);
        }
        else {
            controller.onNewDispatchInformation(new DispatchListEvent(null, requestError));
        }
        SharedPreferences sprefs = PreferenceManager.getDefaultSharedPreferences(controller.context);
        sprefs.edit().remove("guest_phone").apply();
    }
}
