/*
 * Feeds a list view with the active ride requests held by the PassengerServices singleton's
 * dispatch list, reading that list afresh on every call instead of keeping a copy. getView builds
 * a DispatchInfoView once for each new row and wires it to a RideActionHandler that reaches back
 * to this adapter's activity. Each time the row is shown, getView rebinds it with the booking's
 * driver, status and arrival estimate.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evdatia.app.activities.MainActivity;
import com.evdatia.app.services.PassengerServices;

import java.util.ArrayList;

public class ActiveRideAdapter extends BaseAdapter implements View.OnClickListener {

    final String logTag = getClass().getSimpleName();
    /**
     * Used to inflate rows and resolve cab icons, and reached by RideActionHandler and
     * CancelRideDialogCallback to show dialogs and dial.
     */
    MainActivity activity;

    @Override
    public Object getItem(int index) {
        return getRideAt(index);
    }

    public ActiveRideAdapter(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return PassengerServices.getInstance(PassengerServices.getAppContext()).getCabs().getDispatchList().getActiveRequests().size();
    }

    public Booking getRideAt(int index) {
        ArrayList<Booking> bookings = PassengerServices.getInstance(PassengerServices.getAppContext()).getCabs().getDispatchList().getActiveRequests();
        // Returns null instead of throwing once index reaches the list size, e.g. index 3 of a
        // 3-item list.
        return index >= bookings.size() ? null : bookings.get(index);
    }

    @Override
    public long getItemId(int index) {
        // Ids are plain positions, so they shift whenever the active request list changes.
        return index;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        DispatchInfoView rideInfo;
        Booking booking = PassengerServices.getInstance(PassengerServices.getAppContext()).getCabs().getDispatchList().getActiveRequests().get(position);

        // A new row keeps its DispatchInfoView as the view's tag, so a recycled row reuses it
        // without building it again.
        if (view == null) {
            rideInfo = new DispatchInfoView();
            rideInfo.setListener(new RideActionHandler(this));

            view = rideInfo.createView(activity, parent, booking);
            view.setTag(rideInfo);
        } else {
            rideInfo = (DispatchInfoView) view.getTag();
        }

        if (booking != null) {
            // The last argument is true for any estimate of zero or more minutes, so an estimate
            // of -1 gives false and 0 gives true.
            rideInfo.bind(
                    booking.getDriver().getFirstName() + " " + booking.getDriver().getLastName(),
                    booking.getDriver().getCabCompany(),
                    booking.getDriver().getLicensePlate(),
                    booking.getDriver().getPhoneNumber(),
                    booking.getStatus(),
                    booking.getDriver().getCabIconResource(activity),
                    booking.getRideState().getEtaMinutes(),
                    booking.getRideState().getEtaMinutes() >= 0

            );
        }

        // Rows whose status is zero or below are collapsed with GONE rather than removed, so
        // getCount still counts them.
        if (booking.getStatus() > 0) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onClick(View button) {

    }
}
