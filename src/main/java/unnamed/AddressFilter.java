/*
 * Runs address lookups for AddressAutoCompleteAdapter through Android's Filter. performFiltering
 * asks the adapter to search for the typed text on the filter's worker thread, and publishResults
 * hands the list back to the adapter. convertResultToString gives the text put into the field when
 * a suggestion is picked.
 */
package unnamed;

import android.location.Address;
import android.widget.Filter;

import java.util.ArrayList;

class AddressFilter extends Filter {
    final AddressAutoCompleteAdapter adapter;

    AddressFilter(AddressAutoCompleteAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults filterResults = new FilterResults();
        // A null constraint returns empty results with count 0, which publishResults turns into an
        // invalidated list.
        if (constraint != null) {
            ArrayList<Address> addresses = adapter.searchAddresses(constraint.toString());

            filterResults.values = addresses;
            filterResults.count = addresses.size();
        }
        return filterResults;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // A count of zero invalidates the list. Otherwise the new rows replace adapter.results here,
        // on the UI thread, and redraw.
        if (results != null && results.count > 0) {
            adapter.results = (ArrayList<Address>) results.values;
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetInvalidated();
        }
    }

    @Override
    public CharSequence convertResultToString(Object resultValue) {
        // Uses the same formatting as the rows, so a chosen suggestion appears in the field
        // exactly as it was listed.
        return AddressAutoCompleteAdapter.formatAddress((Address) resultValue);
    }
}
