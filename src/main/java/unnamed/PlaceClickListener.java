package unnamed;

import android.view.View;

import com.evdatia.app.activities.RegistrationActivity;

/**
 * Opens the company picker with the companies found near the current location.
 */
public class PlaceClickListener implements View.OnClickListener {
    final RegistrationActivity activity;

    public PlaceClickListener(RegistrationActivity registrationActivity) {
        activity = registrationActivity;
    }

    @Override
    public void onClick(View v) {
        SelectionDialog dialog = RegistrationActivity.getCompanyPicker(activity);
        dialog.setItems(RegistrationActivity.getCategories(activity));
        dialog.show();
    }
}
