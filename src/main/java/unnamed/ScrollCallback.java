/*
 * Receives a horizontal scroll offset in pixels.
 */
package unnamed;

public interface ScrollCallback {
    public void onScrolled(int scrollX);
}
