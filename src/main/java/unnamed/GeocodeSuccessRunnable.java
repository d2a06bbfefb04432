/*
 * Formats a reverse-geocoded address string for the street-name indicator on the UI thread,
 * falling back to the failure hint for a null or empty payload, and fades the indicator in on
 * every path.
 */
package unnamed;

import com.evdatia.app.R;
import com.evdatia.app.activities.BaseMainActivity;

class GeocodeSuccessRunnable implements Runnable {
    final GeocodeResponseHandler parent;
    final Object payload;

    GeocodeSuccessRunnable(GeocodeResponseHandler geocodeResponseHandler, Object obj) {
        parent = geocodeResponseHandler;
        payload = obj;
    }

    @Override
    public void run() {
        if (payload == null) {
            parent.activity.mAdressIndicatorStreetName.setText(parent.activity.getString(R.string.geocoding_failure_hint));
        } else {
            // The payload is cast to String, so a payload of another type throws
            // ClassCastException.
            String address = (String) payload;
            if (!address.isEmpty()) {
                // Shows only the first two parts of the address
                String[] addressParts = address.split(", ");
                // split takes a regex, but ", " has no special characters, so it splits on a
                // literal comma and space. Example: "12 Main St, Springfield, IL" shows "12 Main
                // St, Springfield", and "Springfield" has one part and is shown whole.
                if (addressParts.length < 2) {
                    parent.activity.mAdressIndicatorStreetName.setText(address);
                } else {
                    parent.activity.mAdressIndicatorStreetName.setText(addressParts[0] + ", " + addressParts[1]);
                }
            } else {
                parent.activity.mAdressIndicatorStreetName.setText(parent.activity.getString(R.string.geocoding_failure_hint));
            }
        }
        // This runs after every branch, so the fade-in plays for real addresses and for the
        // failure hint alike.
        parent.activity.mAdressIndicatorStreetName.startAnimation(BaseMainActivity.getFadeInAnimation(parent.activity));
    }
}
