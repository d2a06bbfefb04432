/*
 * Drives the hail button's animation. On each message it redraws the button. While the sweep angle
 * is below 360 and the button is running, it queues the next message 33 ms later (about 30 frames
 * per second). Otherwise it clears the running flag.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.evdatia.app.view.HailButton;

public class HailButtonHandler extends Handler {
    final HailButton button;

    public HailButtonHandler(HailButton button) {
        this.button = button;
    }

    @Override
    public void handleMessage(Message msg) {
        button.invalidate();
        if (HailButton.getSweepAngle(button) < 360 && HailButton.isRunning(button)) {
            HailButton.getAnimationHandler(button).sendEmptyMessageDelayed(0, 33L);

        } else {
            HailButton.setRunning(button, false);
        }
    }
}
