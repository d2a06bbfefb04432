/*
 * Detects when a scroll has stopped. If the horizontal offset changed since the last check, it
 * records the new offset and reposts the view's stop checker after the check delay. When two
 * checks see the same offset, it reports that offset to the scroll-stopped listener, if one is
 * set.
 */
package unnamed;

import com.evdatia.app.view.QuickGuideScrollView;

public class QuickGuideScrollRunnable implements Runnable {
    final QuickGuideScrollView view;

    public QuickGuideScrollRunnable(QuickGuideScrollView view) {
        this.view = view;
    }

    public void run() {
        int scrollX = view.getScrollX();
        if (QuickGuideScrollView.getLastScrollX(view) - scrollX != 0) {
            QuickGuideScrollView.setLastScrollX(view, view.getScrollX());
            view.postDelayed(QuickGuideScrollView.getScrollStopChecker(view), QuickGuideScrollView.getScrollCheckDelay(view));
        } else if (QuickGuideScrollView.getScrollStoppedListener(view) != null)
            QuickGuideScrollView.getScrollStoppedListener(view).onScrolled(view.getScrollX());
    }
}
