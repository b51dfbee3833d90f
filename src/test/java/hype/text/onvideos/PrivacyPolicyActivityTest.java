/*
 * Reaches the privacy screen through the main screen's button and builds it from the intent that
 * the click recorded. It checks that the web view was given the bundled asset URL and that this
 * asset is really packaged. It then checks that the back image finishes the screen.
 */
package hype.text.onvideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyActivityTest {

    @Test
    public void showsTheBundledPageAndBackCloses() throws Exception {
        WriteMainActivity main = Robolectric.buildActivity(WriteMainActivity.class).setup().get();
        main.findViewById(R.id.btnprivacy).performClick();
        // Under Robolectric, performClick only records the intent; the activity exists only once
        // it is built from getNextStartedActivity.
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        WebView page = (WebView) policy.findViewById(R.id.privacypolicyweb);
        assertEquals("file:///android_asset/html/privacypolicy.html", shadowOf(page).getLastLoadedUrl());
        // getLastLoadedUrl only records the URL, so listing the html asset folder checks that the
        // file it names is present.
        assertTrue(Arrays.asList(policy.getAssets().list("html")).contains("privacypolicy.html"));

        policy.findViewById(R.id.imageViewBack).performClick();
        assertTrue(policy.isFinishing());
    }
}
