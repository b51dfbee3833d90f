/*
 * Drives the add-text screen the way a user would: it is opened from the main screen and its
 * result is read back from the static fields saveflag and bmap. The main screen is then restarted
 * to check how it shows and drags that result. Further tests cover the shadow dialog, the colour
 * picker's OK and cancel buttons, and saving with no text.
 */
package hype.text.onvideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;

import hype.text.onvideos.writeutils.ColorSeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WriteAddTextActivityTest {

    private ActivityController<WriteMainActivity> main;

    @Before
    public void openMainScreen() {
        // saveflag and bmap are static and live on across tests in one JVM. Resetting them keeps
        // the main screen from showing a bitmap from an earlier test.
        WriteAddTextActivity.saveflag = 0;
        WriteAddTextActivity.bmap = null;
        main = Robolectric.buildActivity(WriteMainActivity.class).setup();
    }

    private WriteAddTextActivity openAddText() {
        main.get().findViewById(R.id.btnaddtext).performClick();
        // Pausing and stopping main mirrors leaving it. A later main.restart().resume() then
        // replays the return, so its onResume reads the saved bitmap.
        main.pause().stop();
        return Robolectric.buildActivity(WriteAddTextActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup().get();
    }

    /**
     * Sends the event through dispatchTouchEvent, so the view's own touch listener or onTouchEvent
     * handles it. Idling the looper then runs whatever the handler posted. Each event uses its own
     * time as the down time.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void savedTextShowsOnTheMainScreenAndDragsWithinThePreview() {
        WriteAddTextActivity addText = openAddText();
        ((EditText) addText.findViewById(R.id.edittxt)).setText("Hello world");
        // The expected width below assumes that, after this click, the text renders with
        // font/2.ttf at text size 150.
        addText.findViewById(R.id.txtrl3).performClick();
        addText.findViewById(R.id.save).performClick();

        Paint paint = new Paint();
        paint.setTextSize(150);
        paint.setTypeface(Typeface.createFromAsset(addText.getAssets(), "font/2.ttf"));
        // The bitmap width is the measured text width plus one, truncated. For example, a measured
        // 812.4 gives (int) 813.4 = 813.
        assertEquals((int) (paint.measureText("Hello world") + 1.0), WriteAddTextActivity.bmap.getWidth());
        assertEquals(1, WriteAddTextActivity.saveflag);
        assertTrue(addText.isFinishing());

        main.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        ImageView shown = (ImageView) main.get().findViewById(R.id.txtimg);
        assertSame(WriteAddTextActivity.bmap, ((BitmapDrawable) shown.getDrawable()).getBitmap());

        View preview = main.get().findViewById(R.id.preview);
        // A move to (5000, 5000) goes far past the preview, so the view must stop with its right
        // and bottom edges exactly on the preview's edges; the 0 delta allows no slack.
        touch(shown, MotionEvent.ACTION_DOWN, 1, 1);
        touch(shown, MotionEvent.ACTION_MOVE, 5000, 5000);
        assertEquals(preview.getWidth() - shown.getWidth(), shown.getX(), 0);
        assertEquals(preview.getHeight() - shown.getHeight(), shown.getY(), 0);
    }

    @Test
    public void shadowDialogSetsOffsetAndColourOfTheSavedShadow() {
        WriteAddTextActivity addText = openAddText();
        ((EditText) addText.findViewById(R.id.edittxt)).setText("Hi");
        addText.findViewById(R.id.text3d).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();

        ColorSeekBar slider = (ColorSeekBar) dialog.findViewById(R.id.colorbgSlider);
        // The first touch at the slider's right end fixes one colour. Moving to the middle must
        // change shadowColor and make it equal to the slider's own getColor, which shows that the
        // dialog's listener copies the colour across.
        touch(slider, MotionEvent.ACTION_DOWN, slider.getWidth(), 1);
        int end = addText.shadowColor;
        touch(slider, MotionEvent.ACTION_MOVE, slider.getWidth() / 2f, 1);
        assertNotEquals(end, addText.shadowColor);
        assertEquals(slider.getColor(), addText.shadowColor);

        ((SeekBar) dialog.findViewById(R.id.seekBarwidth)).setProgress(80);
        ((SeekBar) dialog.findViewById(R.id.seekBarheight)).setProgress(59);
        // The expected offsets match the progress divided by 10 in integer division: 80 gives 8
        // and 59 gives 5.
        assertEquals(8, addText.dx);
        assertEquals(5, addText.dy);
        dialog.findViewById(R.id.done3d).performClick();
        assertFalse(dialog.isShowing());

        addText.findViewById(R.id.save).performClick();
        // After Done, saving must draw the shadow into the saved bitmap. The last check expects
        // that addShadow, called directly with these arguments on the text bitmap, gives no pixel
        // near shadowColor.
        assertTrue(hasColour(WriteAddTextActivity.bmap, addText.shadowColor));
        Bitmap text = addText.txtImages;
        assertFalse(hasColour(addText.addShadow(text, text.getHeight(), text.getWidth(), addText.shadowColor,
                4, 0, 0, "default", true), addText.shadowColor));
    }

    /**
     * A pixel matches when its alpha is above 64 and each of red, green and blue is within 7 of
     * the colour. Faint anti-aliased edges therefore do not count. The scan goes column by column
     * and stops at the first match.
     */
    private static boolean hasColour(Bitmap bitmap, int colour) {
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                int pixel = bitmap.getPixel(x, y);
                if (Color.alpha(pixel) > 64 && Math.abs(Color.red(pixel) - Color.red(colour)) < 8
                        && Math.abs(Color.green(pixel) - Color.green(colour)) < 8
                        && Math.abs(Color.blue(pixel) - Color.blue(colour)) < 8) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Opens the colour picker and touches its wheel at the bottom: hue 90, full saturation. */
    private static AlertDialog pickGreenish(WriteAddTextActivity addText) {
        addText.findViewById(R.id.btnsetcolor).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(Looper.getMainLooper()).idle();
        View wheel = ((ViewGroup) picker.findViewById(android.R.id.custom)).getChildAt(0);
        touch(wheel, MotionEvent.ACTION_DOWN, wheel.getWidth() / 2f, wheel.getHeight());
        return picker;
    }

    @Test
    public void colourPickerOkSetsTheTextColourAndCancelDoesNot() {
        WriteAddTextActivity addText = openAddText();
        // Cancel after touching the wheel must leave lastcolor at Color.RED. OK must apply the
        // touched colour, which is fully saturated and fully bright.
        pickGreenish(addText).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.RED, addText.lastcolor);

        pickGreenish(addText).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.HSVToColor(new float[] {90, 1, 1}), addText.lastcolor);
    }

    @Test
    public void emptyTextAsksForTextAndStays() {
        WriteAddTextActivity addText = openAddText();
        addText.findViewById(R.id.save).performClick();
        // The toast text must match exactly, and the screen must stay open so the user can type.
        assertEquals("Enter Text..!", ShadowToast.getTextOfLatestToast());
        assertFalse(addText.isFinishing());
    }
}
