/*
 * First step of the settings fragment's company load. On success it stores the nearby companies as
 * fragment.favoriteCabs, caches them with saveFavorites and then starts fetchCabs, whose reply
 * FetchCabsCallback handles. An error shows the fragment's error dialog.
 */
package unnamed;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Map;

class LocationCabsCallback implements ResponseCallback {
    final SettingsFragment fragment;

    LocationCabsCallback(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Object data, int statusCode, Map<String, String> headers) {
        fragment.favoriteCabs = (ArrayList<CabType>) data;
        // The cache written here is what a later onCreate shows before any network reply arrives.
        fragment.saveFavorites();
        fragment.fetchCabs();
    }

    @Override
    public void onError(VolleyError error, RequestError serverError, Map<String, String> headers) {
        fragment.showErrorDialog();
    }
}
