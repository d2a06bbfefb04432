package unnamed;

import android.view.View;

import com.rengwuxian.materialedittext.MaterialMultiAutoCompleteTextView;

/**
 * Focus listener: its own handling comes first, then the same view and flag are passed on to h.
 */
public class MultiAutoCompleteFocusListener implements View.OnFocusChangeListener {

    final MaterialMultiAutoCompleteTextView multiAutoCompleteView;

    public MultiAutoCompleteFocusListener(MaterialMultiAutoCompleteTextView multiAutoCompleteView) {
        this.multiAutoCompleteView = multiAutoCompleteView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (MaterialMultiAutoCompleteTextView.b(multiAutoCompleteView) && MaterialMultiAutoCompleteTextView.e(multiAutoCompleteView)) {
            if (hasFocus) {
                if (MaterialMultiAutoCompleteTextView.f(multiAutoCompleteView).d()) {
                    MaterialMultiAutoCompleteTextView.f(multiAutoCompleteView).j();
                } else {
                    MaterialMultiAutoCompleteTextView.f(multiAutoCompleteView).a();
                }
            } else {
                MaterialMultiAutoCompleteTextView.f(multiAutoCompleteView).j();
            }
        }
        // Forwarded on every focus change, whether or not the block above ran; h may be null.
        if (multiAutoCompleteView.h != null) {
            multiAutoCompleteView.h.onFocusChange(v, hasFocus);
        }
    }
}
