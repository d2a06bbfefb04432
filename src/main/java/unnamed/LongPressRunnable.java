/*
 * Delayed task posted by MapTouchHandler; when the service area is clear, it restores the map
 * state and refreshes the address indicator.
 */
package unnamed;

class LongPressRunnable implements Runnable {
    final MapTouchHandler parent;

    LongPressRunnable(MapTouchHandler mapTouchHandler) {
        parent = mapTouchHandler;
    }

    @Override
    public void run() {
        if (parent.activity.serviceAreaClear) {
            parent.activity.restoreMapState();
            parent.activity.updateAddressIndicator();
        }
    }
}
