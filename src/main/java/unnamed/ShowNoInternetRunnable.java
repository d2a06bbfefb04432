/*
 * Makes the no-internet hint visible; HideNoInternetRunnable hides it again with View.GONE.
 */
package unnamed;

import android.view.View;

import com.evdatia.app.activities.BaseMainActivity;

public class ShowNoInternetRunnable implements Runnable {
    final BaseMainActivity activity;

    public ShowNoInternetRunnable(BaseMainActivity baseMainActivity) {
        activity = baseMainActivity;
    }

    @Override
    public void run() {
        activity.mNoInternetHint.setVisibility(View.VISIBLE);
    }
}
