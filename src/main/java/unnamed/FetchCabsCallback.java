/*
 * Second step of the settings fragment's company load, run after LocationCabsCallback. It stores
 * the companies returned by getFavoriteCompanies as fragment.cabs and writes their ids as the
 * selected values of the "pref_multi" multi-select list. An error shows the fragment's error
 * dialog.
 */
package unnamed;

import com.android.volley.VolleyError;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.evdatia.app.services.PassengerServices;

import java.util.ArrayList;
import java.util.Map;

class FetchCabsCallback implements ResponseCallback {
    final SettingsFragment fragment;

    FetchCabsCallback(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Object data, int statusCode, Map<String, String> headers) {
        fragment.cabs = (ArrayList<CabType>) data;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(PassengerServices.getAppContext());

        // commit writes synchronously, so the ids are stored before the list preference that reads
        // the same key may be added just below.
        prefs.edit()
                .putStringSet("pref_multi", fragment.toIdSet(fragment.cabs))
                .commit();

        // If onCreate found no cached companies, the list is built now from the favoriteCabs
        // stored by the previous step.
        if (!fragment.hasFavorites) {
            fragment.addCabPreference(fragment.favoriteCabs);
        }

    }

    @Override
    public void onError(VolleyError error, RequestError serverError, Map<String, String> headers) {
        fragment.showErrorDialog();
    }
}
