/*
 * List adapter that shows StringPair items as two-line rows. getView inflates a row only when no
 * recycled view is passed in, stores an ItemViewHolder in the view's tag, and reuses that holder
 * later, so findViewById runs once per row view. Count, item and id all come from the list given
 * to the constructor, which the adapter keeps as is instead of copying.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evdatia.app.R;

import java.util.ArrayList;

public class DispatchItemAdapter extends BaseAdapter implements View.OnClickListener
{
    private final Context context;
    /**
     * The initial empty list is replaced by the constructor argument, which getCount allows to be
     * null.
     */
    private ArrayList<StringPair> items = new ArrayList<StringPair>();
    
    
    final String logTag = getClass().getSimpleName();

    int layoutResId;
     
    public DispatchItemAdapter(Context context, ArrayList<StringPair> items)
    {
        this.context = context;
        this.layoutResId = R.layout.view_dispatch_item;
        this.items = items;
    }

    
    @Override
    public int getCount()
    {
        int result = 0;
        
        // A null list reports zero rows and logs a warning instead of throwing.
        if (items == null)
        {
            result = 0;
            Log.w(logTag, "adapter size is null");
        }
        else
            result = items.size();
            
        return result;
    }


    @Override
    public Object getItem(int position)
    {
        return getItemAt(position);
    }
    
    
    /**
     * Gets the item at the given position in the collection.
     * 
     * @param position the position in the collection
     * @return the item at position, or null if the position is past the end
     */
    public StringPair getItemAt(int position)
    {
        StringPair result = null;
        // A position past the end, such as 5 with 3 items, returns null instead of throwing.
        if (position >= items.size())
            result = null;
        else
            result = items.get(position);
            
        return result;
    }


    @Override
    public long getItemId(int position)
    {
        // Ids are the positions themselves, so an id follows the slot rather than the item when
        // the list changes.
        return position;
    }


    /**
     * Determines the row to display for the given position in the collection.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ItemViewHolder holder;

        if (convertView == null)
        {
            // With a null parent, the layout params of the row's root are not applied, and the
            // list supplies its defaults.
            convertView =
                    LayoutInflater.from(this.context).inflate(this.layoutResId, null);

            holder = new ItemViewHolder(this);

            holder.titleView = (TextView) convertView.findViewById(R.id.title_text);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.subtitle_text);

            convertView.setTag(holder);
        }
        else
            holder = (ItemViewHolder) convertView.getTag();
        
        StringPair item = getItemAt(position);
        // A null item leaves a recycled row showing its previous text.
        if (item != null)
            holder.bind(item);
        
        return convertView;
    }

    
    @Override
    public void onClick(View v)
    {
    }

}
