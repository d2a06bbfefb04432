package unnamed;

import android.view.View;

import com.rengwuxian.materialedittext.MaterialAutoCompleteTextView;

/**
 * Focus listener that does its own handling first, then hands the same event on to h.
 */
public class AutoCompleteFocusListener implements View.OnFocusChangeListener {

    final MaterialAutoCompleteTextView autoCompleteView;

    public AutoCompleteFocusListener(MaterialAutoCompleteTextView autoCompleteView) {
        this.autoCompleteView = autoCompleteView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (MaterialAutoCompleteTextView.b(autoCompleteView) && MaterialAutoCompleteTextView.e(autoCompleteView)) {
            if (hasFocus) {
                if (MaterialAutoCompleteTextView.f(autoCompleteView).d()) {
                    MaterialAutoCompleteTextView.f(autoCompleteView).j();
                } else {
                    MaterialAutoCompleteTextView.f(autoCompleteView).a();
                }
            } else {
                MaterialAutoCompleteTextView.f(autoCompleteView).j();
            }
        }
        // Runs on every focus change, even when the condition above fails; h may be null.
        if (autoCompleteView.h != null) {
            autoCompleteView.h.onFocusChange(v, hasFocus);
        }
    }
}
