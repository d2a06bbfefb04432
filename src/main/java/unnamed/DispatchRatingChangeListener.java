/*
 * Copies a rating bar's value into the dispatch notification bar as a whole number and refreshes
 * the bar's rating text.
 */
package unnamed;

import android.widget.RatingBar;

import com.evdatia.app.view.DispatchInfoNotificationBar;

public class DispatchRatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    final DispatchInfoNotificationBar bar;

    public DispatchRatingChangeListener(DispatchInfoNotificationBar bar) {
        this.bar = bar;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // The cast truncates the value, so 3.5 stars is stored as 3 and 0.5 as 0.
        com.evdatia.app.view.DispatchInfoNotificationBar.setRating(bar, (int) rating);
        com.evdatia.app.view.DispatchInfoNotificationBar.refreshRatingText(bar);
        // Zero is not kept: setting the bar to 1 fires this listener again with rating 1, so the
        // stored rating ends at 1.
        if (com.evdatia.app.view.DispatchInfoNotificationBar.getRating(bar) == 0)
            ratingBar.setRating(1);
    }
}
