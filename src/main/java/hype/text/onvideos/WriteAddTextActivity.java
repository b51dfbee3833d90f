/*
 * Lets the user type a line of text and style it with one of twelve fonts, a text color and an
 * offset drop shadow, then renders the result as a bitmap into the static field bmap. The font
 * rows, the color picker and the shadow dialog only record choices in shared fields: lastfont,
 * lastcolor, shadowColor, dx and dy. Nothing is rasterized until the shadow preview or the save
 * button runs textBitmap and then addShadow. textBitmap must run first, because addShadow sizes
 * its output from the bitmap it receives. Save stores the shadowed bitmap in bmap, sets saveflag
 * to 1, shows the interstitial ad if it has loaded, and finishes the activity.
 */
package hype.text.onvideos;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import hype.text.onvideos.writeeditortask.AmbilWarnaDialog;
import hype.text.onvideos.writeutils.ColorSeekBar;

public class WriteAddTextActivity extends Activity {

     /**
      * Requested in onCreate so it has time to load; save shows it only if loading has finished,
      * and never waits for it.
      */
     InterstitialAd mInterstitialAd;
    SeekBar seekBarDx,seekBarDy;
    Typeface complete;
    AmbilWarnaDialog dialog;
    private EditText edittxt;
    ColorSeekBar mcolorbgSlider;
    /**
     * Last slider values after dividing progress by 10, so each lies in 0 to 10; as fields they
     * keep their values after the dialog closes and when it is reopened.
     */
    int seekDx, seekDy;
    Bitmap shadow;

    public String textString;
    ImageView back, text3d, save, color, done3d, cancel3d, showimg;
    /**
     * Starts true and every assignment in this class sets it true, so the guards that test it
     * always pass.
     */
    boolean tmpflg = true;
    TextView textbg, txt1, txt2, txt3, txt4, txt5, txt6, txt7, txt8, txt9, txt10, txt11, txt12;
    LinearLayout textstyle;
    Typeface tsf1, tsf2, tsf3, tsf4, tsf5, tsf6, tsf7, tsf8, tsf9, tsf10, tsf11;
    boolean flllg = false;
    LinearLayout txtrl1, txtrl2, txtrl3, txtrl4, txtrl5, txtrl6, txtrl7, txtrl8, txtrl9, txtrl10, txtrl11, txtrl12;
    /**
     * Either "default" or a number "1" to "11"; textBitmap and addShadow turn a number into the
     * asset path font/<number>.ttf, so these names must match the files loaded into tsf1 to tsf11.
     */
    String lastfont = "default";
    Bitmap txtImages = null;
    /**
     * Text size in pixels passed to textBitmap; nothing here changes it, so every render uses 150.
     */
    int lastfontsize = 150;
    int lastcolor = Color.RED;
    /**
     * Static, so bmap and saveflag belong to the class rather than this instance and keep their
     * values after finish(). Each preview, each save and each highlightImage call overwrites bmap.
     */
    public static Bitmap bmap,savedImage;
    /**
     * Shadow offsets in pixels for addShadow. Both start at 0, which gives no visible shadow
     * because the shifted copy lies entirely under the text.
     */
    int dx = 0, dy = 0;
    int shadowColor = Color.RED;
    /**
     * Set to 1 only by a save with non-empty text; nothing here resets it to 0.
     */
    public static int saveflag=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_text);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.full_ad_unit_id)); //full screen ad unit id
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

        edittxt = findViewById(R.id.edittxt);
        textString = edittxt.getText().toString();
        text3d = findViewById(R.id.text3d);
        save = findViewById(R.id.save);

        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        edittxt.bringToFront();
        textstyle = findViewById(R.id.textstyle);
        textbg = findViewById(R.id.textbg);
        txt1 = findViewById(R.id.txt1);
        txt2 = findViewById(R.id.txt2);
        txt3 = findViewById(R.id.txt3);
        txt4 = findViewById(R.id.txt4);
        txt5 = findViewById(R.id.txt5);
        txt6 = findViewById(R.id.txt6);
        txt7 = findViewById(R.id.txt7);
        txt8 = findViewById(R.id.txt8);
        txt9 = findViewById(R.id.txt9);
        txt10 = findViewById(R.id.txt10);
        txt11 = findViewById(R.id.txt11);
        txt12 = findViewById(R.id.txt12);
        // Fonts for the row labels: the i-th file labels row txt(i+1) and matches lastfont value
        // i, while row txt1 keeps the system default.
        tsf1 = Typeface.createFromAsset(getAssets(), "font/1.ttf");
        tsf2 = Typeface.createFromAsset(getAssets(), "font/2.ttf");
        tsf3 = Typeface.createFromAsset(getAssets(), "font/3.ttf");
        tsf4 = Typeface.createFromAsset(getAssets(), "font/4.ttf");
        tsf5 = Typeface.createFromAsset(getAssets(), "font/5.ttf");
        tsf6 = Typeface.createFromAsset(getAssets(), "font/6.ttf");
        tsf7 = Typeface.createFromAsset(getAssets(), "font/7.ttf");
        tsf8 = Typeface.createFromAsset(getAssets(), "font/8.ttf");
        tsf9 = Typeface.createFromAsset(getAssets(), "font/9.ttf");
        tsf10 = Typeface.createFromAsset(getAssets(), "font/10.ttf");
        tsf11 = Typeface.createFromAsset(getAssets(), "font/11.ttf");

        txt2.setTypeface(tsf1);
        txt3.setTypeface(tsf2);
        txt4.setTypeface(tsf3);
        txt5.setTypeface(tsf4);
        txt6.setTypeface(tsf5);
        txt7.setTypeface(tsf6);
        txt8.setTypeface(tsf7);
        txt9.setTypeface(tsf8);
        txt10.setTypeface(tsf9);
        txt11.setTypeface(tsf10);
        txt12.setTypeface(tsf11);

        // Marks the shadow tool as active in the toolbar and opens the shadow dialog, which
        // renders its preview from the text currently in edittxt.
        text3d.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                color.setImageResource(R.drawable.unpressclr);
                text3d.setImageResource(R.drawable.largetextpress);

                openDialog3d();
            }
        });

        // Forces the soft keyboard open so the user can type straight into edittxt, once edittxt
        // is attached and has a window token.
        final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        edittxt.post(new Runnable() {
            @Override
            public void run() {
                imm.toggleSoftInputFromWindow(edittxt.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
            }
        });
        color = findViewById(R.id.btnsetcolor);
        // Swaps the toolbar icons to mark the color tool active, then opens the color picker; the
        // color takes effect only when the picker's ok button is pressed.
        color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                color.setImageResource(R.drawable.pressclr);
                text3d.setImageResource(R.drawable.largetextunpress);

                if (edittxt == null) {

                    Toast.makeText(WriteAddTextActivity.this, "Enter Text", Toast.LENGTH_SHORT).show();
                } else {

                    openColorPicker();
                }
            }
        });

        txtrl1 = findViewById(R.id.txtrl1);
        // Each row click records the font name for later rendering in lastfont, keeps its Typeface
        // in complete for the shadow dialog's done button, and shows the font in edittxt at once.
        // Row 1 uses the system default, which textBitmap recognizes by the name "default" and so
        // leaves the paint's typeface unset.
        txtrl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("text1", "yes");
                if (textString == null) {
                    textString = "" + textString;
                }

                if (tmpflg) {
                    lastfont = "default";
                }
                tmpflg = true;
                complete = Typeface.DEFAULT;
                edittxt.setTypeface(Typeface.DEFAULT);
            }
        });

        txtrl2 = findViewById(R.id.txtrl2);
        txtrl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("text1", "yes");
                if (textString == null) {
                    textString = "" + textString;
                }

                if (tmpflg) {
                    lastfont = "1";
                }
                tmpflg = true;
                complete = tsf1;
                edittxt.setTypeface(tsf1);
            }
        });

        txtrl3 = findViewById(R.id.txtrl3);
        txtrl3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("text1", "yes");
                if (textString == null) {
                    textString = "" + textString;
                }

                if (tmpflg) {
                    lastfont = "2";
                }
                tmpflg = true;
                complete = tsf2;
                edittxt.setTypeface(tsf2);
            }
        });

        txtrl4 = findViewById(R.id.txtrl4);
        txtrl4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("text1", "yes");
                if (textString == null) {
                    textString = "" + textString;
                }

                if (tmpflg) {
                    lastfont = "3";
                }
                tmpflg = true;
                complete = tsf3;
                edittxt.setTypeface(tsf3);
            }
        });

        txtrl5 = findViewById(R.id.txtrl5);
        txtrl5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("text1", "yes");
                if (textString == null) {
                    textString = "" + textString;
                }

                if (tmpflg) {
                    lastfont = "4";
                }
                tmpflg = true;
                complete = tsf4;
                edittxt.setTypeface(tsf4);
            }
        });

        txtrl6 = findViewById(R.id.txtrl6);
        txtrl6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (textString == null) {
                    textString = "" + textString;
                }

                if (tmpflg) {
                    lastfont = "5";
                }
                tmpflg = true;
                complete = tsf5;
                edittxt.setTypeface(tsf5);
            }
        });

        txtrl7 = findViewById(R.id.txtrl7);
        txtrl7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (textString == null) {
                    textString = "" + textString;
                }

                if (tmpflg) {
                    lastfont = "6";
                }
                tmpflg = true;
                complete = tsf6;
                edittxt.setTypeface(tsf6);
            }
        });

        txtrl8 = findViewById(R.id.txtrl8);
        txtrl8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (textString == null) {
                    textString = "" + textString;
                }

                if (tmpflg) {
                    lastfont = "7";
                }
                tmpflg = true;
                complete = tsf7;
                edittxt.setTypeface(tsf7);
            }
        });

        txtrl9 = findViewById(R.id.txtrl9);
        txtrl9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (textString == null) {
                    textString = "" + textString;
                }

                if (tmpflg) {
                    lastfont = "8";
                }
                tmpflg = true;
                complete = tsf8;
                edittxt.setTypeface(tsf8);
            }
        });

        txtrl10 = findViewById(R.id.txtrl10);
        txtrl10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (textString == null) {
                    textString = "" + textString;
                }

                if (tmpflg) {
                    lastfont = "9";
                }
                tmpflg = true;
                complete = tsf9;
                edittxt.setTypeface(tsf9);
            }
        });

        txtrl11 = findViewById(R.id.txtrl11);
        txtrl11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (textString == null) {
                    textString = "" + textString;
                }

                if (tmpflg) {
                    lastfont = "10";
                }
                tmpflg = true;
                complete = tsf10;
                edittxt.setTypeface(tsf10);
            }
        });

        txtrl12 = findViewById(R.id.txtrl12);
        txtrl12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (textString == null) {
                    textString = "" + textString;
                }

                if (tmpflg) {
                    lastfont = "11";
                }
                tmpflg = true;
                complete = tsf11;
                edittxt.setTypeface(tsf11);
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){
                // Rereads the text on each click, since textString is otherwise refreshed only
                // when the shadow dialog opens or its done button is pressed.
                textString = edittxt.getText().toString();

                // Empty text only shows a toast and keeps the activity open; nothing is rendered.
                if (textString.isEmpty()) {
                    Toast.makeText(WriteAddTextActivity.this, "Enter Text..!", Toast.LENGTH_SHORT).show();
                } else {
                    if (textString == null) {
                        textString = "" + textString;
                    }

                    if (tmpflg) {
                        if (textString != null) {
                            bmap = textBitmap(textString, lastfontsize, lastcolor, true, lastfont);
                        }
                        // addShadow gets the text bitmap's own size, so the output keeps that size
                        // and the text shrinks to leave room for the offset. For example dx = dy =
                        // 3 on a 300 by 175 bitmap fits the text into 297 by 172.
                        bmap = addShadow(bmap, bmap.getHeight(), bmap.getWidth(), shadowColor, 4, dx, dy, lastfont, true);
                        saveflag=1;
                    }
                    tmpflg = true;
                    // finish() runs whether or not the ad was shown, so an ad that has not loaded
                    // yet is skipped.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }
                    finish();
                }
            }
        });
    }


    /**
     * Draws a white blurred halo around the non-transparent pixels of src, then src on top, into a
     * bitmap 96 pixels wider and taller than src. Also replaces bmap with the result.
     */
    public Bitmap highlightImage(Bitmap src) {
        // create new bitmap, which will be painted and becomes
        // result image
        Bitmap bmOut = Bitmap.createBitmap(src.getWidth() + 96,
                src.getHeight() + 96, Bitmap.Config.ARGB_8888);
        // setup canvas for painting
        Canvas canvas = new Canvas(bmOut);

        // set transparent color for background
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        // create a blur paint for capturing alpha
        Paint ptBlur = new Paint();
        ptBlur.setMaskFilter(new BlurMaskFilter(15, BlurMaskFilter.Blur.NORMAL));
        int[] offsetXY = new int[2];
        // With the blur paint, extractAlpha returns the blurred alpha channel and writes into
        // offsetXY the position at which it lines up with src drawn at 0,0.
        Bitmap bmAlpha = src.extractAlpha(ptBlur, offsetXY);
        // now paint again using alpha only
        Paint ptAlphaColor = new Paint();
        ptAlphaColor.setColor(Color.WHITE);
        // The white paint colors the alpha-only bitmap white, forming the halo; it is drawn before
        // src so src stays on top.
        canvas.drawBitmap(bmAlpha, offsetXY[0], offsetXY[1], ptAlphaColor);
        // free memory
        bmAlpha.recycle();

        // paint the image source
        canvas.drawBitmap(src, 0, 0, null);
        bmap = bmOut;
        // return out final image
        return bmOut;
    }


    /**
     * Rasterizes one line of text into the smallest bitmap that holds it, with width from
     * measureText and height from ascent plus descent. If flg is false or the font name is null or
     * "default", the default typeface is kept. The result is also kept in txtImages.
     */
    public Bitmap textBitmap(String text, float textSize, int textColor, boolean flg, String fontname) {

        Paint paint = new Paint();

        paint.setTextSize(textSize);
        paint.setColor(textColor);

        paint.setTextAlign(Paint.Align.LEFT);
        // A font number is loaded from assets again on each call; the Typeface objects in tsf1 to
        // tsf11 are not reused here.
        if (flg && fontname != null && !fontname.equals("default")) {
            Typeface face = Typeface.createFromAsset(getAssets(), "font/" + fontname + ".ttf");
            paint.setTypeface(face);
        }
        float baseline = 0;

        // Adds one pixel and truncates, so a measured width of 180.4 gives 181; empty text
        // measures 0 and still gets a width of 1.
        int width = (int) (paint.measureText(text) + 1.0);

        // ascent() is negative, so negating it gives the distance from the top edge to the
        // baseline; drawing at that y puts the tallest glyphs at the top edge.
        baseline = (int) -paint.ascent();

        // With a baseline of 139 and a descent of 36.6, the height is 175, so descenders fit. The
        // text size must keep height above 0, or createBitmap throws.
        int height = (int) (baseline + paint.descent());

		// ARGB_8888 keeps per-pixel alpha, so the area around the glyphs stays transparent.
		Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// With alpha 0, makeTransparent returns a new, fully transparent bitmap of the same size,
		// so the text is drawn onto a clear background.
		image = makeTransparent(image, 0);
        Canvas canvas = new Canvas(image);
        canvas.drawText(text, 0, baseline, paint);
        // txtImages holds the latest plain text bitmap; every call overwrites it.
        txtImages = image;
        return image;

    }

    /**
     * Copies src into a new ARGB_8888 bitmap of the same size, drawn with paint alpha value from 0
     * to 255: 255 keeps src as it is, and 0 leaves the copy fully transparent.
     */
    public Bitmap makeTransparent(Bitmap src, int value) {
        int width = src.getWidth();
        int height = src.getHeight();
        Bitmap transBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(transBitmap);
        canvas.drawARGB(0, 0, 0, 0);
        // config paint
        final Paint paint = new Paint();
        paint.setAlpha(value);
        canvas.drawBitmap(src, 0, 0, paint);
        return transBitmap;
    }


    /**
     * Draws bm scaled to fit the output less the offset, with a blurred shadow in color behind it,
     * shifted by dx and dy. Only the part of the shifted copy that the text itself does not cover
     * becomes shadow, so dx = dy = 0 leaves no visible shadow. size is the blur radius.
     */
    public Bitmap addShadow(Bitmap bm, int dstHeight, int dstWidth, int color, int size, float dx, float dy, String fontname, boolean flg) {
        Bitmap mask = Bitmap.createBitmap(dstWidth, dstHeight, Bitmap.Config.ALPHA_8);
        Matrix scaleToFit = new Matrix();
        RectF src = new RectF(0, 0, bm.getWidth(), bm.getHeight());
        // Leaves dx by dy pixels free at the right and bottom so the shifted copy still fits
        // inside the output.
        RectF dst = new RectF(0, 0, dstWidth - dx, dstHeight - dy);
        // CENTER keeps the aspect ratio and centers bm in the smaller rectangle. With bm 300 by
        // 175 and dx = dy = 3, the scale is min(297/300, 172/175), about 0.983, so the text is
        // about 294.9 wide with roughly 1.1 pixels spare on each side.
        scaleToFit.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        Matrix dropShadow = new Matrix(scaleToFit);
        // Same mapping as scaleToFit, then shifted, so the shadow copy has exactly the text's
        // scaled size and lands dx to the right of it and dy below it.
        dropShadow.postTranslate(dx, dy);
        Canvas maskCanvas = new Canvas(mask);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskCanvas.drawBitmap(bm, scaleToFit, paint);
        // SRC_OUT keeps the shifted copy only where the mask is still empty, that is, where the
        // unshifted text was not drawn, and clears the unshifted text. The mask ends up holding
        // only the visible fringe of the shadow.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        maskCanvas.drawBitmap(bm, dropShadow, paint);
        BlurMaskFilter filter = new BlurMaskFilter(size, BlurMaskFilter.Blur.NORMAL);
        paint.reset();
        paint.setAntiAlias(true);
        // Drawing an ALPHA_8 bitmap uses the paint's color, so the mask comes out in the shadow
        // color, softened by the blur filter of radius size.
        paint.setColor(color);
        paint.setMaskFilter(filter);
        paint.setFilterBitmap(true);
        if (flg && fontname != null && !fontname.equals("default")) {
            Typeface face = Typeface.createFromAsset(getAssets(), "font/" + fontname + ".ttf");
            paint.setTypeface(face);
        }
        Bitmap ret = Bitmap.createBitmap(dstWidth, dstHeight, Bitmap.Config.ARGB_8888);
        Canvas retCanvas = new Canvas(ret);
        retCanvas.drawBitmap(mask, 0, 0, paint);
        // The text is drawn last with the unshifted mapping, on top of its shadow.
        retCanvas.drawBitmap(bm, scaleToFit, null);
        // The mask is used only within this call, so it is recycled before returning.
        mask.recycle();
        return ret;
    }

    /**
     * Opens the shadow dialog. It renders the current text with the saved font and color into
     * bmap, shows a shadowed preview, and renders the preview again on every offset slider move.
     * bmap here holds the text without shadow, so each slider move starts from the plain text
     * rather than adding shadow on shadow.
     */
    void openDialog3d() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Clearing these window flags lets the dialog window take input focus and work with the
        // soft keyboard.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);

        dialog.setContentView(R.layout.seek);

        showimg = dialog.findViewById(R.id.showimg);

        textString = edittxt.getText().toString();
        // Empty text still renders, as a bitmap 1 pixel wide.
        bmap = textBitmap(textString, lastfontsize, lastcolor, true, lastfont);

        shadow = addShadow(bmap, bmap.getHeight(), bmap.getWidth(), shadowColor, 4, dx, dy, lastfont, true);
        showimg.setImageBitmap(shadow);

        // Changing the color alone does not redraw the preview. The new shadowColor shows after the
        // next offset change, or on save.
        mcolorbgSlider = dialog.findViewById(R.id.colorbgSlider);
        mcolorbgSlider.setBarHeight(7);

        mcolorbgSlider.setShowAlphaBar(false);

        mcolorbgSlider.setMaxPosition(100);

        mcolorbgSlider.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
            @Override
            public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color) {

                shadowColor = mcolorbgSlider.getColor();

            }
        });

        seekBarDx = dialog.findViewById(R.id.seekBarwidth);

        // setProgress runs before the listener is set, so the thumb starts at 30 while dx keeps
        // its current value until the slider is moved.
        seekBarDx.setProgress(30);
        seekBarDx.setMax(100);
        seekBarDx.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar arg0) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {

            }

            @Override
            public void onProgressChanged(SeekBar arg0, int progress, boolean arg2) {

                // Integer division maps progress 0 to 100 onto offsets 0 to 10; progress 47 gives
                // 4.
                seekDx = progress / 10;


                dx = seekDx;

                // Draws from bmap, the plain text bitmap made when the dialog opened, so the new
                // shadow replaces the last one instead of stacking on it.
                shadow = addShadow(bmap, bmap.getHeight(), bmap.getWidth(), shadowColor, 4, dx, dy, lastfont, true);
                showimg.setImageBitmap(shadow);
                Log.e("dx", "" + dx);
            }
        });

        seekBarDy = dialog.findViewById(R.id.seekBarheight);

        seekBarDy.setProgress(30);
        seekBarDy.setMax(100);
        seekBarDy.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar arg0) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {

            }

            @Override
            public void onProgressChanged(SeekBar arg0, int progress, boolean arg2) {

                // Same mapping as the horizontal slider: progress 85 gives a vertical offset of 8.
                seekDy = progress / 10;

                dy = seekDy;

                shadow = addShadow(bmap, bmap.getHeight(), bmap.getWidth(), shadowColor, 4, dx, dy, lastfont, true);
                showimg.setImageBitmap(shadow);
                Log.e("dy", "" + dy);
            }
        });

        done3d = dialog.findViewById(R.id.done3d);
        cancel3d = dialog.findViewById(R.id.cancel3d);

        // Applies the dialog's choices to the editor. dx and dy take the last slider values, which
        // the listeners have already stored.
        done3d.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                dx = seekDx;
                dy = seekDy;
                textString = edittxt.getText().toString();
                textbg.setText(textString);
                // complete holds the Typeface of the last font row clicked; if no row has been
                // clicked it is still null.
                edittxt.setTypeface(complete);
                edittxt.setTextColor(lastcolor);

                textbg.setVisibility(View.GONE);

                // The editor's shadow uses blur 1 and a fixed offset of 5,5 pixels; only its color
                // follows shadowColor, so it does not show dx and dy.
                edittxt.setShadowLayer(1, 5, 5, shadowColor);

                edittxt.bringToFront();
                dialog.dismiss();
            }
        });

        // Only dismisses. Any dx, dy or shadowColor already changed by the sliders stays in effect
        // for the next save.
        cancel3d.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shows a color wheel that starts at blue. Live selection changes nothing. Only the ok button
     * applies the color to edittxt and stores it in lastcolor, which textBitmap uses at the next
     * render. Cancel leaves both unchanged.
     */
    public void openColorPicker() {

        com.flask.colorpicker.builder.ColorPickerDialogBuilder
                .with(this)
                .setTitle("Choose color")
                .initialColor(Color.BLUE)
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setOnColorSelectedListener(new OnColorSelectedListener() {

                    @Override
                    public void onColorSelected(int selectedColor) {
                    }
                })
                .setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {

                        edittxt.setTextColor(selectedColor);
                        lastcolor = selectedColor;
                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .build()
                .show();
    }
}
