/*
 * Opens the About screen from the navigation drawer and then closes the drawer.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evdatia.app.activities.AboutActivity;
import com.evdatia.app.activities.BaseMainActivity;

public class DrawerAboutClickListener implements View.OnClickListener {
    final BaseMainActivity activity;

    public DrawerAboutClickListener(BaseMainActivity baseMainActivity) {
        activity = baseMainActivity;
    }

    @Override
    public void onClick(View v) {
        Intent about = new Intent(activity, AboutActivity.class);
        activity.startActivity(about);
        // Closing the drawer after startActivity means it is shut when the user returns from the
        // About screen.
        activity.mDrawerLayout.closeDrawer(activity.mDrawerLinearLayout);
    }
}
