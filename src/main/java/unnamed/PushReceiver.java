// Receives the push stand-in's intents (action com.urbanairship.push.RECEIVED, registered in the
// manifest): a ride's status change (int extras "dispatchId" and "status") or a text message
// (String extras "title" and "message").
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evdatia.app.services.PassengerServices;

public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String message = intent.getStringExtra("message");
        if (message != null) {
            // The notification id 1 is the one NotificationHelper posts under.
            MessageNotifier.storeMessage(context, 1, intent.getStringExtra("title"), message);
            NotificationHelper.notifyOrStartActivity(context, Integer.MIN_VALUE, intent.getStringExtra("title"),
                    message, null, MessageNotifier.createMessageIntent());
            return;
        }

        PushController pushController = PassengerServices.getController(context).getPushService();
        int dispatchId = intent.getIntExtra("dispatchId", 0);
        switch (intent.getIntExtra("status", Integer.MIN_VALUE)) {
            case 30:
                pushController.onDriverNearby(dispatchId);
                break;
            case 35:
                pushController.onDriverImmediate(dispatchId);
                break;
            case 40:
                pushController.onDriverArrived(dispatchId);
                break;
            case 45:
                pushController.onDriverDetails(dispatchId);
                break;
            case -2:
                pushController.onDispatchCanceled(dispatchId, -2);
                break;
            case -1:
                pushController.onDriverNotFound(dispatchId);
                break;
            default:
                // Any other status: the ride is asked for again, as polling would.
                pushController.retryDispatch(dispatchId);
                break;
        }
    }
}
