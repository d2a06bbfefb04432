/*
 * Caches a history row's title and subtitle views, plus the place id HistoryAdapter last bound to
 * it; bindViews must run on the inflated row before the views are used.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.evdatia.app.R;

class RideItemHolder {
    String id;
    TextView titleView;
    TextView subtitleView;
    final HistoryAdapter adapter;

    RideItemHolder(HistoryAdapter adapter) {
        this.adapter = adapter;
    }

    public void bindViews(View view) {
        titleView = (TextView) view.findViewById(R.id.title_text);
        subtitleView = (TextView) view.findViewById(R.id.subtitle_text);
    }
}
