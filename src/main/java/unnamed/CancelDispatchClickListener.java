/*
 * Dialog button handler for MainActivity. Whichever button it is attached to, it asks the cabs
 * object of the PassengerServices singleton, obtained with the application context, to check
 * pending dispatches.
 */
package unnamed;

import android.content.DialogInterface;

import com.evdatia.app.activities.MainActivity;
import com.evdatia.app.services.PassengerServices;

public class CancelDispatchClickListener
implements DialogInterface.OnClickListener {
    final MainActivity activity;

    public CancelDispatchClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        PassengerServices.getInstance(this.activity.getApplicationContext()).getCabs().checkPendingDispatches();
    }
}
