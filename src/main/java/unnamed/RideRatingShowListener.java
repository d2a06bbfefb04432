/*
 * Listens to the animation that shows the notification bar's in-progress ride rating content. The
 * content becomes visible and is flagged as shown the moment the animation starts. The end and
 * repeat events are ignored.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.evdatia.app.view.DispatchInfoNotificationBar;

public class RideRatingShowListener implements Animation.AnimationListener {
    final DispatchInfoNotificationBar rideRatingContent;

    public RideRatingShowListener(DispatchInfoNotificationBar rideRatingContent) {
        this.rideRatingContent = rideRatingContent;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // This must happen at the start: a GONE view would not draw the show animation.
        rideRatingContent.mRideInProgressRatingContent.setVisibility(View.VISIBLE);
        DispatchInfoNotificationBar.setRatingContentShown(rideRatingContent, true);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
