package unnamed;

/**
 * Callback with a reset, a cab request that says whether it was sent, and the bottom panel toggle.
 */
public interface DispatchStatusCallback {
    void reset();

    boolean requestCab(int vehicleType);

    void toggleBottomPanel();
}
