/*
 * Shows a dispatch error on MainActivity. It refreshes the UI and plays the dispatch error alert,
 * then picks a presentation by error code. Codes -2 and -1 show the activity's errorNotifier,
 * anchored to the notification bar or to the drawer layout. Code 401 goes to ArrivalAlertHelper,
 * and any other code becomes a long toast.
 */
package unnamed;

import android.widget.Toast;

import com.evdatia.app.activities.MainActivity;
import com.evdatia.app.services.PassengerServices;

public class DispatchErrorRunnable
implements Runnable {
    final MainActivity activity;
    final DispatchErrorEvent result;

    public DispatchErrorRunnable(MainActivity mainActivity, DispatchErrorEvent errorEvent) {
        this.activity = mainActivity;
        this.result = errorEvent;
    }

    @Override
    public void run() {
        MainActivity.refreshUi(this.activity);
        NotificationSoundHelper.playAlert(this.activity.getApplicationContext(), false, DispatchEvent.DispatchError);
        switch (this.result.getError().getErrorCode()) {
            case -2: {
                this.activity.errorNotifier.show(MainActivity.getNotificationBar(this.activity));
                break;
            }
            case -1: {
                this.activity.errorNotifier.show(this.activity.mDrawerLayout);

                break;
            }
            default: {
                // For code 401 the coded alert is shown, and the registration dialog also opens
                // when PassengerServices has no state.
                if (this.result.getError().getErrorCode() == 401) {
                    ArrivalAlertHelper.showAlertForCode(this.activity, null, this.result.getError().getErrorId());
                    if (PassengerServices.getInstance(this.activity).getState() != null) break;
                    this.activity.showRegistrationDialog(new NoLocationEvent());
                    break;
                }
                // Other codes show a toast with the code and message, and add the route id only
                // when the event carries a route, e.g. "ERROR: Code: 500 ID: 7 Msg: ...".
                if (this.result.getRoute() != null) {
                    Toast.makeText(this.activity, "ERROR: Code: " + this.result.getError().getErrorCode() + " ID: " + this.result.getRoute().getId() + " Msg: " + this.result.getError().getMessage(), Toast.LENGTH_LONG).show();
                    break;
                }
                Toast.makeText(this.activity, "ERROR: Code: " + this.result.getError().getErrorCode() + " Msg: " + this.result.getError().getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
