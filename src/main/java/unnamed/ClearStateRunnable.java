package unnamed;

import com.evdatia.app.activities.MainActivity;

public class ClearStateRunnable
implements Runnable {
    final MainActivity activity;

    public ClearStateRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        // Resets state first, then clears it.
        MainActivity.resetState(this.activity);
        MainActivity.clearState(this.activity);
    }
}
