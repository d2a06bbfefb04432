/*
 * Sends a click on the search dialog's cancel button to its onBackPressed, so cancel and the back
 * key take the same path to the dialog's callback.
 */
package unnamed;

import android.view.View;

class SearchCancelListener implements View.OnClickListener {
    final SearchProgressDialog dialog;

    SearchCancelListener(SearchProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.onBackPressed();
    }
}
