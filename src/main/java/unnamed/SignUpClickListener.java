/*
 * Forwards a debounced click on the sign-up button of ExploreActivity to onSignUpButtonClicked.
 * The base listener filters fast repeat taps, so one burst of taps starts sign-up once.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.evdatia.app.activities.ExploreActivity;
import com.evdatia.app.activities.ExploreActivity$$ViewBinder;

public class SignUpClickListener
extends DebouncingOnClickListener {
    final ExploreActivity$$ViewBinder binder;
    final ExploreActivity activity;

    public SignUpClickListener(ExploreActivity$$ViewBinder exploreActivity$$ViewBinder, ExploreActivity exploreActivity) {
        this.binder = exploreActivity$$ViewBinder;
        this.activity = exploreActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onSignUpButtonClicked();
    }
}
