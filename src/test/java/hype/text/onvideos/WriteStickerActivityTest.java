/*
 * Opens the sticker screen from the main screen after putting one PNG into the app's private
 * Stickers/punjabi_turbuns folder. It checks that the grid lists the bundled stickers followed by
 * that file. A tapped sticker's bitmap goes into the static WriteStickerActivity.bmp, closes the
 * picker, and appears on the main screen once it resumes.
 */
package hype.text.onvideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class WriteStickerActivityTest {

    private ActivityController<WriteMainActivity> main;
    private WriteStickerActivity picker;
    private GridView grid;

    @Before
    public void openStickersWithAPrivateFile() throws Exception {
        // bmp is static, so it is cleared to stop a sticker from an earlier test showing on the
        // main screen.
        WriteStickerActivity.bmp = null;
        main = Robolectric.buildActivity(WriteMainActivity.class).setup();
        File folder = new File(main.get().getFilesDir(), "Stickers/punjabi_turbuns");
        folder.mkdirs();
        // A blank 20 × 30 PNG is enough, since only its decoded size is checked.
        try (FileOutputStream out = new FileOutputStream(new File(folder, "mine.png"))) {
            Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        main.get().findViewById(R.id.btnsticker).performClick();
        // Stopping main mirrors leaving it, so restart().resume() later replays the return and its
        // onResume shows the chosen sticker.
        main.pause().stop();
        picker = Robolectric.buildActivity(WriteStickerActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup().get();
        grid = (GridView) picker.findViewById(R.id.horizontal_gridView);
    }

    @Test
    public void aTappedAssetStickerShowsOnTheMainScreen() {
        // Four items: three from the assets at indexes 0 to 2, then the private file at index 3.
        assertEquals(4, grid.getAdapter().getCount());
        assertEquals("assets://stickers/shapes/1.png", picker.list1.get(0).path);
        assertTrue(picker.list1.get(3).path.endsWith("/Stickers/punjabi_turbuns/mine.png"));

        // A null view still runs the grid's item click listener for that position and id.
        grid.performItemClick(null, 0, 0);
        // The first asset sticker is expected to decode 64 pixels wide.
        assertEquals(64, WriteStickerActivity.bmp.getWidth());
        assertTrue(picker.isFinishing());

        main.restart().resume();
        ImageView shown = (ImageView) main.get().findViewById(R.id.stickerimg);
        assertSame(WriteStickerActivity.bmp, ((BitmapDrawable) shown.getDrawable()).getBitmap());
    }

    @Test
    public void aTappedPrivateFileIsDecodedFromTheFile() {
        grid.performItemClick(null, 3, 3);
        // The private file must decode at its written 20 × 30 size, which shows it is read from
        // that file.
        assertEquals(20, WriteStickerActivity.bmp.getWidth());
        assertEquals(30, WriteStickerActivity.bmp.getHeight());
    }
}
