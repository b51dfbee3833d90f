/*
 * Entry screen after the splash. Each button starts its screen with an empty intent, so nothing
 * comes back through an activity result. Instead, onResume reads the static results that the
 * add-text and sticker screens leave behind and puts them into the preview's two image views. Each
 * view gets a drag listener bounded by the preview's size.
 */
package hype.text.onvideos;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import hype.text.onvideos.writetouchevent.TouchClass;
import hype.text.onvideos.writeutils.Utils;

/**
 * Main screen. Its buttons open the add-text, sticker, my-creation and privacy-policy screens,
 * and its preview shows the saved text and the picked sticker, each dragged within the preview.
 */
public class WriteMainActivity extends Activity {

    FrameLayout preview;
    ImageView txtimg, stickerimg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        preview = findViewById(R.id.preview);
        txtimg = findViewById(R.id.txtimg);
        stickerimg = findViewById(R.id.stickerimg);

        opens(R.id.btnaddtext, WriteAddTextActivity.class);
        opens(R.id.btnsticker, WriteStickerActivity.class);
        opens(R.id.btnmycreation, WriteCreationActivity.class);
        opens(R.id.btnprivacy, PrivacyPolicyActivity.class);
    }

    /**
     * Starts a new instance of the given screen on every click. The buttons therefore pass no data
     * either way.
     */
    private void opens(int buttonId, final Class<? extends Activity> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WriteMainActivity.this, screen));
            }
        });
    }

    /**
     * Runs on the first start and again on every return from another screen, so the preview
     * follows the latest save. A saveflag other than 1 leaves the text view as it was, and a null
     * sticker bitmap leaves the sticker view as it was.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (WriteAddTextActivity.saveflag == 1) {
            show(txtimg, WriteAddTextActivity.bmap);
        }
        if (WriteStickerActivity.bmp != null) {
            show(stickerimg, WriteStickerActivity.bmp);
        }
    }

    /** Shows the bitmap in the view, dragged within the preview (the screen before it is laid out). */
    private void show(ImageView view, Bitmap bitmap) {
        view.setImageBitmap(bitmap);
        // During the first onResume the preview has not been laid out and measures 0, so the
        // screen size takes its place. These bounds are taken once, each time show runs, and the
        // new TouchClass replaces any earlier listener on the view.
        int width = preview.getWidth() > 0 ? preview.getWidth() : Utils.getScreenWidth();
        int height = preview.getHeight() > 0 ? preview.getHeight() : Utils.getScreenHeight();
        view.setOnTouchListener(new TouchClass(this, width, height));
    }
}
