package unnamed;

import com.android.volley.VolleyError;

import java.util.Map;

/**
 * The callback to deliver server response to the application.
 *
 */
public interface ResponseCallback {

	/**
	 * Handle the request success.
	 * @param result The object that can be casted into another object.
	 */
	void onSuccess(Object result, int statusCode, Map<String, String> responseHeaders);

	/**
	 * Handle the user request error.
	 */
	void onError(VolleyError error, RequestError requestError, Map<String, String> responseHeaders);
}
