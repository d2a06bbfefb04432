package unnamed;

import android.view.View;

import com.evdatia.app.activities.RegistrationActivity;

public class ContinueClickListener implements View.OnClickListener {
    final RegistrationActivity activity;

    public ContinueClickListener(RegistrationActivity registrationActivity) {
        activity = registrationActivity;
    }

    @Override
    public void onClick(View v) {
        // Registers with the picked address, or shows the "set location" dialog without one.
        activity.navigateToOneTimePassword();
    }
}
