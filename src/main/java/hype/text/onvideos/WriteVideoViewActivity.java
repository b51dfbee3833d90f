/*
 * Opened from the my-creation grid with a video's path. The class adds no playback controls and no
 * pause handling, so playback starts at once in onCreate.
 */
package hype.text.onvideos;

import android.app.Activity;
import android.os.Bundle;
import android.widget.VideoView;

/**
 * Player for one created video: plays the file path given as the extra "videourl".
 */
public class WriteVideoViewActivity extends Activity {

    VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_view);

        videoView = findViewById(R.id.videoview);
        videoView.setVideoPath(getIntent().getStringExtra("videourl"));
        videoView.start();
    }
}
