/*
 * Both dismiss methods end in the same null check and try block, and showDialog only shows a
 * dialog that exists, is not already up and has a live activity.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;

/**
 * Null-safe dialog helpers. Errors from dismiss are swallowed, as in BaseDialogs.
 */
public class DialogHelper {

    public static void dismiss(Dialog dialog) {
        dismissDialog(dialog);
    }

    public static void dismissDialog(Dialog dialog) {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception ex) {
                // ignored
            }
        }
    }

    public static void showDialog(Activity activity, Dialog dialog) {
        // The activity is read only once the dialog is non-null and not showing, so a null
        // activity fails only then.
        if (dialog != null && !dialog.isShowing() && !activity.isFinishing()) {
            dialog.show();
        }
    }
}
