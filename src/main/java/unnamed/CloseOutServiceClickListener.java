/*
 * Forwards a click on the close-out-service icon to the main activity's handler. The debouncing
 * base class makes a rapid double tap call that handler only once.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.evdatia.app.activities.BaseMainActivity;
import com.evdatia.app.activities.BaseMainActivity$$ViewBinder;

public class CloseOutServiceClickListener extends DebouncingOnClickListener {

   final BaseMainActivity$$ViewBinder binder;
   final BaseMainActivity activity;

   public CloseOutServiceClickListener(BaseMainActivity$$ViewBinder binder, BaseMainActivity activity) {
      this.binder = binder;
      this.activity = activity;
   }

   @Override
   public void doClick(View view) {
      activity.onCloseOutServiceImageViewClicked();
   }
}
