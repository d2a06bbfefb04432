/*
 * Toggles the map pin lock on MainActivity while holding the activity's sync lock. The lock
 * button's tag "locked" marks the current state. It refuses while dispatches exist and hides the
 * lock-position coach mark when due. Otherwise it either locks the pin at the camera target or
 * shows a hint explaining why it cannot. When the pin is already locked, it unlocks it and redraws
 * the marker at the camera location.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.google.android.m4b.maps.model.LatLng;
import com.evdatia.app.R;
import com.evdatia.app.activities.MainActivity;

public class MapPinClickListener
implements View.OnClickListener {
    final MainActivity activity;

    public MapPinClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        Object lock = MainActivity.getSyncLock(this.activity);
        synchronized (lock) {
            // While the dispatch list has entries, the pin keeps its state and only a toast is
            // shown.
            if (!MainActivity.isDispatchListEmpty(this.activity)) {
                Toast.makeText(this.activity, this.activity.getString(R.string.pin_locked_during_dispatch), Toast.LENGTH_LONG).show();
                return;
            }
            // The coach mark is hidden and recorded as seen only when it is on screen and the
            // preference still asks for it.
            if (MainActivity.getCoachMark(this.activity).isCoachMarkShown() && CoachMarkPrefs.shouldShowLockPosCoachMark(this.activity)) {
                MainActivity.getCoachMark(this.activity).hide();
                CoachMarkPrefs.markLockPosCoachMarkShown(this.activity);
            }
            // Any tag other than "locked" counts as unlocked, so the click tries to lock.
            if (!((String)MainActivity.getLockButton(this.activity).getTag()).equals("locked")) {
                boolean nearBusiness = this.activity.isNearBusiness();
                // Locking requires both being in range and being near the business. Otherwise the
                // hint depends on which of the two tests failed.
                if (!this.activity.outOfRange && nearBusiness) {
                    MainActivity.setLockedState(this.activity, true, this.activity.map.getCameraPosition().target);
                } else {
                    AssistantProfile business = this.activity.serviceManager.getPassengerState();
                    // When not near the business, the hint and the recentering on the device
                    // location happen only while abs is inactive, and the recentering only if a
                    // current location is known. When near the business but out of range, the map
                    // centers on the business coordinates only if the passenger state exists.
                    if (!nearBusiness) {
                        if (AbsPrefs.isAbsInactive(this.activity)) {
                            this.activity.mPinCoachMark.setText(this.activity.getString(R.string.pin_not_near_business_hint));
                            if (this.activity.currentLocation != null) {
                                LatLng latLng = new LatLng(this.activity.currentLocation.getLatitude(), this.activity.currentLocation.getLongitude());
                                this.activity.centerOnLocation(latLng);
                            }
                        }
                    } else {
                        this.activity.mPinCoachMark.setText(this.activity.getString(R.string.pin_out_of_range_hint));
                        if (business != null) {
                            LatLng latLng = new LatLng(business.getBusinessLatitude(), business.getBusinessLongitude());
                            this.activity.centerOnLocation(latLng);
                        }
                    }
                    this.activity.mPinCoachMark.show();
                }
            } else {
                MainActivity.setLockedState(this.activity, false, null);
                this.activity.showPinMarker(new LatLng(this.activity.cameraLocation.getLatitude(), this.activity.cameraLocation.getLongitude()));

            }
            return;
        }
    }
}
