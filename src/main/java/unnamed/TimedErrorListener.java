package unnamed;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

/**
 * Listener for receiving error responses to the HTTP request.
 */
class TimedErrorListener implements ErrorListener {

	final NearbyVehiclesService service;

	TimedErrorListener(NearbyVehiclesService service) {
		this.service = service;
	}

	@Override
	public void onErrorResponse(final VolleyError error) {
		// All error handling, including the SSL requeue, happens in the service's handleError.
		service.handleError(error);
	}

}
