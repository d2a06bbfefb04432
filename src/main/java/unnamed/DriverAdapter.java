/*
 * Lists place results, each with a name, a formatted address and an icon that Picasso loads from a
 * URL, and shows at most the first five. Each row is inflated once, and its child views are cached
 * in a DriverViewHolder stored as the view's tag. getView then refills that holder from the row's
 * PlaceResult.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evdatia.app.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class DriverAdapter extends BaseAdapter {

    protected ArrayList<PlaceResult> items = new ArrayList<PlaceResult>();
    protected Context context;
    /**
     * Picasso instance for the context, used both to load icons into each row's image view and to
     * cancel those loads.
     */
    Picasso picasso;

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public DriverAdapter(Context aContext) {
        context = aContext;
        picasso = Picasso.with(aContext);
    }

    /**
     * Holds the given list as is. items must not be null, since getCount reads its size.
     */
    public void setItems(ArrayList<PlaceResult> items) {
        this.items = items;
    }


    @Override
    public int getCount() {
        // Caps the list at five rows, e.g. 8 items show 5 and 3 items show 3.
        return Math.min(items.size(), 5);
    }

    public PlaceResult getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DriverViewHolder holder;
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.view_driver_item, null);
            holder = new DriverViewHolder(this);
            holder.bindViews(view);
            view.setTag(holder);
        } else {
            holder = (DriverViewHolder) view.getTag();
        }

        PlaceResult data = getItemAt(position);

        holder.titleView.setText(data.getName());
        holder.subtitleView.setText(data.getFormattedAddress());



        String iconUrl = data.getIcon();
        if (iconUrl != null && !iconUrl.isEmpty()) {
            picasso
                .load(iconUrl)
                .into(holder.imageView);
        } else {
            // Without an icon URL, any pending load into this recycled image view is cancelled and
            // the image is cleared, so an earlier row's icon cannot land in it.
            picasso.cancelRequest(holder.imageView);
            holder.imageView.setImageBitmap(null);
        }
        return view;
    }
}
