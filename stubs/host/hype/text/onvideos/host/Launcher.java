/*
 * Unlike a real launcher and media scanner, it runs everything inside one JUnit test on
 * Robolectric's main looper. It builds each screen itself from the last recorded intent and exits
 * the JVM with 0 only when that test passed.
 */
package hype.text.onvideos.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import hype.text.onvideos.WriteSplashScreenActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

/**
 * Stand-in for the home screen and the media scanner, under Robolectric: it starts the launcher
 * activity, taps allow on its permission request, lets its 3-second timer run and prints the
 * screen that shows, with a PNG of it under target/. Each argument that names a file is added to
 * the app folder and the media store as a video; each other argument is the word of a button to
 * tap on the screen showing, and the screen it opens is printed in turn.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    public static void main(String[] args) {
        System.setProperty("launcher.args", String.join("\n", args));
        Result result = JUnitCore.runClasses(Launcher.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        String[] args = System.getProperty("launcher.args", "").split("\n");
        for (String arg : args) {
            if (new File(arg).isFile()) {
                scan(new File(arg));
            }
        }

        Activity screen = Robolectric.buildActivity(WriteSplashScreenActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        if (request != null) {
            // Grants every requested permission and reports all of them as allowed, since a new
            // int array holds PERMISSION_GRANTED; a real device asks the user, who may deny.
            shadowOf(screen.getApplication()).grantPermissions(request.requestedPermissions);
            int[] allowed = new int[request.requestedPermissions.length];
            screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, allowed);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        screen = open(shadowOf(screen).getNextStartedActivity());
        for (String arg : args) {
            if (!arg.isEmpty() && !new File(arg).isFile()) {
                tap(screen.getWindow().getDecorView(), arg);
                screen = open(shadowOf(screen).getNextStartedActivity());
            }
        }
    }

    /** Adds the file to the app folder and its row to the media store, as the media scanner does. */
    private void scan(File video) throws Exception {
        File copy = new File(Environment.getExternalStorageDirectory(), "Add Text/" + video.getName());
        copy.getParentFile().mkdirs();
        Files.copy(video.toPath(), copy.toPath());
        ContentValues row = new ContentValues();
        row.put(MediaStore.Video.Media.DATA, copy.getPath());
        row.put(MediaStore.Video.Media.DISPLAY_NAME, copy.getName());
        row.put(MediaStore.Video.Media.SIZE, copy.length());
        row.put(MediaStore.Video.Media.DURATION, 0); // this scanner reads no video headers
        row.put(MediaStore.Video.Media.DATE_ADDED, copy.lastModified() / 1000);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row);
    }

    /**
     * Clicks the first TextView, depth first, whose text equals the word exactly. It calls
     * performClick whatever the view's visibility or position, where a real tap hits the view
     * under the finger.
     */
    private static boolean tap(View view, String word) {
        if (view instanceof TextView && word.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (tap(group.getChildAt(i), word)) {
                    return true;
                }
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws Exception {
        if (intent == null) {
            throw new IllegalStateException("no screen was opened");
        }
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = screen.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File png = new File("target/" + type.getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Showing: " + type.getSimpleName() + " (picture: " + png + ")");
        return screen;
    }
}
