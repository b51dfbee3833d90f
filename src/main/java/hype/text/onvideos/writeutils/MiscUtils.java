/*
 * Reports whether the current resource configuration is landscape; any other orientation value,
 * including undefined, gives false.
 */
package hype.text.onvideos.writeutils;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Utility class for miscellaneous functions
 */
public class MiscUtils {

    public static boolean isOrientationLandscape(Context context) {
        // The orientation is read on each call, so the result reflects the configuration after a
        // rotation.
        int orientation = context.getResources().getConfiguration().orientation;
        switch (orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                return true;
            default:
                return false;
        }
    }

}
