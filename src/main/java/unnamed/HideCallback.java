package unnamed;

/**
 * Told when the view that holds it is hidden.
 */
public interface HideCallback {
    void onHide();
}
