package hype.text.onvideos.writetext;

import android.content.Context;

import java.util.ArrayList;

/**
 * Shared state holding the video list and the selected movie's name and path
 */

public class Utilsnew {
    public static Context c;
    /**
     * Static list shared process-wide until cleared or the process ends.
     */
    public static ArrayList<VideoData> videoList=new ArrayList<>();
    public static String scaryMoviePath, scaryMovieName;
}
