package unnamed;

import android.view.View;
import android.widget.Toast;

import com.evdatia.app.R;

/**
 * Shows the generic error text over the given view.
 */
public class ErrorNotifier {
    public void show(View view) {
        Toast.makeText(view.getContext(), R.string.error_generic_message, Toast.LENGTH_LONG).show();
    }
}
