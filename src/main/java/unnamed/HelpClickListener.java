/*
 * Opens the help screen from the navigation drawer. It starts HelpActivity with an explicit
 * intent, reports the visit through the activity's tertiary helper, and closes the drawer.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evdatia.app.activities.BaseMainActivity;
import com.evdatia.app.activities.HelpActivity;

public class HelpClickListener implements View.OnClickListener {

    final BaseMainActivity activity;

    /**
     * Constructor
     *
     * @param activity The activity.
     */
    public HelpClickListener(final BaseMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        final Intent helpIntent = new Intent(activity, HelpActivity.class);
        activity.startActivity(helpIntent);
        BaseMainActivity.getTertiaryHelper(activity).trackHelpPageOpened();
        // The drawer is closed after the launch, so when the user comes back from help, the main
        // screen shows without an open drawer.
        activity.mDrawerLayout.closeDrawer(activity.mDrawerLinearLayout);
    }
}
