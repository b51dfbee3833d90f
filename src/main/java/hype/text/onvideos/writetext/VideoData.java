package hype.text.onvideos.writetext;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Bean class to store video data
 */
public class VideoData {

    public Uri videouri;
    public Bitmap bmp;
    /**
     * Fields start as null or 0 until a caller assigns them.
     */
    public long videoId;
    public String videoName,videoPath, thvideoPath;
}
