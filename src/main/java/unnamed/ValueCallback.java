/*
 * Receives either a text value or a selected index.
 */
package unnamed;

public interface ValueCallback {
    void onTextEntered(String value);

    void onIndexSelected(int index);
}
