/*
 * Opens a new DispatchOptionsDialog over the fragment's activity each time the dispatch settings
 * preference is clicked.
 */
package unnamed;

import android.preference.Preference;

import com.evdatia.app.view.DispatchOptionsDialog;

class DispatchOptionsClickListener implements Preference.OnPreferenceClickListener {
    final SettingsFragment fragment;

    DispatchOptionsClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        new DispatchOptionsDialog(fragment.getActivity(), null).show();
        // Returning true marks the click as handled.
        return true;
    }
}
