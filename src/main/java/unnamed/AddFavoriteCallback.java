/*
 * Handles the server reply to adding one favorite company: success is ignored, and a failure only
 * writes a verbose log line under the tag "SettingsActivity", with nothing shown to the user.
 */
package unnamed;

import com.android.volley.VolleyError;

import android.util.Log;

import java.util.Map;

class AddFavoriteCallback implements ResponseCallback {
    final SettingsFragment fragment;

    AddFavoriteCallback(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object data, int statusCode, Map<String, String> headers) {
    }

    @Override
    public void onError(VolleyError error, RequestError serverError, Map<String, String> headers) {
        Log.v("SettingsActivity", "Could not add favorite companies");
    }
}
