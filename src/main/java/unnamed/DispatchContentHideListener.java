/*
 * Listens to the animation that hides the notification bar's dispatch info content. The hidden
 * flag is set as soon as the animation starts. The content is only removed and the rating content
 * refreshed when the animation ends.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.evdatia.app.view.DispatchInfoNotificationBar;

public class DispatchContentHideListener implements Animation.AnimationListener {
    final DispatchInfoNotificationBar header;

    public DispatchContentHideListener(DispatchInfoNotificationBar header) {
        this.header = header;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        DispatchInfoNotificationBar.setDispatchContentHidden(header, true);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE rather than INVISIBLE, so the content stops taking layout space after the hide
        // finishes.
        header.mDispatchInfoContent.setVisibility(View.GONE);
        DispatchInfoNotificationBar.refreshRatingContent(header);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
