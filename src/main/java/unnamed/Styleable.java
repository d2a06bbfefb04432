package unnamed;

import com.evdatia.app.R;

/**
 * The styleable arrays the views read by index (see res/values/attrs.xml).
 */
public final class Styleable {
    /** 0 text, 1 auto-hide delay in ms, 2 arrow location. */
    public static final int[] CoachMarkView = R.styleable.CoachMarkView;
    /** 0 entry provider class, 1 value provider class, 4 use entry values as default. */
    public static final int[] CustomListPreference = R.styleable.CustomListPreference;
}
