/*
 * Click listener that makes its SelectionDialog submit, which reports the selection and then
 * dismisses the dialog.
 */
package unnamed;

import android.view.View;

class DoneClickListener implements View.OnClickListener {
    final SelectionDialog dialog;

    DoneClickListener(SelectionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.submit();
    }
}
