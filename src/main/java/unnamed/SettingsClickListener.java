/*
 * Opens the settings screen from the drawer. It starts SettingsActivity with an explicit intent,
 * reports the visit through the quaternary helper, and closes the drawer.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evdatia.app.activities.BaseMainActivity;
import com.evdatia.app.activities.SettingsActivity;

public class SettingsClickListener implements View.OnClickListener {

    final BaseMainActivity activity;

   /**
    * Constructor
    *
    * @param activity The activity.
    */
   public SettingsClickListener(final BaseMainActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(final View view) {
      final Intent settingsIntent = new Intent(activity, SettingsActivity.class);
      activity.startActivity(settingsIntent);
      BaseMainActivity.getQuaternaryHelper(activity).trackSettingsOpened();
      // Closing the drawer last means it is already shut when the user returns from settings.
      activity.mDrawerLayout.closeDrawer(activity.mDrawerLinearLayout);
   }
}
