/*
 * Handles the text place search for the registration screen. onSuccess passes the first result to
 * the activity. An empty or missing answer goes through onError, so both failure paths dismiss the
 * progress dialog and show the error dialog.
 */
package unnamed;

import com.android.volley.VolleyError;

import com.evdatia.app.activities.RegistrationActivity;

import java.util.Map;

/**
 * Registers with the first place the text search finds. No place, or a failed search, shows the
 * "set location" dialog.
 */
public class SearchCallback implements ResponseCallback {
    final RegistrationActivity activity;

    public SearchCallback(RegistrationActivity registrationActivity) {
        activity = registrationActivity;
    }

    @Override
    public void onSuccess(Object result, int statusCode, Map<String, String> headers) {
        PlacesResponse places = (PlacesResponse) result;
        if (places != null && places.getResults() != null && !places.getResults().isEmpty()) {
            activity.onPlaceResolved(places.getResults().get(0));
            return;
        }
        // Nulls are passed for both error arguments; onError never reads them.
        onError(null, null, headers);
    }

    @Override
    public void onError(VolleyError error, RequestError requestError, Map<String, String> headers) {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        RegistrationActivity.showErrorDialogFor(activity);
    }
}
