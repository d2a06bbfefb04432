/*
 * Listens to the animation that shows the notification bar's dispatch info content. It marks the
 * content shown and visible at the start, and the end and repeat events do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.evdatia.app.view.DispatchInfoNotificationBar;

public class DispatchContentShowListener implements Animation.AnimationListener {
    final DispatchInfoNotificationBar header;

    public DispatchContentShowListener(DispatchInfoNotificationBar header) {
        this.header = header;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The content must be visible before the animation runs, or a GONE view would not draw the
        // animation at all.
        header.mDispatchInfoContent.setVisibility(View.VISIBLE);
        DispatchInfoNotificationBar.setDispatchInfoShown(header, true);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
