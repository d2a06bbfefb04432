package unnamed;

import android.view.View;

import com.evdatia.app.activities.RegistrationActivity;

public class DismissProgressRunnable implements Runnable {
    final RegistrationActivity activity;

    public DismissProgressRunnable(RegistrationActivity registrationActivity) {
        activity = registrationActivity;
    }

    @Override
    public void run() {
        activity.suggestionPanel.setVisibility(View.GONE);
    }
}
