/*
 * Relays every edit of the address search field to the activity, passing the field's whole current
 * text rather than the changed range.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.evdatia.app.activities.AddressSearchActivity;
import com.evdatia.app.activities.AddressSearchActivity$$ViewBinder;

public class AddressSearchTextWatcher implements TextWatcher {

   final AddressSearchActivity$$ViewBinder binder;
   final AddressSearchActivity activity;

   public AddressSearchTextWatcher(AddressSearchActivity$$ViewBinder binder, AddressSearchActivity activity) {
      this.binder = binder;
      this.activity = activity;
   }

   @Override
   public void onTextChanged(CharSequence s, int start, int before, int count) {
      activity.onTextChanged(s);
   }

   /**
    * Left empty because the activity learns of each edit only through onTextChanged.
    */
   @Override
   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
   }

   /**
    * Left empty for the same reason; the finished Editable is never read.
    */
   @Override
   public void afterTextChanged(Editable editable) {
   }
}
