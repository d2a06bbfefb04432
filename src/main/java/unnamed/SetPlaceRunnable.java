package unnamed;

import com.evdatia.app.activities.MainActivity;

public class SetPlaceRunnable
implements Runnable {
    final MainActivity activity;
    final String query;

    public SetPlaceRunnable(MainActivity mainActivity, String query) {
        this.activity = mainActivity;
        this.query = query;
    }

    @Override
    public void run() {
        this.activity.dialogManager.showInfoDialog(this.query);

    }
}
