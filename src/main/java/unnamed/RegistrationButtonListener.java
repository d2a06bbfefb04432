/*
 * Click listener bound to the registration activity; each click calls showContentView, and the
 * listener keeps no state between clicks.
 */
package unnamed;

import android.view.View;

import com.evdatia.app.activities.BaseRegistrationActivity;

public class RegistrationButtonListener implements View.OnClickListener {
    final BaseRegistrationActivity activity;

    public RegistrationButtonListener(BaseRegistrationActivity baseRegistrationActivity) {
        activity = baseRegistrationActivity;
    }

    @Override
    public void onClick(View v) {
        // The click only shows the content view.
        activity.showContentView();
    }
}
