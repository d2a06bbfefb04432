/*
 * Gson type token capturing HashMap<String, String> for reading the saved JSON.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import java.util.HashMap;

class VerbiageMapType extends TypeToken<HashMap<String, String>> {
    final VerbiageManager owner;

    VerbiageMapType(VerbiageManager pVerbiage) {
        owner = pVerbiage;
    }
}
