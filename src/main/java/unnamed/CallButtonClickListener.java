/*
 * Forwards a click on the call button of LastPersonActivity to onCallButtonClicked. The
 * ButterKnife DebouncingOnClickListener base filters out rapid repeat taps before doClick runs.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.evdatia.app.activities.LastPersonActivity;
import com.evdatia.app.activities.LastPersonActivity$$ViewBinder;

public class CallButtonClickListener
extends DebouncingOnClickListener {
    final LastPersonActivity$$ViewBinder binder;
    final LastPersonActivity activity;

    public CallButtonClickListener(LastPersonActivity$$ViewBinder lastPersonActivity$$ViewBinder, LastPersonActivity lastPersonActivity) {
        this.binder = lastPersonActivity$$ViewBinder;
        this.activity = lastPersonActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onCallButtonClicked();
    }
}
