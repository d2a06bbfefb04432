/*
 * Stores and reads one integer setting in the default shared preferences and derives active and
 * inactive checks from it. Both switches use a fixed selector, so reads and writes land on the
 * business key. Other classes gate push-channel and session reloads on isAbsInactive.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AbsPrefs {
    // The switch selector is fixed, so only the business key is used.
    public static void saveAbs(Context context, int abs) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        switch (1) {
            case 2:
                editor.putInt("passenger_abs", abs);
            case 1:
                editor.putInt("business_abs", abs);
                break;
            default:
                break;
        }
        editor.apply();
    }

    /**
     * Returns the stored value, or 1 when none was saved, so a fresh install counts as active.
     */
    public static int getAbs(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        int retValue;
        switch (1) {
            case 1:
                retValue = preferences.getInt("business_abs", 1);
                break;
            case 2:
                retValue = preferences.getInt("passenger_abs", 1);
                break;
            default:
                retValue = Integer.MIN_VALUE;
                break;
        }

        return retValue;
    }

    /**
     * Inactive for any value other than 1 or 2, such as 0 or 3; the preference is read up to
     * twice.
     */
    public static boolean isAbsInactive(Context context) {
        return getAbs(context) != 1 && getAbs(context) != 2;
    }

    public static boolean isAbsActive(Context context) {
        return getAbs(context) == 1 || getAbs(context) == 2;
    }
}
