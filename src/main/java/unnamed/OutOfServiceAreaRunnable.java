/*
 * Reacts to an out-of-service-area event by showing a dialog built from its error response, then
 * dropping pending dispatch requests and posting an empty route.
 */
package unnamed;

import android.preference.PreferenceManager;

import com.evdatia.app.activities.BaseMainActivity;

public class OutOfServiceAreaRunnable implements Runnable {
    final BaseMainActivity activity;
    final OutOfServiceAreaEvent event;

    public OutOfServiceAreaRunnable(BaseMainActivity baseMainActivity, OutOfServiceAreaEvent event) {
        activity = baseMainActivity;
        this.event = event;
    }

    @Override
    public void run() {
        ErrorResponse errorresponse = event.getError();
        // Nothing happens when getError returns null.
        if (errorresponse != null) {
            // Responses with extra info get the update dialog along with the verbiage manager; the
            // rest get a confirm dialog with the title, the display message and the
            // "driver_subscribed_mail" preference, which defaults to false.
            if (errorresponse.hasInfos()) {
                activity.dialogManager.showUpdateDialog(errorresponse, activity.verbiageManager);
            } else {
                activity.dialogManager.showConfirmDialog(
PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("driver_subscribed_mail", false), errorresponse.getTitle(), errorresponse.getDisplayMessage());
            }
            // Clears the requests list in place, then posts RouteHolder(null) so subscribers
            // receive no route.
            activity.serviceManager.getCabs().getDispatchList().getRequests().clear();
            activity.eventBus.post(new RouteHolder(null));
        }
    }
}
