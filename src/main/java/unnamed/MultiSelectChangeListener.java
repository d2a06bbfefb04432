/*
 * Passes a change in the company multi-select list on to the server as favorite removals and
 * additions.
 */
package unnamed;

import android.preference.MultiSelectListPreference;
import android.preference.Preference;

import java.util.HashSet;

class MultiSelectChangeListener implements Preference.OnPreferenceChangeListener {
    final SettingsFragment fragment;

    MultiSelectChangeListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        HashSet<String> values = (HashSet<String>) newValue;
        MultiSelectListPreference multiSelectListPreference = (MultiSelectListPreference) preference;
        // getValues still holds the old selection here, so every previously chosen id is removed
        // and then every newly chosen id is added: going from {1,2} to {2,3} removes 1 and 2, then
        // adds 2 and 3.
        fragment.removeFavorites(multiSelectListPreference.getValues());
        fragment.addFavorites(values);
        // Returning true lets the preference store the new selection.
        return true;
    }
}
