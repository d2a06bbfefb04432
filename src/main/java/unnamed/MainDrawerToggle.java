/*
 * Links the action bar drawer icon to the main screen's drawer. Opening or closing the drawer
 * rebuilds the options menu, and every slide step keeps the drawer drawn above its siblings.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.evdatia.app.activities.BaseMainActivity;

public class MainDrawerToggle extends ActionBarDrawerToggle {

   final BaseMainActivity activity;

   public MainDrawerToggle(BaseMainActivity activity, Activity hostActivity, DrawerLayout mDrawerLayout, int drawerImageRes, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
      super(hostActivity, mDrawerLayout, drawerImageRes, openDrawerContentDescRes, closeDrawerContentDescRes);
      this.activity = activity;
   }

   /**
    * Called when a drawer has settled in a completely closed state.
    */
   @Override
   public void onDrawerClosed(View view) {
      // invalidateOptionsMenu exists only from API 11, so older devices skip the rebuild and keep
      // the menu as it was.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
         activity.invalidateOptionsMenu();
      }
   }

   /**
    * Called when a drawer has settled in a completely open state.
    */
   @Override
   public void onDrawerOpened(View drawerView) {
      // The menu is rebuilt on opening as well, so items that depend on the drawer state refresh
      // in both directions.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
         activity.invalidateOptionsMenu();
      }
   }

   @Override
   public void onDrawerSlide(View drawerView, float slideOffset) {
      // The super call keeps the toggle icon following the slide. The drawer is then moved to the
      // top of the child order and a layout pass is requested, so it draws over the content during
      // the slide.
      super.onDrawerSlide(drawerView, slideOffset);
      activity.mDrawerLayout.bringChildToFront(drawerView);
      activity.mDrawerLayout.requestLayout();
   }
}
