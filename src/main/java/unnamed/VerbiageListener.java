/*
 * Callback for the verbiage fetch. A HashMap answer replaces the manager's in-memory strings and
 * is saved to preferences; any other answer, or an error, leaves the previous strings in place.
 */
package unnamed;

import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

class VerbiageListener implements ResponseCallback {
    final VerbiageManager owner;

    VerbiageListener(VerbiageManager owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object object, int statusCode, Map<String, String> map) {
        if (object instanceof HashMap) {
            owner.verbiage =(HashMap<String, String>) object;
            owner.saveVerbiage(owner.verbiage);
        }

    }

    @Override
    public void onError(VolleyError error, RequestError requestError, Map<String, String> headers) {
    }
}
