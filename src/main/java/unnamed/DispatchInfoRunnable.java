/*
 * Updates MainActivity's dispatch display from the first active booking in the dispatch list of
 * the PassengerServices cabs object. It updates the ETA text and fills the notification bar with
 * the driver name, car text, plate, status, ETA, icon and phone. When no requests are active and
 * the bottom panel is showing, it restores the idle map controls. The bar is refreshed last in
 * every case.
 */
package unnamed;

import android.view.View;

import com.evdatia.app.activities.MainActivity;
import com.evdatia.app.services.PassengerServices;

import java.util.ArrayList;

public class DispatchInfoRunnable
implements Runnable {
    final MainActivity activity;

    public DispatchInfoRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        MainActivity.updateEtaText(this.activity);
        ArrayList<Booking> bookings = PassengerServices.getInstance(this.activity.getApplicationContext()).getCabs().getDispatchList().getActiveRequests();
        // Only the booking at index 0 is shown. A null entry there puts blank placeholders with
        // status 50 into the bar instead.
        if (bookings != null && bookings.size() > 0) {
            Booking booking = bookings.get(0);
            if (booking != null) {
                String driverName = this.activity.joinAddressParts(booking.getDriver().getFirstName(), booking.getDriver().getLastName());
                String carName = booking.getDriver().getCabCompany();
                // Fall back to the car type when no car name is set
                String carText = carName == null || carName.isEmpty() ? booking.getDriver().getCabNumber() : carName;
                String plateNumber = booking.getDriver().getLicensePlate();
                int status = booking.getStatus();
                // The car color passed to the bar is a resource id resolved from the driver
                // against the activity.
                int carColor = booking.getDriver().getCabIconResource(this.activity);

                MainActivity.getNotificationBar(this.activity).setDispatchInformation(driverName, carText, plateNumber, status, booking.getRideState().getEtaMinutes(), carColor, booking.getDriver().getPhoneNumber());

            } else {
                MainActivity.getNotificationBar(this.activity).setDispatchInformation("", "", "", 50, 0, 0, null);
            }
        }
        // A null or empty list with the bottom panel visible does four things: it shows the
        // address indicator and lock button, hides the panel and re-enables the drawer indicator.
        // The visibility check makes later runs skip this once the panel is hidden.
        if ((bookings == null || bookings.size() == 0) && MainActivity.getBottomPanel(this.activity).getVisibility() == View.VISIBLE) {
            this.activity.mAdressIndicator.setVisibility(View.VISIBLE);
            MainActivity.getLockButton(this.activity).setVisibility(View.VISIBLE);
            MainActivity.getBottomPanel(this.activity).setVisibility(View.INVISIBLE);
            this.activity.drawerToggle.setDrawerIndicatorEnabled(true);
        }
        MainActivity.getNotificationBar(this.activity).refresh();
    }
}
