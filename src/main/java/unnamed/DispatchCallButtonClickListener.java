/*
 * Sends taps on the ride panel's call button to DispatchInfoNotificationBar.onCallButtonClicked;
 * ButterKnife's DebouncingOnClickListener calls doClick only while its shared debounce flag is on,
 * so a second quick tap is dropped.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.evdatia.app.view.DispatchInfoNotificationBar;
import com.evdatia.app.view.DispatchInfoNotificationBar$$ViewBinder;

public class DispatchCallButtonClickListener extends DebouncingOnClickListener {
  final DispatchInfoNotificationBar$$ViewBinder binder;
  final DispatchInfoNotificationBar target;

  public DispatchCallButtonClickListener(DispatchInfoNotificationBar$$ViewBinder binder, DispatchInfoNotificationBar target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onCallButtonClicked();
  }
}
