/*
 * Opens the quick guide from the drawer. The intent comes from QuickGuideActivity.newIntent, the
 * opening is reported through the secondary helper, and the drawer is then closed.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evdatia.app.activities.BaseMainActivity;
import com.evdatia.app.activities.QuickGuideActivity;

public class QuickGuideClickListener implements View.OnClickListener {

    final BaseMainActivity activity;

   /**
    * Constructor
    *
    * @param activity The activity.
    */
   public QuickGuideClickListener(final BaseMainActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(final View view) {
      final Intent intent = QuickGuideActivity.newIntent(activity);
      activity.startActivity(intent);
      BaseMainActivity.getSecondaryHelper(activity).trackQuickTourOpened();
      // Closing the drawer last means it is already shut when the user comes back from the guide.
      activity.mDrawerLayout.closeDrawer(activity.mDrawerLinearLayout);
   }
}
