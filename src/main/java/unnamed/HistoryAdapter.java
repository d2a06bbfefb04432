/*
 * Lists place predictions, at most the first five, splitting each description into a title and a
 * subtitle. Each row is inflated once with a RideItemHolder kept as the view's tag. getView also
 * records the prediction's place id in that holder.
 */
package unnamed;

import com.evdatia.app.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public class HistoryAdapter extends BaseAdapter {

    protected ArrayList<Prediction> items = new ArrayList<Prediction>();
    protected Context context;

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public HistoryAdapter(Context aContext) {
        context = aContext;
    }

    /**
     * Holds the given list as is. items must not be null, since getCount reads its size.
     */
    public void setItems(ArrayList<Prediction> items) {
        this.items = items;
    }


    @Override
    public int getCount() {
        // Caps the list at five rows, e.g. 8 items show 5.
        return Math.min(items.size(), 5);
    }

    public Prediction getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RideItemHolder holder;
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.view_ride_item, null);
            holder = new RideItemHolder(this);
            holder.bindViews(view);
            view.setTag(holder);
        } else {
            holder = (RideItemHolder) view.getTag();
        }

        Prediction data = getItemAt(position);

        holder.id = data.getPlaceId();

        String address = data.getDescription();

        // Splits at the first comma and skips the comma plus the one character after it, expected
        // to be a space: "Cafe Roma, 12 High St, Town" gives title "Cafe Roma" and subtitle "12
        // High St, Town".
        int comma = address.indexOf(",");
        // A description with no comma, or one starting with a comma, is shown whole as the title
        // with an empty subtitle.
        if (comma > 0) {
            String name = address.substring(0, comma);
            String formattedAddress = address.substring(comma + 2);
            holder.titleView.setText(name);

            holder.subtitleView.setText(formattedAddress);
        } else {
            holder.titleView.setText(address);
            holder.subtitleView.setText("");
        }
        return view;
    }
}
