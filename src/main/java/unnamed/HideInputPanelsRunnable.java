package unnamed;

import com.evdatia.app.activities.BaseRegistrationActivity;

public class HideInputPanelsRunnable
implements Runnable {
    final BaseRegistrationActivity activity;

    public HideInputPanelsRunnable(BaseRegistrationActivity baseRegistrationActivity) {
        this.activity = baseRegistrationActivity;
    }

    @Override
    public void run() {
        // Both panels go GONE (8). phoneEditText keeps whichever field was bound last.
        this.activity.contentView.setVisibility(8);
        this.activity.formLayout.setVisibility(8);
    }
}
