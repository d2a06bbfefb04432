/*
 * Runnable that shows the given message as a long toast. The toast is built with the application
 * context, not the registration activity itself.
 */
package unnamed;

import android.widget.Toast;

import com.evdatia.app.activities.BaseRegistrationActivity;

public class ShowToastRunnable
implements Runnable {
    final BaseRegistrationActivity activity;
    final String message;

    public ShowToastRunnable(BaseRegistrationActivity baseRegistrationActivity, String message) {
        this.activity = baseRegistrationActivity;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(this.activity.getApplicationContext(), this.message, Toast.LENGTH_LONG).show();
    }
}
