package unnamed;

import android.app.Dialog;

import com.evdatia.app.activities.RegistrationActivity;

import java.util.ArrayList;

/**
 * Keeps the picked companies and the suggested company typed in the notes, and lists the picked
 * names in the place field.
 */
public class CompanySelectionCallback implements SelectionCallback {
    final RegistrationActivity activity;

    public CompanySelectionCallback(RegistrationActivity registrationActivity) {
        activity = registrationActivity;
    }

    @Override
    public void onSelected(Dialog dialog, ArrayList<CabType> items, String notes) {
        RegistrationActivity.setCategories(activity, items);
        RegistrationActivity.setReferenceId(activity, notes);
        StringBuilder names = new StringBuilder();
        for (CabType item : items) {
            if (item.isEnabled()) {
                if (names.length() > 0) names.append(", ");
                names.append(item.getName());
            }
        }
        RegistrationActivity.getPlaceField(activity).setText(names.toString());
    }
}
