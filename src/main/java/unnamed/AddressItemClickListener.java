/*
 * Turns a tap on a row of the address suggestion list into a selection. Only the row position is
 * passed on, to the activity's presenter, which picks the prediction at that index.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.evdatia.app.activities.AddressSearchActivity;

public class AddressItemClickListener implements AdapterView.OnItemClickListener {

   final AddressSearchActivity activity;

   public AddressItemClickListener(AddressSearchActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      AddressSearchActivity.getPresenter(activity).selectPrediction(position);
   }
}
