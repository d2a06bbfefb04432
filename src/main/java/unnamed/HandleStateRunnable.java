package unnamed;

import com.evdatia.app.activities.MainActivity;

public class HandleStateRunnable
implements Runnable {
    final MainActivity activity;
    final Booking trip;

    public HandleStateRunnable(MainActivity mainActivity, Booking booking) {
        this.activity = mainActivity;
        this.trip = booking;
    }

    @Override
    public void run() {
        // Stored abs 5 resets and shows the state dialog, and 4 resets and shows the ride time
        // dialog. 3 handles dispatch for trip, and 1 refreshes the bar. 2 refreshes the bar and
        // opens one-time password, and any other value does nothing.
        switch (AbsPrefs.getAbs(this.activity)) {
            case 5: {
                MainActivity.resetDispatch(this.activity);
                this.activity.dialogManager.showStateDialog();
                break;
            }
            case 4: {
                MainActivity.resetDispatch(this.activity);
                this.activity.showRideTimeDialog();
                break;
            }
            case 3: {
                MainActivity.handleDispatchState(this.activity, this.trip);
                break;
            }
            case 1: {
                MainActivity.getNotificationBar(this.activity).refresh();
                break;
            }
            case 2: {
                MainActivity.getNotificationBar(this.activity).refresh();
                this.activity.openOneTimePassword();
                break;
            }
            default: {
                break;
            }
        }
    }
}
