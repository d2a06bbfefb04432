package unnamed;

import android.view.View;

import com.evdatia.app.activities.RegistrationActivity;

public class InputValidRunnable implements Runnable {
    final RegistrationActivity activity;

    public InputValidRunnable(RegistrationActivity registrationActivity) {
        activity = registrationActivity;
    }

    @Override
    public void run() {
        activity.suggestionPanel.setVisibility(View.GONE);
    }
}
