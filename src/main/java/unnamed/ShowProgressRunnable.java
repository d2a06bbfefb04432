package unnamed;

import android.view.View;

import com.evdatia.app.activities.RegistrationActivity;

public class ShowProgressRunnable implements Runnable {
    final RegistrationActivity activity;

    public ShowProgressRunnable(RegistrationActivity registrationActivity) {
        activity = registrationActivity;
    }

    @Override
    public void run() {
        activity.suggestionPanel.setVisibility(View.GONE);
    }
}
