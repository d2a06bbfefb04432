/*
 * Makes the registration activity's suggestion panel visible when run; it only shows the panel and
 * never hides or fills it.
 */
package unnamed;

import android.view.View;

import com.evdatia.app.activities.RegistrationActivity;

public class ShowSuggestionsRunnable implements Runnable {
    final RegistrationActivity activity;

    public ShowSuggestionsRunnable(RegistrationActivity registrationActivity) {
        activity = registrationActivity;
    }

    @Override
    public void run() {
        activity.suggestionPanel.setVisibility(View.VISIBLE);
    }
}
