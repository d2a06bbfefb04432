/*
 * Switches BaseRegistrationActivity to its form layout, mirroring ShowContentViewRunnable. It
 * rebinds phoneEditText to the form's phone field with the format watcher attached, then hides the
 * content view and shows the form.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.evdatia.app.R;
import com.evdatia.app.activities.BaseRegistrationActivity;

public class ShowFormLayoutRunnable
implements Runnable {
    final BaseRegistrationActivity activity;

    public ShowFormLayoutRunnable(BaseRegistrationActivity baseRegistrationActivity) {
        this.activity = baseRegistrationActivity;
    }

    @Override
    public void run() {
        this.activity.phoneEditText = (EditText)this.activity.findViewById(R.id.edittext_phone);
        this.activity.phoneEditText.addTextChangedListener(this.activity.phoneFormatWatcher);
        this.activity.contentView.setVisibility(View.GONE);
        this.activity.formLayout.setVisibility(View.VISIBLE);
    }
}
