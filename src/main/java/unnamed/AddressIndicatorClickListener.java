/*
 * Forwards a click on the address indicator bar to the main activity's handler. The debouncing
 * base class makes a quick double tap call onAddressIndicatorBarClicked only once.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.evdatia.app.activities.BaseMainActivity;
import com.evdatia.app.activities.BaseMainActivity$$ViewBinder;

public class AddressIndicatorClickListener extends DebouncingOnClickListener {

   final BaseMainActivity$$ViewBinder binder;
   final BaseMainActivity activity;

   public AddressIndicatorClickListener(BaseMainActivity$$ViewBinder binder, BaseMainActivity activity) {
      this.binder = binder;
      this.activity = activity;
   }

   @Override
   public void doClick(View view) {
      activity.onAddressIndicatorBarClicked();
   }
}
