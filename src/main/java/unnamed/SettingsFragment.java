/*
 * Preference screen that, besides the settings defined in XML, builds a multi-select list of cab
 * companies and keeps the server's favorites in step with it. When AbsPrefs reports inactive,
 * onCreate shows the list at once from the "favCabsCache" copy and then requests companies near
 * the user. LocationCabsCallback stores those in favoriteCabs, saveFavorites refreshes the cache,
 * and fetchCabs asks for the current favorites, whose ids FetchCabsCallback saves under
 * "pref_multi" as the checked values. Edits to the list go through MultiSelectChangeListener to
 * removeFavorites and addFavorites, and a failure in either load step shows showErrorDialog.
 */
package unnamed;

import com.evdatia.app.R;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.preference.MultiSelectListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.widget.Toast;

import com.evdatia.app.EvdaTiaApplication;
import com.evdatia.app.services.PassengerServices;
import com.evdatia.app.view.EvdaTiaDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * user preferences
 *
 */
@SuppressWarnings("deprecation")
public class SettingsFragment extends PreferenceFragment {

    /**
     * True once onCreate has built the list from the cache; FetchCabsCallback builds the list only
     * while this is false.
     */
    boolean hasFavorites;
    /**
     * Companies from the nearby-companies request; these become the list's entries and the cached
     * copy.
     */
    ArrayList<CabType> favoriteCabs;
    /**
     * Companies from getFavoriteCompanies; their ids are stored as the list's selected values.
     */
    ArrayList<CabType> cabs;
    private Set<String> selectedKeys;
    private SharedPreferences prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
        // Default shared preferences of the application context, holding both "pref_multi" and
        // "favCabsCache".
        prefs = PreferenceManager.getDefaultSharedPreferences(PassengerServices.getAppContext());

        // initialize dispatch options dialog
        Preference dispatchPreferences = findPreference("pref_dispatch_settings");
        if (dispatchPreferences != null) {
            dispatchPreferences.setOnPreferenceClickListener(new DispatchOptionsClickListener(this));
        }

        if (AbsPrefs.isAbsInactive(PassengerServices.getAppContext())) {
            selectedKeys = prefs.getStringSet("pref_multi", null);
            // False when nothing is cached, which leaves the list to be built after the network
            // replies.
            hasFavorites = addCabPreference(loadFavorites());

            Location location = new Location("");

            location.setLatitude(PassengerServices.getInstance(PassengerServices.getAppContext()).getLocationTracker().getLatitude());
            location.setLongitude(PassengerServices.getInstance(PassengerServices.getAppContext()).getLocationTracker().getLongitude());

            // A latitude of exactly 0.0 is taken to mean no position yet, so only a toast is shown
            // and no companies are fetched; longitude is not checked.
            if (location.getLatitude() != 0.0) {
                fetchCabsNear(location);
            } else {
                Toast.makeText(getActivity(), getString(R.string.unable_to_get_user_location), Toast.LENGTH_LONG).show();
            }
        }
    }

    // Removes each given company from the favorites.
    void removeFavorites(Set<String> favCabIds) {
        // A null set sends nothing; each id gets its own request with its own callback.
        if (favCabIds != null) {
            for (String id : favCabIds) {
                PassengerServices.getInstance(PassengerServices.getAppContext()).getApiClient().removeFavoriteCompany(new RemoveFavoriteCallback(this), id);
            }
        }
    }

    // Adds each given company to the favorites.
    void addFavorites(Set<String> cabIds) {
        if (cabIds != null) {
            for (String id : cabIds) {
                PassengerServices.getInstance(PassengerServices.getAppContext()).getApiClient().addFavoriteCompany(new AddFavoriteCallback(this), id);
            }
        }

        // The analytics event is tracked on every call, even when no ids were given.
        EvdaTiaApplication application = (EvdaTiaApplication) getActivity().getApplication();
        application.getAnalyticsTracker().trackPreferredCompanyViewed();
    }

    public boolean addCabPreference(ArrayList<CabType> cabs) {
        // A null or empty list adds nothing and returns false.
        if (cabs != null && !cabs.isEmpty()) {
            final String[] names = new String[cabs.size()];
            final String[] ids = new String[cabs.size()];

            // names[i] and ids[i] come from the same company, so the name shown at each position
            // maps to its own id.
            for (int i = 0; i < cabs.size(); i++) {
                names[i] = cabs.get(i).getName();
                ids[i] = String.valueOf(cabs.get(i).getId());
            }
            PreferenceScreen target = (PreferenceScreen) getPreferenceManager().findPreference("mainPrefScreen");
            MultiSelectListPreference multiSelectListPreference = new MultiSelectListPreference(getActivity());
            multiSelectListPreference.setTitle(R.string.pref_friends_cab_title);
            multiSelectListPreference.setSummary(R.string.pref_friends_cab_title_desc);
            multiSelectListPreference.setEntries(names);
            multiSelectListPreference.setEntryValues(ids);
            multiSelectListPreference.setDialogTitle(R.string.cabs);
            // The key "pref_multi" makes the list read and store its checked ids in the same entry
            // that FetchCabsCallback writes.
            multiSelectListPreference.setKey("pref_multi");
            multiSelectListPreference.setOnPreferenceChangeListener(new MultiSelectChangeListener(this));
            target.addPreference(multiSelectListPreference);
            return true;
        }
        return false;
    }

    protected void dismissDialog(Dialog dialog) {
        // Null is ignored, and any exception thrown while dismissing is swallowed.
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception exp) {
            }
        }
    }

    private void fetchCabsNear(Location location) {
        // A null location sends nothing; the reply goes to LocationCabsCallback.
        if (location != null) {
            ResponseCallback callback = new LocationCabsCallback(this);
            new NearbyDriverCompaniesRequester(callback, location.getLatitude(), location.getLongitude()).send();
        }
    }

    final void fetchCabs() {
        ResponseCallback callback = new FetchCabsCallback(this);
        PassengerServices.getInstance(PassengerServices.getAppContext()).getApiClient().getFavoriteCompanies(callback);
    }

    final void showErrorDialog() {
        EvdaTiaDialog dialog = new EvdaTiaDialog(getActivity(), new DialogDismissCallback(this));
        dialog.setMessage(getString(R.string.an_error_occured));
        dialog.setPositiveText(getString(android.R.string.ok));
        // The dialog is not shown once the activity is finishing.
        if (!getActivity().isFinishing()) {
            dialog.show();
        }
    }

    Set<String> toIdSet(ArrayList<CabType> cabList) {
        // Null input gives null rather than an empty set; ids become decimal strings and
        // duplicates collapse, e.g. ids 3, 7, 7 give {"3", "7"}.
        Set<String> strings = null;
        if (cabList != null) {
            strings = new HashSet<String>();
            for (CabType cab : cabList) {
                strings.add(String.valueOf(cab.getId()));
            }
        }
        return strings;
    }

    // cached as "id#name" entries
    final void saveFavorites() {
        // A null or empty list leaves the previous cache as it is; id 12 with name "City Cabs" is
        // stored as "12#City Cabs".
        if (favoriteCabs != null && !favoriteCabs.isEmpty()) {
            Set<String> strings = new HashSet<String>();
            for (CabType cab : favoriteCabs) {
                strings.add((cab.getId() + "#" + cab.getName()));
            }

            prefs.edit()
                    .putStringSet("favCabsCache", strings)
                    .commit();
        }
    }

    private ArrayList<CabType> loadFavorites() {
        Set<String> strings = null;
        ArrayList<CabType> favCabs = new ArrayList<CabType>();
        // Returns null when nothing was ever cached; a string set keeps no order, so companies may
        // come back in a different order than they were saved.
        strings = prefs.getStringSet("favCabsCache", strings);
        if (strings != null) {
            Iterator<String> iterator = strings.iterator();
            while (iterator.hasNext()) {
                String str = iterator.next();
                CabType cab = new CabType();
                // The id is the text before the first '#' and the name is the text between the
                // first and second '#', so a name that contains '#' is cut short at it.
                cab.setId(Integer.valueOf(str.split("#")[0]));
                cab.setName(str.split("#")[1]);
                favCabs.add(cab);
            }
            return favCabs;
        }
        return null;
    }
}
