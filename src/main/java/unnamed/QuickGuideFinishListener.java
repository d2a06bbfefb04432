/*
 * Handles the quick guide's finish button. It records the current page with the analytics tracker
 * when one exists, then either finishes the guide or launches the main activity.
 */
package unnamed;

import android.view.View;

import com.evdatia.app.activities.BaseQuickGuideActivity;

public class QuickGuideFinishListener implements View.OnClickListener {
    final BaseQuickGuideActivity activity;

    public QuickGuideFinishListener(BaseQuickGuideActivity baseQuickGuideActivity) {
        activity = baseQuickGuideActivity;
    }

    @Override
    public void onClick(View v) {
        if (BaseQuickGuideActivity.getAnalyticsTracker(activity) != null) {
            BaseQuickGuideActivity.getAnalyticsTracker(activity).trackTutorialTour(BaseQuickGuideActivity.getCurrentPage(activity));
        }

        // When checkQuickGuideLaunch returns true, this activity finishes; otherwise the main
        // activity is launched.
        if (BaseQuickGuideActivity.checkQuickGuideLaunch(activity)) {
            activity.finish();
        } else {
            BaseQuickGuideActivity.launchMainActivity(activity);
        }
    }
}
