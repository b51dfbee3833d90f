/*
 * Registers MediaStoreProvider under the media authority, then writes video rows and files under
 * the Add Text folder of external storage. It then opens the my-creation screen from the main
 * screen. The tests check which rows the grid lists, their order and sizes, playback of a tapped
 * item, the empty message, the name filter, and closing when an action mode ends.
 */
package hype.text.onvideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.VideoView;

import hype.text.onvideos.host.MediaStoreProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class WriteCreationActivityTest {

    private MediaStoreProvider media;
    private ActivityController<WriteMainActivity> main;

    @Before
    public void setUp() {
        // Set up before every test with a new provider, so rows from one test never reach the
        // next.
        media = Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        main = Robolectric.buildActivity(WriteMainActivity.class).setup();
    }

    /**
     * Writes the file under Add Text on external storage and inserts its media row. With exists
     * false, the row points to a file that is never created, so the screen can be checked for
     * skipping it. Every row gets the same DATE_ADDED, yet the last one inserted is expected
     * first, so the order cannot rest on date_added alone.
     */
    private String addVideo(String name, long size, boolean exists) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "Add Text/" + name);
        file.getParentFile().mkdirs();
        if (exists) {
            file.createNewFile();
        }
        ContentValues row = new ContentValues();
        row.put(MediaStore.Video.Media.DATA, file.getPath());
        row.put(MediaStore.Video.Media.DISPLAY_NAME, name);
        row.put(MediaStore.Video.Media.SIZE, size);
        row.put(MediaStore.Video.Media.DURATION, 125000);
        row.put(MediaStore.Video.Media.DATE_ADDED, 1700000000);
        media.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row);
        return file.getPath();
    }

    private WriteCreationActivity openMyCreation() {
        main.get().findViewById(R.id.btnmycreation).performClick();
        return Robolectric.buildActivity(WriteCreationActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup().get();
    }

    @Test
    public void listsExistingVideosNewestFirstAndPlaysATappedOne() throws Exception {
        addVideo("first.mp4", 3 * 1024 * 1024, true);
        addVideo("gone.mp4", 1024, false);
        String newest = addVideo("second.mp4", 1572864, true);

        WriteCreationActivity creation = openMyCreation();
        GridView grid = (GridView) creation.findViewById(R.id.gridViewvid);
        assertEquals(View.VISIBLE, grid.getVisibility());
        // Three rows give only two items, because gone.mp4's file was never created.
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(newest, WriteCreationActivity.videoList.get(0).getOriginalPath());
        // Sizes are in megabytes: 1572864 / 1048576 = 1.5 gives "1.5". 3 × 1024 × 1024 gives "3"
        // rather than "3.0", so a whole value drops its decimal part.
        assertEquals("1.5", WriteCreationActivity.videoList.get(0).getSize());
        assertEquals("3", WriteCreationActivity.videoList.get(1).getSize());

        // getView builds a new cell, and clicking it must start the player with the path in the
        // "videourl" extra.
        grid.getAdapter().getView(0, null, grid).performClick();
        Intent play = shadowOf(creation).getNextStartedActivity();
        assertEquals(newest, play.getStringExtra("videourl"));
        WriteVideoViewActivity player = Robolectric.buildActivity(WriteVideoViewActivity.class, play).setup().get();
        VideoView video = (VideoView) player.findViewById(R.id.videoview);
        assertEquals(newest, shadowOf(video).getVideoPath());
        // The player must be playing as soon as it is set up, with no action from the user.
        assertTrue(video.isPlaying());
    }

    @Test
    public void withNoVideosTheMessageShowsAndTheGridHides() {
        WriteCreationActivity creation = openMyCreation();
        assertEquals(View.VISIBLE, creation.findViewById(R.id.tv_msg).getVisibility());
        // With no rows, the message shows and the grid is GONE, so the grid takes no space.
        assertEquals(View.GONE, creation.findViewById(R.id.gridViewvid).getVisibility());
    }

    @Test
    public void filterKeepsMatchingNamesAndEmptyTextBringsAllBack() throws Exception {
        addVideo("beach day.mp4", 1024, true);
        addVideo("birthday.mp4", 1024, true);
        openMyCreation();

        // adapter and videoList are static and are read straight off the class. The filter ignores
        // case: "BEACH" keeps beach day.mp4 but drops birthday.mp4. Empty text restores both.
        WriteCreationActivity.adapter.filter("BEACH");
        assertEquals(1, WriteCreationActivity.adapter.getCount());
        assertEquals("beach day.mp4", WriteCreationActivity.adapter.getItem(0).getName());
        WriteCreationActivity.adapter.filter("");
        assertEquals(2, WriteCreationActivity.adapter.getCount());
    }

    @Test
    public void endingAnActionModeClosesTheScreenWithoutACrash() {
        WriteCreationActivity creation = openMyCreation();
        // Starts an action mode and finishes it at once. The screen must finish itself when the
        // mode ends, and the test fails on any exception thrown on the way.
        creation.startActionMode(new ActionMode.Callback() {
            public boolean onCreateActionMode(ActionMode mode, Menu menu) { return true; }
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) { return false; }
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) { return false; }
            public void onDestroyActionMode(ActionMode mode) { }
        }).finish();
        assertTrue(creation.isFinishing());
    }
}
