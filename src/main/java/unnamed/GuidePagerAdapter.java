/*
 * Gives the quick-guide ViewPager one page fragment for each layout id in the activity's
 * getPageIds array, in array order; FragmentStatePagerAdapter can restore these fragments from
 * their saved state.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.evdatia.app.activities.BaseQuickGuideActivity;

public class GuidePagerAdapter extends FragmentStatePagerAdapter {
    final BaseQuickGuideActivity activity;

    public GuidePagerAdapter(BaseQuickGuideActivity baseQuickGuideActivity, FragmentManager fm) {
        super(fm);
        activity = baseQuickGuideActivity;
    }

    @Override
    public Fragment getItem(int i) {
        GuidePageFragment guidePageFragment = new GuidePageFragment();
        // A new fragment is built on each call; position i must be below getCount, or the array
        // access throws.
        guidePageFragment.setPageResource(activity.getPageIds()[i]);
        return guidePageFragment;
    }

    @Override
    public int getCount() {
        // Reads the array on every call, so the count follows any change to the activity's page
        // ids.
        return activity.getPageIds().length;
    }
}
