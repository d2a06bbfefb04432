package unnamed;

import com.evdatia.app.activities.MainActivity;

public class ReloadRunnable
implements Runnable {
    final MainActivity activity;

    public ReloadRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        // State is reset first so the reload starts from cleared state.
        MainActivity.resetState(this.activity);
        MainActivity.reload(this.activity);
    }
}
