/*
 * Forwards a click on the address search clear icon to the activity's handler. The debouncing base
 * class ignores further clicks until it re-enables itself, so a quick double tap reaches the
 * handler once.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.evdatia.app.activities.AddressSearchActivity;
import com.evdatia.app.activities.AddressSearchActivity$$ViewBinder;

public class AddressClearClickListener extends DebouncingOnClickListener {

   final AddressSearchActivity$$ViewBinder binder;
   final AddressSearchActivity activity;

   public AddressClearClickListener(AddressSearchActivity$$ViewBinder binder, AddressSearchActivity activity) {
      this.binder = binder;
      this.activity = activity;
   }

   @Override
   public void doClick(View view) {
      activity.onAddressClearImageViewClicked();
   }
}
