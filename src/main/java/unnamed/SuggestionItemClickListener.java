/*
 * Handles a tap in the address suggestion list by storing the tapped row's Address on the
 * registration activity and switching the screen back to the form panel.
 */
package unnamed;

import android.location.Address;
import android.view.View;
import android.widget.AdapterView;

import com.evdatia.app.activities.RegistrationActivity;

/**
 * Keeps the address picked from the suggestion list, then closes the list.
 */
public class SuggestionItemClickListener implements AdapterView.OnItemClickListener {
    final RegistrationActivity activity;

    public SuggestionItemClickListener(RegistrationActivity registrationActivity) {
        activity = registrationActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast expects the list adapter to hold Address items; another item type throws
        // ClassCastException here.
        RegistrationActivity.setSelectedAddress(activity, (Address) parent.getItemAtPosition(position));
        activity.showFormLayout();
    }
}
