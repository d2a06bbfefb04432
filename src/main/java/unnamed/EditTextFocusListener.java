package unnamed;

import android.view.View;

import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * Handles the focus change first, then passes it on to h.
 */
public class EditTextFocusListener implements View.OnFocusChangeListener {

    final MaterialEditText editText;

    public EditTextFocusListener(MaterialEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (MaterialEditText.b(editText) && MaterialEditText.e(editText)) {
            if (hasFocus) {
                if (MaterialEditText.f(editText).d()) {
                    MaterialEditText.f(editText).j();
                } else {
                    MaterialEditText.f(editText).a();
                }
            } else {
                MaterialEditText.f(editText).j();
            }
        }
        // Forwarded regardless of the checks above; h may be null.
        if (editText.h != null) {
            editText.h.onFocusChange(v, hasFocus);
        }
    }
}
