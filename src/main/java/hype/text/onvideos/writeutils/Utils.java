/*
 * Holds app-wide static state: a text bitmap, a flag that TouchClass clears on every touch, font
 * file paths, a VideoData list, a context and a movie path and name, plus screen-size helpers.
 */
package hype.text.onvideos.writeutils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import hype.text.onvideos.writetext.VideoData;

import java.util.ArrayList;

public class Utils {



    public static Bitmap txtimage = null;
    public static Boolean appflg = false;

    public static int getScreenWidth() {
        // Metrics come from the system Resources, so no Context is needed.
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return metrics.heightPixels;
    }

    /**
     * Font file paths, picked by their array index.
     */
    public static String[] fontArray = new String[]{
            "font/myriad_pro.ttf",
            "font/curlz.ttf",
            "font/chiller.ttf",
            "font/forte.ttf",
            "font/gigi.ttf",
            "font/harington.ttf"

    };

    /**
     * Holds VideoData items, a list separate from Utilsnew.videoList.
     */
    public static ArrayList<VideoData> videoList = new ArrayList<>();
    public static Context c;
    public static String scaryMoviePath, scaryMovieName;

}
