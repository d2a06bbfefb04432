package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.rengwuxian.materialedittext.MaterialAutoCompleteTextView;

/**
 * Only afterTextChanged does work, so it sees the text once each edit is complete. The other two
 * callbacks stay empty.
 */
public class AutoCompleteTextWatcher implements TextWatcher {

    final MaterialAutoCompleteTextView autoCompleteView;

    public AutoCompleteTextWatcher(MaterialAutoCompleteTextView autoCompleteView) {
        this.autoCompleteView = autoCompleteView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        if (MaterialAutoCompleteTextView.b(autoCompleteView)) {
            // Only a length of zero takes this branch; text of spaces alone counts as non-empty.
            // Each branch runs only when c gives the opposite result to the other branch's guard.
            if (s.length() == 0) {
                if (MaterialAutoCompleteTextView.c(autoCompleteView)) {
                    MaterialAutoCompleteTextView.a(autoCompleteView, false);
                    MaterialAutoCompleteTextView.d(autoCompleteView).j();
                }
            } else {
                if (!MaterialAutoCompleteTextView.c(autoCompleteView)) {
                    MaterialAutoCompleteTextView.a(autoCompleteView, true);
                    if (MaterialAutoCompleteTextView.d(autoCompleteView).d()) {
                        MaterialAutoCompleteTextView.d(autoCompleteView).j();
                    } else {
                        MaterialAutoCompleteTextView.d(autoCompleteView).a();
                    }
                }
            }
        }
    }
}
