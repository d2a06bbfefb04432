package unnamed;

import com.evdatia.app.activities.MainActivity;

public class RideTimeDialogRunnable
implements Runnable {
    final MainActivity activity;

    public RideTimeDialogRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        // Resets the dispatch first, then shows the ride time dialog.
        MainActivity.resetDispatch(this.activity);
        MainActivity.openRideTimeDialog(this.activity);
    }
}
