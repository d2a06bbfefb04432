/*
 * Stores a rating bar's value in RateRideDialog, truncated to a whole number, and refreshes the
 * rating text.
 */
package unnamed;

import android.widget.RatingBar;

import com.evdatia.app.view.RateRideDialog;

public class RateRatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    final RateRideDialog dialog;

    public RateRatingChangeListener(RateRideDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        RateRideDialog.setRating(dialog, (int) rating);
        RateRideDialog.refreshRatingText(dialog);
        // A value of 0.5 truncates to 0. Setting the bar to 1 fires this listener again, so the
        // dialog keeps a rating of 1 instead.
        if (RateRideDialog.getRating(dialog) == 0)
            ratingBar.setRating(1);
    }
}
