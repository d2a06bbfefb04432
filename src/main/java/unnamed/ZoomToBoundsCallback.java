package unnamed;

import com.google.android.m4b.maps.GoogleMap;
import com.evdatia.app.activities.BaseMainActivity;

/**
 * Clears initialZoomDone whether the camera animation finishes or is cancelled.
 */
public class ZoomToBoundsCallback implements GoogleMap.CancelableCallback {
    final BaseMainActivity activity;

    public ZoomToBoundsCallback(BaseMainActivity baseMainActivity) {
        activity = baseMainActivity;
    }

    @Override
    public void onFinish() {
        activity.initialZoomDone = false;
    }

    @Override
    public void onCancel() {
        activity.initialZoomDone = false;
    }
}
