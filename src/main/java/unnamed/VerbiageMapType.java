package unnamed;

import java.util.HashMap;

/**
 * Supplies the type passed to fromJson in loadVerbiage. owner is never read.
 */
class VerbiageMapType extends GenericTypeHolder<HashMap<String, String>> {
    final VerbiageManager owner;

    VerbiageMapType(VerbiageManager pVerbiage) {
        owner = pVerbiage;
    }
}
