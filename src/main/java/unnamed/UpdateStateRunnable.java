package unnamed;

import com.evdatia.app.activities.MainActivity;

public class UpdateStateRunnable
implements Runnable {
    final MainActivity activity;

    public UpdateStateRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        // Resets state first, then updates it.
        MainActivity.resetState(this.activity);
        MainActivity.updateState(this.activity);
    }
}
