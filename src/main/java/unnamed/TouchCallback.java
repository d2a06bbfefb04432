/*
 * Receives touch events: a tap, and the start, move and end of a touch.
 */
package unnamed;

import android.view.MotionEvent;

public interface TouchCallback {
    void onTap();

    void onTouchStart(MotionEvent event);

    void onTouchMove(MotionEvent event);

    void onTouchEnd(MotionEvent event);
}
