/*
 * Callback for a three-button dialog. Each method receives the dialog that raised the event.
 */
package unnamed;

import android.app.Dialog;

public interface DialogActionListener {
    void onPositive(Dialog producer);

    void onNegative(Dialog producer);

    void onNeutral(Dialog producer);
}
