/*
 * Called on confirm with the dialog, an integer rating and the feedback text.
 */
package unnamed;

import android.app.Dialog;

public interface ConfirmCallback {
    void onConfirmed(Dialog dialog, int rating, String feedback);
}
