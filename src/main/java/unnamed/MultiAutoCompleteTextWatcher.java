package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.rengwuxian.materialedittext.MaterialMultiAutoCompleteTextView;

/**
 * A TextWatcher whose work is all in afterTextChanged, so it reacts only to completed edits.
 * beforeTextChanged and onTextChanged are deliberately empty.
 */
public class MultiAutoCompleteTextWatcher implements TextWatcher {

    final MaterialMultiAutoCompleteTextView multiAutoCompleteView;

    public MultiAutoCompleteTextWatcher(MaterialMultiAutoCompleteTextView multiAutoCompleteView) {
        this.multiAutoCompleteView = multiAutoCompleteView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        if (MaterialMultiAutoCompleteTextView.b(multiAutoCompleteView)) {
            // Zero length is the only empty case; text made of spaces takes the non-empty branch.
            // The two inner checks use c in opposite senses, and each branch calls a with the
            // opposite value.
            if (s.length() == 0) {
                if (MaterialMultiAutoCompleteTextView.c(multiAutoCompleteView)) {
                    MaterialMultiAutoCompleteTextView.a(multiAutoCompleteView, false);
                    MaterialMultiAutoCompleteTextView.d(multiAutoCompleteView).j();
                }
            } else {
                if (!MaterialMultiAutoCompleteTextView.c(multiAutoCompleteView)) {
                    MaterialMultiAutoCompleteTextView.a(multiAutoCompleteView, true);
                    if (MaterialMultiAutoCompleteTextView.d(multiAutoCompleteView).d()) {
                        MaterialMultiAutoCompleteTextView.d(multiAutoCompleteView).j();
                    } else {
                        MaterialMultiAutoCompleteTextView.d(multiAutoCompleteView).a();
                    }
                }
            }
        }

    }

}
