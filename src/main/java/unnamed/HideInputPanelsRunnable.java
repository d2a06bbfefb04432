/*
 * Hides both input panels of BaseRegistrationActivity, the content view and the form layout, using
 * GONE so that neither keeps its layout space.
 */
package unnamed;

import android.view.View;

import com.evdatia.app.activities.BaseRegistrationActivity;

public class HideInputPanelsRunnable
implements Runnable {
    final BaseRegistrationActivity activity;

    public HideInputPanelsRunnable(BaseRegistrationActivity baseRegistrationActivity) {
        this.activity = baseRegistrationActivity;
    }

    @Override
    public void run() {
        this.activity.contentView.setVisibility(View.GONE);
        this.activity.formLayout.setVisibility(View.GONE);
    }
}
