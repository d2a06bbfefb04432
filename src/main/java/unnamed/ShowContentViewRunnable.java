/*
 * Switches BaseRegistrationActivity to its content view. It rebinds phoneEditText to the bridge
 * phone field with the format watcher attached, then hides the form layout and shows the content
 * view. Later reads of phoneEditText, such as the report emails in ShowDialogCallback, therefore
 * use this field.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.evdatia.app.R;
import com.evdatia.app.activities.BaseRegistrationActivity;

public class ShowContentViewRunnable
implements Runnable {
    final BaseRegistrationActivity activity;

    public ShowContentViewRunnable(BaseRegistrationActivity baseRegistrationActivity) {
        this.activity = baseRegistrationActivity;
    }

    @Override
    public void run() {
        this.activity.phoneEditText = (EditText)this.activity.findViewById(R.id.edittext_phone_bridge);
        this.activity.phoneEditText.addTextChangedListener(this.activity.phoneFormatWatcher);
        this.activity.formLayout.setVisibility(View.GONE);
        this.activity.contentView.setVisibility(View.VISIBLE);
    }
}
