/*
 * Hides the no-internet hint with View.GONE, which also frees its layout space;
 * ShowNoInternetRunnable makes it visible again.
 */
package unnamed;

import android.view.View;

import com.evdatia.app.activities.BaseMainActivity;

public class HideNoInternetRunnable implements Runnable {
    final BaseMainActivity activity;

    public HideNoInternetRunnable(BaseMainActivity baseMainActivity) {
        activity = baseMainActivity;
    }

    @Override
    public void run() {
        activity.mNoInternetHint.setVisibility(View.GONE);
    }
}
