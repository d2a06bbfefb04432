/*
 * Any click on the header makes the dispatch manager check for pending dispatches. The manager is
 * taken from the PassengerServices singleton, and the click's view is not used.
 */
package unnamed;

import android.view.View;

import com.evdatia.app.services.PassengerServices;
import com.evdatia.app.view.DispatchInfoNotificationHeader;

public class HeaderClickListener implements View.OnClickListener {
    final DispatchInfoNotificationHeader header;

    public HeaderClickListener(DispatchInfoNotificationHeader header) {
        this.header = header;
    }

    @Override
    public void onClick(View v) {
        PassengerServices.getDispatchManager(PassengerServices.getInstance()).checkPendingDispatches();

    }
}
