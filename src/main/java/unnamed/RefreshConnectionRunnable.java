package unnamed;

import com.evdatia.app.activities.MainActivity;

public class RefreshConnectionRunnable
implements Runnable {
    final MainActivity activity;

    public RefreshConnectionRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        // The dispatch is reset first, then the connection state is refreshed.
        MainActivity.resetDispatch(this.activity);
        MainActivity.refreshConnectionState(this.activity);
    }
}
