package hype.text.onvideos.writeutils;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Shared state for the selected image and its source
 */
public class TextUtils {

    /**
     * Process-wide statics; values persist across screens until reassigned or the process ends.
     */
    public static boolean isPathSelected = false;
    public static Bitmap bmp = null;
    public static boolean isGallary = false;
    public static String gallaryPath = null;
    public static Uri UriCamera = null;

}
