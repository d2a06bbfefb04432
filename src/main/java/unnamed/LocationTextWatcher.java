package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.evdatia.app.activities.RegistrationActivity;

/**
 * Typing in the location field drops the address picked before, so only a picked suggestion counts.
 */
public class LocationTextWatcher implements TextWatcher {
    final RegistrationActivity activity;

    public LocationTextWatcher(RegistrationActivity registrationActivity) {
        activity = registrationActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        RegistrationActivity.setSelectedAddress(activity, null);
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
