/*
 * Supplies geocoded address suggestions to an auto-complete field. AddressFilter calls
 * searchAddresses off the UI thread with the typed text and then swaps the returned list into
 * results, which getCount, getItem and getView read. formatAddress turns each Address into the
 * single line shown in a row and written back into the field. The last non-empty lookup is kept in
 * cachedResults and is returned whenever a lookup yields nothing.
 */
package unnamed;

import com.evdatia.app.R;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

public class AddressAutoCompleteAdapter extends ArrayAdapter
        implements Filterable {

    /**
     * Source of the last known position used to narrow lookups to the user's area.
     */
    private LocationManager locationManager;
    /**
     * The rows shown. AddressFilter replaces this list on the UI thread when it publishes.
     */
    ArrayList<Address> results = new ArrayList<Address>();
    /**
     * Last non-empty lookup, returned for empty input, empty results or a failed lookup so the
     * suggestions stay as they were.
     */
    private ArrayList<Address> cachedResults = new ArrayList<Address>();

    @Override
    public Object getItem(int index) {
        return getAddressAt(index);
    }

    public AddressAutoCompleteAdapter(Activity context) {
        super(context, R.layout.view_address_item);

        locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public int getCount() {
        return results.size();
    }

    public Address getAddressAt(int index) {
        return results.get(index);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.view_address_item, null);
        }

        Address address = results.get(position);
        String formattedAddress = formatAddress(address);

        // The row layout's root must itself be a TextView, since the whole view is cast to one.
        TextView textView = (TextView) view;
        textView.setText(formattedAddress);
        return view;
    }

    static String formatAddress(Address address) {
        String formattedAddress = "";
        if (address != null) {
            StringBuilder addressBuilder = new StringBuilder();
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                String line = address.getAddressLine(i);
                addressBuilder.append(line);
                if (i != address.getMaxAddressLineIndex()) addressBuilder.append(", ");
            }

            formattedAddress = addressBuilder.toString();
        }
        return formattedAddress;
    }

    @Override
    public Filter getFilter() {
        return new AddressFilter(this);
    }

    ArrayList<Address> searchAddresses(String name) {
        ArrayList<Address> addresses = new ArrayList<Address>();
        // Empty input skips the geocoder and returns the previous suggestions.
        if (name.isEmpty()) {
            return cachedResults;
        } else {

            Geocoder geocoder = new Geocoder(getContext(), Locale.getDefault());
            // Half-width in degrees of the search box around the last known position: at latitude
            // 40.0 the box runs from 39.8 to 40.2, and the same margin applies to longitude.
            double delta = 0.2;

            Location location = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
            try {
                ArrayList<Address> results = null;
                // With a known position the lookup is limited to that box; without one it searches
                // everywhere. Both ask for at most 5 matches.
                if (location != null) {
                    // more accurate results
                    results = (ArrayList<Address>) geocoder.getFromLocationName(name, 5, location.getLatitude() - delta, location.getLongitude() - delta, location.getLatitude() +delta, location.getLongitude() + delta);
                    if (results != null) addresses = results;
                } else {
                    // less accurate results
                    addresses = (ArrayList<Address>) geocoder.getFromLocationName(name, 5);
                }
            } catch (IOException ioe) {
                // A failed lookup leaves addresses as the empty list, so the cached list is
                // returned below.
                ioe.printStackTrace();
            }

            // Only a non-empty result replaces the cache, so a query that matches nothing keeps
            // showing the previous suggestions.
            if (addresses != null && addresses.size() > 0) {
                cachedResults = addresses;
            }

            return cachedResults;
        }
    }
}
