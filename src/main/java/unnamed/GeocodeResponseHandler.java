/*
 * Receives the reverse-geocoding result and hands it to the UI thread: a success goes to
 * GeocodeSuccessRunnable with the raw payload, and an error goes to GeocodeFailureRunnable.
 * Posting through runOnUiThread keeps view updates on the UI thread whichever thread delivers the
 * callback.
 */
package unnamed;

import com.android.volley.VolleyError;

import com.evdatia.app.activities.BaseMainActivity;

import java.util.Map;

public class GeocodeResponseHandler implements ResponseCallback {
    final BaseMainActivity activity;

    public GeocodeResponseHandler(BaseMainActivity baseMainActivity) {
        activity = baseMainActivity;
    }

    @Override
    public void onSuccess(Object addressString, int i, Map<String, String> map) {
        activity.runOnUiThread(new GeocodeSuccessRunnable(this, addressString));
    }

    @Override
    public void onError(VolleyError apierror, RequestError requesterror, Map<String, String> map) {
        activity.runOnUiThread(new GeocodeFailureRunnable(this));
    }
}
