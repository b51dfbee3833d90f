/*
 * Checks the splash screen's two paths. When the three permissions are already granted, the main
 * screen opens once 3000 ms of main-looper time has passed. When they are missing, the splash asks
 * for them, does not open the main screen on its timer, and finishes on a denial.
 */
package hype.text.onvideos;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WriteSplashScreenActivityTest {

    /**
     * The order matters, because assertArrayEquals compares the requested permissions element by
     * element.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    @Test
    public void withPermissionsTheMainScreenOpensAfterThreeSeconds() {
        // Granting before the build means the splash makes no permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        WriteSplashScreenActivity splash = Robolectric.buildActivity(WriteSplashScreenActivity.class).setup().get();
        // 2900 ms starts nothing. The next 100 ms reaches 3000 ms, when the main screen must start
        // and the splash must finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(WriteMainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withoutPermissionsItAsksAndADenialCloses() {
        WriteSplashScreenActivity splash = Robolectric.buildActivity(WriteSplashScreenActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Under Robolectric, the permission request shows up as a started activity with this
        // action. The next call returning null shows that the 3-second timer did not open the main
        // screen while permissions were missing.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(splash).getNextStartedActivity().getAction());
        assertNull(shadowOf(splash).getNextStartedActivity());

        int denied = PackageManager.PERMISSION_DENIED;
        // A result with all three permissions denied must show exactly this toast and close the
        // splash.
        splash.onRequestPermissionsResult(request.requestCode, PERMISSIONS, new int[] {denied, denied, denied});
        assertEquals("permission denied", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
    }
}
