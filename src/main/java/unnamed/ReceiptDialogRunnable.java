package unnamed;

import com.evdatia.app.activities.MainActivity;

public class ReceiptDialogRunnable
implements Runnable {
    final MainActivity activity;

    public ReceiptDialogRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        // Resets the dispatch first, then shows the receipt dialog.
        MainActivity.resetDispatch(this.activity);
        MainActivity.showReceiptDialog(this.activity);
    }
}
