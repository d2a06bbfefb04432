/*
 * Handles the location-settings prompt: the positive action opens the system location source
 * settings screen and dismisses the dialog, while the neutral and negative actions do nothing
 * here.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;

import com.evdatia.app.activities.BaseMainActivity;

public class LocationSettingsDialogListener implements DialogActionListener {
    final BaseMainActivity activity;

    public LocationSettingsDialogListener(BaseMainActivity baseMainActivity) {
        activity = baseMainActivity;
    }

    @Override
    public void onNeutral(Dialog dialog) {
    }

    @Override
    public void onPositive(Dialog dialog) {
        // This is the same action string as Settings.ACTION_LOCATION_SOURCE_SETTINGS.
        Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
        activity.startActivity(intent);
        activity.dismissProgress(dialog);
    }

    @Override
    public void onNegative(Dialog dialog) {
    }
}
