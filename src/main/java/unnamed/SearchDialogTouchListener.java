/*
 * Consumes every touch on the search dialog's scroll strip, so only the animator moves it and the
 * user cannot drag it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

class SearchDialogTouchListener implements View.OnTouchListener {
    final SearchProgressDialog dialog;

    SearchDialogTouchListener(SearchProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Disable user interactions
        return true;
    }
}
