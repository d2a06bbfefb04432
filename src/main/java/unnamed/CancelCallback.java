/*
 * Handles the answer to the cancel request that DispatchController.sendCancelRequest sends for one
 * booking. On success it moves the booking to status -3; on failure it reports only errors that
 * are not connection failures.
 */
package unnamed;

import com.android.volley.VolleyError;

import java.util.Map;

class CancelCallback implements ResponseCallback {

    final DispatchController controller;
    final Booking dispatch;

    CancelCallback(DispatchController controller, Booking dispatch) {
        this.controller = controller;
        this.dispatch = dispatch;
    }

    @Override
    public void onSuccess(Object response, int responseCode, Map<String, String> headers) {

        controller.onCancelAcknowledged(dispatch);
        controller.bus.post(new ProgressEvent());
        // changeStatus applies -3 only in saved state 3 and only to a booking not already
        // negative; applyStatus then runs handlePassengerCanceled.
        controller.changeStatus(dispatch, -3);
    }

    @Override
    public void onError(VolleyError apiError, RequestError requestError, Map<String, String> headers) {

        if (!RequestErrors.isConnectionFailure(requestError.getErrorCode())) {
            controller.bus.post(new DispatchErrorEvent(null, requestError));
        }

        controller.bus.post(new ProgressEvent());
    }
}
