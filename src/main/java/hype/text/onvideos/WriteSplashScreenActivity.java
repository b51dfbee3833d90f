package hype.text.onvideos;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Splash screen. It starts loading an interstitial, checks runtime permissions, then opens the
 * main screen after 3 seconds or once the permission result arrives.
 */
public class WriteSplashScreenActivity extends Activity {

    InterstitialAd mInterstitialAd;

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_mainsplash_screen);

        // prepare for a full screen ad
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.full_ad_unit_id));

        // request for full screen ad
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

        /**
         * Checking for granted permissions for camera, writing of external storage and audio recording
         * */
        if (checkPermissions()) {

            Handler handler = new Handler();
            // After 3000 ms the main screen starts, unless back has finished the splash. The ad
            // shows only if it has loaded by then, and the splash finishes so back does not
            // return to it.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) {
                        return;
                    }
                    Intent intent = new Intent(WriteSplashScreenActivity.this,
                            WriteMainActivity.class);
                    startActivity(intent);
                    if (mInterstitialAd.isLoaded()) {
                        // Show the ad if it's ready.
                        mInterstitialAd.show();
                    }
                    finish();
                }
            }, 3000);

        }
    }

    private static final int PERMISSION_REQUEST_CODE = 185;

    /**
     * Checking runtime permission for android 6.0
     * */

    public boolean checkPermissions() {
        // Returns true below Android M, where permissions are granted at install time. On M and
        // later, if any of the three is missing, it requests all three and returns false, so no
        // timer starts and onRequestPermissionsResult continues the flow.
        boolean a = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int writePermission = ContextCompat.checkSelfPermission(WriteSplashScreenActivity.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int cameraPermission = ContextCompat.checkSelfPermission(WriteSplashScreenActivity.this, Manifest.permission.CAMERA);
            int recordAudio = ContextCompat.checkSelfPermission(WriteSplashScreenActivity.this, Manifest.permission.RECORD_AUDIO);

            // The non-short-circuit & evaluates all three checks. The result is the same as with
            // &&.
            if (!(writePermission == PackageManager.PERMISSION_GRANTED & cameraPermission == PackageManager.PERMISSION_GRANTED & recordAudio == PackageManager.PERMISSION_GRANTED)) {
                ActivityCompat.requestPermissions(WriteSplashScreenActivity.this,
                        new String[] {
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA,
                                Manifest.permission.RECORD_AUDIO
                        },
                        PERMISSION_REQUEST_CODE);
                a = false;
            }
        }
        return a;
    }

    public static final int MY_PERMISSIONS_REQUEST_CAMERA = 99;

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    {
                        finish();
                        Intent i = new Intent(WriteSplashScreenActivity.this, WriteMainActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        WriteSplashScreenActivity.this.startActivity(i);
                    }
                } else {
                    // permission denied, close the app
                    Toast.makeText(WriteSplashScreenActivity.this, "permission denied", Toast.LENGTH_LONG)
                    .show();
                    finish();
                }
                return;
            }
        }
    }

    @Override
    protected void onStop() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onStop();

    }

    /**
     * Back only finishes the splash. A delayed runnable already posted then starts nothing.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        System.gc();

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }
}
