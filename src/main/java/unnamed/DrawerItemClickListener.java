/*
 * Handles a tap on the drawer's last-person item. It opens that screen, reports the event through
 * the activity's primary helper, and then closes the navigation drawer.
 */
package unnamed;

import android.view.View;

import com.evdatia.app.activities.BaseMainActivity;

public class DrawerItemClickListener implements View.OnClickListener {

   final BaseMainActivity activity;

   public DrawerItemClickListener(BaseMainActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      activity.openLastPersonScreen();
      BaseMainActivity.getPrimaryHelper(activity).trackLastDriverOpened();
      activity.mDrawerLayout.closeDrawer(activity.mDrawerLinearLayout);
   }
}
