/*
 * Advances the quick-guide pager by one page unless it is already on the last page.
 */
package unnamed;

import android.view.View;

import com.evdatia.app.activities.BaseQuickGuideActivity;

public class QuickGuideNextListener implements View.OnClickListener {
    final BaseQuickGuideActivity activity;

    public QuickGuideNextListener(BaseQuickGuideActivity baseQuickGuideActivity) {
        activity = baseQuickGuideActivity;
    }

    @Override
    public void onClick(View v) {
        int currentPage = BaseQuickGuideActivity.getViewPager(activity).getCurrentItem();
        // Example: with 4 page ids, pages 0 to 2 advance and page 3 stays where it is.
        if (currentPage != activity.getPageIds().length - 1) {
            BaseQuickGuideActivity.getViewPager(activity).setCurrentItem(currentPage + 1);
        }
    }
}
