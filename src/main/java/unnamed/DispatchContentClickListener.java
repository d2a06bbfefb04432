/*
 * Debounced click handler made with the bar's view binder; each accepted tap calls
 * onDispatchInformationContentClicked on the target bar. Taps that arrive too close together are
 * filtered by DebouncingOnClickListener before doClick.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.evdatia.app.view.DispatchInfoNotificationBar;
import com.evdatia.app.view.DispatchInfoNotificationBar$$ViewBinder;

public class DispatchContentClickListener extends DebouncingOnClickListener {
  final DispatchInfoNotificationBar$$ViewBinder binder;
  final DispatchInfoNotificationBar target;

  public DispatchContentClickListener(DispatchInfoNotificationBar$$ViewBinder binder, DispatchInfoNotificationBar target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onDispatchInformationContentClicked();
  }
}
