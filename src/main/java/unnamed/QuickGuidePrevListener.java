/*
 * Moves the quick-guide pager back one page unless it is already on the first page.
 */
package unnamed;

import android.view.View;

import com.evdatia.app.activities.BaseQuickGuideActivity;

public class QuickGuidePrevListener implements View.OnClickListener {
    final BaseQuickGuideActivity activity;

    public QuickGuidePrevListener(BaseQuickGuideActivity baseQuickGuideActivity) {
        activity = baseQuickGuideActivity;
    }

    @Override
    public void onClick(View v) {
        int currentPage = BaseQuickGuideActivity.getViewPager(activity).getCurrentItem();
        // Example: page 2 goes to 1 and page 0 does nothing, so the index never drops below 0.
        if (currentPage != 0) {
            BaseQuickGuideActivity.getViewPager(activity).setCurrentItem(currentPage - 1);
        }
    }
}
