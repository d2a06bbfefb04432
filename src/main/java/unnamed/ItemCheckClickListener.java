/*
 * Toggles one row of a SelectionDialog.
 */
package unnamed;

import android.view.View;
import android.widget.CheckedTextView;

class ItemCheckClickListener implements View.OnClickListener {
    final SelectionDialog parent;
    final CheckedTextView checkBox;
    final CabType item;

    ItemCheckClickListener(SelectionDialog parent, CheckedTextView checkBox, CabType item) {
        this.parent = parent;
        this.checkBox = checkBox;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The new state is the inverse of the checkbox's current state. The CabType's enabled
        // flag, the check mark and the selected look are then set to that same value, so all three
        // stay equal.
        boolean state = !checkBox.isChecked();
        item.setEnabled(state);
        checkBox.setChecked(state);
        checkBox.setSelected(state);
    }
}
