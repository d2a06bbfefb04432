/*
 * Caches a row's two text views so bind can set title and subtitle from a StringPair without
 * looking them up again; position starts at -1 and bind does not change it.
 */
package unnamed;

import android.widget.TextView;

class ItemViewHolder
{
    TextView titleView;
    TextView subtitleView;

    int position;

    final DispatchItemAdapter adapter;

    ItemViewHolder(DispatchItemAdapter adapter)
    {
        this.adapter = adapter;
        this.position = -1;
    }
    
    
    void bind(StringPair detail)
    {
        titleView.setText(detail.getFirst());
        subtitleView.setText(detail.getSecond());
    }
}
