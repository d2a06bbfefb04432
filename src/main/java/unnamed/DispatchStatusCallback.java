package unnamed;

/**
 * Callback with a reset and a boolean-returning key handler.
 */
public interface DispatchStatusCallback {
    void reset();

    boolean handleKey(int keyCode);

    void toggleBottomPanel();
}
