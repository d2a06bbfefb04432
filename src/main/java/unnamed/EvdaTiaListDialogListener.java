/*
 * Callback with one method per list-dialog button, each receiving the EvdaTiaListDialog whose
 * button was pressed.
 */
package unnamed;

import com.evdatia.app.view.EvdaTiaListDialog;

public interface EvdaTiaListDialogListener {
    public void onPositiveAction(EvdaTiaListDialog dialog);
    public void onNegativeAction(EvdaTiaListDialog dialog);
    public void onNeutralAction(EvdaTiaListDialog dialog);
}
