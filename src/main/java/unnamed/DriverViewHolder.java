/*
 * Caches a driver row's title, subtitle and image views so DriverAdapter can refill a recycled row
 * without looking them up again; bindViews must run once on the inflated row before the fields are
 * read.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdatia.app.R;

class DriverViewHolder {
    TextView titleView;
    TextView subtitleView;
    ImageView imageView;
    final DriverAdapter adapter;

    DriverViewHolder(DriverAdapter adapter) {
        this.adapter = adapter;
    }

    public void bindViews(View view) {
        titleView = (TextView) view.findViewById(R.id.title_text);
        subtitleView = (TextView) view.findViewById(R.id.subtitle_text);
        imageView = (ImageView) view.findViewById(R.id.image_view);
    }
}
