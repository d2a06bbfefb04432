/*
 * Click listener bound to the registration activity; each click calls showFormLayout, and the
 * listener keeps no state of its own.
 */
package unnamed;

import android.view.View;

import com.evdatia.app.activities.BaseRegistrationActivity;

public class RegistrationBackListener implements View.OnClickListener {
    final BaseRegistrationActivity activity;

    public RegistrationBackListener(BaseRegistrationActivity baseRegistrationActivity) {
        activity = baseRegistrationActivity;
    }

    @Override
    public void onClick(View v) {
        // The back click only shows the form layout.
        activity.showFormLayout();
    }
}
