/*
 * Button callbacks for the dispatch options dialog. The positive, negative and neutral actions all
 * behave the same: each just dismisses the dialog passed in.
 */
package unnamed;

import android.app.Dialog;

import com.evdatia.app.view.DispatchOptionsDialog;

public class DispatchOptionsDialogListener implements DialogActionListener {
    final DispatchOptionsDialog dialog;

    public DispatchOptionsDialogListener(DispatchOptionsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPositive(Dialog producer) {
        producer.dismiss();
    }

    @Override
    public void onNegative(Dialog producer) {
        producer.dismiss();
    }

    @Override
    public void onNeutral(Dialog producer) {
        producer.dismiss();
    }
}
