/*
 * Picks black or white as a contrast color by estimating a color's perceived brightness.
 */
package unnamed;

import android.graphics.Color;

public class ColorUtils {

    /**
     * Returns whether the perceived brightness of the color is above 130.
     */
    public static boolean isLightColor(int color) {
        // This is a weighted RGB length whose weights sum to 1. Pure white gives 255, while pure
        // red gives sqrt(65025 × 0.241) ≈ 125.2, which is below 130, so red counts as dark and
        // gets white.
        double value = Math.sqrt(
                Color.red(color) * Color.red(color) * 0.241
                        + Color.green(color) * Color.green(color) * 0.691
                        + Color.blue(color) * Color.blue(color) * 0.068);
        return value > 130;
    }

    public static int getContrastColor(int color) {
        return isLightColor(color) ? Color.BLACK : Color.WHITE;
    }
}
