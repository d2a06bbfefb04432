/*
 * Receives the answers to the polling and retry fetches that DispatchController starts. Both
 * outcomes clear requestPending so the next poll can go out. A non-null success is passed on as a
 * booking list to onNewDispatchInformation, while errors are dropped until the next poll.
 */
package unnamed;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Map;

class DispatchListCallback implements ResponseCallback {

    final DispatchController controller;

    DispatchListCallback(DispatchController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(Object response, int responseCode, Map<String, String> headers) {
        controller.requestPending = false;
        if (response != null) {
            controller.onNewDispatchInformation(new DispatchListEvent((ArrayList<Booking>) response, null));
        }
    }

    @Override
    public void onError(VolleyError apiError, RequestError requestError, Map<String, String> headers) {
        controller.requestPending = false;
    }
}
