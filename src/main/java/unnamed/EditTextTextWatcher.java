package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * A TextWatcher that acts only in afterTextChanged, once the edit is finished.
 */
public class EditTextTextWatcher implements TextWatcher {

    final MaterialEditText editText;

    public EditTextTextWatcher(MaterialEditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        if (MaterialEditText.b(editText)) {
            // Only zero length counts as empty; whitespace-only text goes to the else branch. Each
            // branch is guarded by c in the opposite sense.
            if (s.length() == 0) {
                if (MaterialEditText.c(editText)) {
                    MaterialEditText.a(editText, false);
                    MaterialEditText.d(editText).j();
                }
            } else {
                if (!MaterialEditText.c(editText)) {
                    MaterialEditText.a(editText, true);
                    if (MaterialEditText.d(editText).d()) {
                        MaterialEditText.d(editText).j();
                    } else {
                        MaterialEditText.d(editText).a();
                    }
                }
            }
        }
    }
}
