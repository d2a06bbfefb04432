/*
 * Writes the result of an address lookup into the street-name indicator and fades it in, showing
 * the geocoding failure hint when no address came back.
 */
package unnamed;

import android.location.Address;

import com.evdatia.app.R;
import com.evdatia.app.activities.BaseMainActivity;

import java.util.List;

public class AddressUpdateRunnable implements Runnable {
    final BaseMainActivity activity;
    final List addresses;

    public AddressUpdateRunnable(BaseMainActivity baseMainActivity, List list) {
        activity = baseMainActivity;
        addresses = list;
    }

    @Override
    public void run() {
        // A null list and an empty list are both treated as a failed lookup.
        if (addresses == null || addresses.size() == 0) {
            activity.mAdressIndicatorStreetName.setText(activity.getString(R.string.geocoding_failure_hint));
            activity.mAdressIndicatorStreetName.startAnimation(BaseMainActivity.getFadeInAnimation(activity));
        } else {
            // Only the first line of the first Address is shown, and further results or lines are
            // ignored; the cast throws ClassCastException if the element is not an Address.
            activity.mAdressIndicatorStreetName.setText(((Address) addresses.get(0)).getAddressLine(0));
            activity.mAdressIndicatorStreetName.startAnimation(BaseMainActivity.getFadeInAnimation(activity));
        }
    }
}
