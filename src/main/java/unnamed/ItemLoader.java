/*
 * Loader set up with a Context that returns its items as a list whose element type the caller
 * chooses.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public interface ItemLoader {
    <T> List<T> getItems();

    void initialize(Context context);
}
