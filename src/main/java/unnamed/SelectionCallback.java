/*
 * Receives the dialog, its CabType list and the typed notes text.
 */
package unnamed;

import android.app.Dialog;

import java.util.ArrayList;

public interface SelectionCallback {
    void onSelected(Dialog dialog, ArrayList<CabType> items, String notes);
}
