/*
 * Lists the user's created videos. On create it queries the device's external video store for
 * files whose path contains the app folder name. It keeps in the static videoList those whose file
 * still exists, and shows them in a grid through WriteMyvideoAdapter, or a message when none
 * remain. A tap in the grid calls callVideo, which opens WriteVideoViewActivity for that list
 * index. Banner and full-screen ads are requested on every onResume, and back, by button or key,
 * finishes this screen and starts WriteMainActivity.
 */
package hype.text.onvideos;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.ActionMode;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import hype.text.onvideos.writeutils.TextUtils;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class WriteCreationActivity extends Activity {

    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
    public static final int RESULT_FROM_GALLERY = 98;
    public static final int RESULT_FROM_CAMERA = 99;
    GridView grid, gridvid;
    Button btnGallery, btnCamera;
    PopupWindow pwindo;
    /**
     * Static so that WriteMyvideoAdapter can load thumbnails through it; it is set in
     * initImageLoader, which getMediavideo runs before the adapter is built.
     */
    public static ImageLoader imgLoader;
    TextView tv_msg;
    LinearLayout main, llEditor;
    ImageView StartPIP, back;
    public static boolean List_Ref = false;
    File folder;
    InterstitialAd mInterstitialAd;

    LinearLayout videolay;
    int videoflag;

    public static Cursor ecursor = null;
    /**
     * Static and shared: callVideo indexes this list by grid position, and the adapter holds this
     * same list object, so filtering through the adapter changes what those indexes point to.
     */
    public static ArrayList<WriteMyVideo> videoList = new ArrayList<WriteMyVideo>();
    public static WriteMyvideoAdapter adapter;
    File mFileTemp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Keeps the screen on while this screen is shown. The flag is cleared again in onStop and
        // onDestroy, and set again in onResume.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.mycreation);

        back = findViewById(R.id.backbtn);
        videoflag = 0;
        tv_msg = findViewById(R.id.tv_msg);
        videolay = findViewById(R.id.llvid);
        getMediavideo();
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {

            // When external storage is mounted, the temp photo file is created at the storage root
            // if missing; otherwise only a path inside the app's private files directory is set,
            // without creating the file.
            mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
            if (!mFileTemp.exists()) {
                try {
                    mFileTemp.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
        }

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The screen finishes before WriteMainActivity starts; CLEAR_TOP removes screens
                // above an existing main screen, and NO_HISTORY keeps the new main screen out of
                // the back stack once the user leaves it.
                finish();

                Intent in = new Intent(WriteCreationActivity.this, WriteMainActivity.class);
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                in.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivity(in);
            }
        });

    }

    private void getMediavideo() {

        // Cleared first so that running this again rebuilds the list instead of appending
        // duplicates.
        videoList.clear();

        // Creates the output folder under external storage when absent; mkdirs also creates
        // missing parent directories.
        folder = new File(Environment.getExternalStorageDirectory()
                + "/Add Text");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        initImageLoader();
        List_Ref = false;
        gridvid = findViewById(R.id.gridViewvid);

        // Query the external video store for files in the app folder
        final String orderBy = MediaStore.Video.Media._ID;
        // The LIKE pattern wraps the folder name in % on both sides, so a video matches when that
        // name appears anywhere in its stored file path, not only as a directory.
        final String searchParams = "%" + getResources().getString(R.string.app_folder_name) + "%";

        final String[] projection = {
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.DATE_ADDED, };

        // Sorting by _ID descending puts the highest media ids first.
        ecursor = managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection,
                MediaStore.Video.Media.DATA + " like ? ",
                new String[] {
                    searchParams
                }, orderBy + " DESC");

        ecursor.moveToFirst();

        if (ecursor.moveToFirst()) {

            do {

                // The row id is appended to the collection URI to form the item's content URI; for
                // id 42 this gives EXTERNAL_CONTENT_URI followed by /42, which the adapter later
                // passes to the image loader for the thumbnail.
                Uri originalPath = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        getVideoId(ecursor));

                int nameColumn = ecursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DISPLAY_NAME);
                String data_title = ecursor.getString(nameColumn);
                Log.e("", "==Selected Data==" + data_title);
                int sizeColumn = ecursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.SIZE);
                String data_size = ecursor.getString(sizeColumn);
                int durationColumn = ecursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DURATION);
                String data_duration = ecursor.getString(durationColumn);
                // Size is stored in bytes; dividing by 1024*1024 gives megabytes, and the ##.##
                // pattern keeps at most two decimals and drops trailing zeros, so 2621440 bytes
                // becomes 2.5 and 5242880 becomes 5.
                float newSize = Float.parseFloat(data_size) / (1024 * 1024);
                DecimalFormat form = new DecimalFormat("##.##");
                String data_size_mb = form.format(newSize);
                // Arguments go in the order name, content URI, file path, duration, size; the file
                // path comes from a second query on the content URI.
                final WriteMyVideo video = new WriteMyVideo(data_title, originalPath.toString(),
                        getRealPathFromURI(getApplicationContext(), originalPath),
                        data_duration, data_size_mb);
                Log.e("", "File Path" + getRealPathFromURI(getApplicationContext(), originalPath));
                File file = new File(getRealPathFromURI(getApplicationContext(), originalPath));
                Log.e("", "File Exist Or not" + file.exists());
                // only list videos whose file still exists
                if (file.exists()) {
                    videoList.add(video);
                    Log.v("mp3arraylist", "" + videoList.size());
                }

            } while (ecursor.moveToNext());
        }

        // An empty list hides the grid and shows tv_msg; otherwise a new adapter is built over the
        // static videoList each time this runs.
        if (videoList.size() == 0) {
            tv_msg.setVisibility(View.VISIBLE);
            gridvid.setVisibility(View.GONE);
        } else {
            tv_msg.setVisibility(View.GONE);
            gridvid.setVisibility(View.VISIBLE);

            adapter = new WriteMyvideoAdapter(WriteCreationActivity.this, videoList);
            gridvid.setAdapter(adapter);

        }

    }

    /**
     * Looks up the DATA column, the stored file path, for one content URI and returns the first
     * row's value. The URI is expected to match a row, and the finally block closes the cursor
     * even if the lookup throws.
     */
    public String getRealPathFromURI(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {
                    MediaStore.Images.Media.DATA
            };
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Initialises the process-wide ImageLoader singleton with memory and disk caching, resetting
     * views before each load; WriteStickerActivity initialises the same singleton with its own
     * configuration.
     */
    private void initImageLoader() {
        DisplayImageOptions displayOptions;
        ImageLoaderConfiguration config;
        imgLoader = ImageLoader.getInstance();
        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisc(true).resetViewBeforeLoading(true)
                .build();
        config = new ImageLoaderConfiguration.Builder(WriteCreationActivity.this)
                .defaultDisplayImageOptions(displayOptions).build();
        imgLoader.init(config);

    }

    /**
     * Returns the current row's _ID as a decimal string, the form Uri.withAppendedPath needs.
     */
    private String getVideoId(Cursor aCursor) {
        int idCol = aCursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns._ID);
        return "" + aCursor.getLong(idCol);
    }

    /**
     * Ending an action mode closes the whole screen and dismisses the popup if one has been set.
     */
    @Override
    public void onActionModeFinished(ActionMode mode) {
        finish();
        if (pwindo != null) {
            pwindo.dismiss();
        }

    }

    @Override
    public void onBackPressed() {

        // Unlike the back button's listener, this path adds no NO_HISTORY flag, so the started
        // main screen stays in the back stack.
        finish();
        Intent i = new Intent(WriteCreationActivity.this, WriteMainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        WriteCreationActivity.this.startActivity(i);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Resets the path-selection flag in TextUtils whenever this screen becomes visible, and
        // re-adds keep-screen-on, which onStop cleared.
        TextUtils.isPathSelected = false;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        /**
         * On create banner view
         * */
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest2 = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest2);

        // prepare for a full screen ad
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.full_ad_unit_id));

        // request for full screen ad
        AdRequest interstitialRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(interstitialRequest);

    }

    @Override
    protected void onStop() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onStop();

    }

    @Override
    protected void onDestroy() {

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }

    /**
     * position is an index into videoList. The player starts first, and the ad is shown only
     * if it has already loaded.
     */
    public void callVideo(int position) {

        // The file path, not the content URI, is sent as videourl; the position travels as a
        // String, and isfrommain is set to false.
        Intent intent = new Intent(this, WriteVideoViewActivity.class);
        intent.putExtra("videourl", videoList.get(position).getOriginalPath());
        intent.putExtra("position", String.valueOf(position));
        intent.putExtra("isfrommain", false);
        startActivity(intent);
        if (mInterstitialAd.isLoaded()) {

            // show the full ad
            mInterstitialAd.show();
        }

    }

}
