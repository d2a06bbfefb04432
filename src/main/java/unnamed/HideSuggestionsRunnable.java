/*
 * Hides the registration screen's suggestion panel when run, using GONE so the panel also gives up
 * its space in the layout.
 */
package unnamed;

import android.view.View;

import com.evdatia.app.activities.RegistrationActivity;

public class HideSuggestionsRunnable implements Runnable {
    final RegistrationActivity activity;

    public HideSuggestionsRunnable(RegistrationActivity registrationActivity) {
        activity = registrationActivity;
    }

    @Override
    public void run() {
        activity.suggestionPanel.setVisibility(View.GONE);
    }
}
