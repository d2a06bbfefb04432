/*
 * Declares a callback pair: one method takes a result, status code and headers, the other a
 * failure.
 */
package unnamed;

import com.android.volley.VolleyError;

import java.util.Map;

public interface RequestCallback {
  void deliverResult(Object response, int statusCode, Map<String, String> headers);

  void deliverError(VolleyError error, RequestError errorResponse, Map<String, String> headers);
}
