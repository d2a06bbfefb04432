package unnamed;

import com.evdatia.app.R;

import com.evdatia.app.view.EvdaTiaDialog;

public class RideActionHandler implements ValueCallback {
    final ActiveRideAdapter adapter;

    public RideActionHandler(ActiveRideAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Any selected index just shows the activity's incoming request dialog.
     */
    @Override
    public void onIndexSelected(int index) {
        adapter.activity.showIncomingRequestDialog();
    }

    @Override
    public void onTextEntered(String text) {
        // The entered text is kept as phoneNumber and handed to dialPhone if the positive button
        // is pressed.
        EvdaTiaDialog cancelDialog = new EvdaTiaDialog(adapter.activity, new CancelRideDialogCallback(this, text));
        cancelDialog.setMessage(adapter.activity.getString(R.string.ride_details_cancellation));
        cancelDialog.setPositiveText(adapter.activity.getString(R.string.ride_details_cancellation_call));
        cancelDialog.setNegativeText(adapter.activity.getString(R.string.call_confirm_button));
        cancelDialog.show();
    }
}
