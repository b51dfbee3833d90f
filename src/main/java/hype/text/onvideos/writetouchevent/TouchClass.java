/*
 * Lets the user drag an ImageView with one finger while keeping it inside a width-by-height area
 * given at construction. On press it records the offset between the raw touch point and the view's
 * current translation. On each move it applies the new translation and then pushes the view back
 * to the nearest edge or corner if it has crossed the bounds. Each touch also clears the shared
 * Utils.appflg flag.
 */
package hype.text.onvideos.writetouchevent;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import hype.text.onvideos.writeutils.Utils;

public class TouchClass implements View.OnTouchListener {

    private int _xDelta;
    private int _yDelta;
    Bitmap bitmap = null;
    private static Bitmap bm = null;
    private int whieght = 0;
    private int wwidth = 0;
    private int imghieght = 0;
    private int imgwidth = 0;
    Context context = null;

    /**
     * wt and ht are the bounds in pixels that the view is kept within; they are stored once and
     * never updated.
     */
    public TouchClass(Context c, int wt, int ht) {
        wwidth = wt;
        whieght = ht;
        context = c;
    }


    @Override
    public boolean onTouch(View view, MotionEvent event) {
        ImageView tv1 = (ImageView) view;
        Utils.appflg=false;
        final int X = (int) event.getRawX();
        final int Y = (int) event.getRawY();
        // The view size is read on every event, so the bounds checks below follow the view's
        // current size.
        imgwidth = tv1.getWidth();
        imghieght = tv1.getHeight();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The offset is the raw touch point minus the translation, so a later move sets
                // translation to raw minus offset and the finger stays on the same spot of the
                // view: touching at X=300 with translationX 100 gives _xDelta 200, and moving to
                // 350 sets translationX to 150.
                _xDelta = (int) (X - tv1.getTranslationX());
                _yDelta = (int) (Y - tv1.getTranslationY());
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                break;
            case MotionEvent.ACTION_POINTER_UP:
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                // The drag is applied only while the view lies inside the bounds; once it is
                // outside, the clamp below must pull it back before another move can take effect.
                if (tv1.getX() >= 0 && tv1.getY() >= 0 && tv1.getX() <= wwidth - imgwidth && tv1.getY() <= whieght - imghieght) {
                    tv1.setTranslationX(X - _xDelta);
                    tv1.setTranslationY(Y - _yDelta);
                }
                {
                    // Clamp the view back inside the bounds
                    if (tv1.getX() <= 0 && tv1.getY() <= 0) {
                        // Corner cases are tested before single edges, because the lone X or Y
                        // checks further down would otherwise catch a corner and reset only one
                        // axis.
                        tv1.setTranslationX(0);
                        tv1.setTranslationY(0);
                    } else if (tv1.getY() <= 0 && tv1.getX() >= wwidth - imgwidth) {

                        tv1.setTranslationY(0);
                        tv1.setTranslationX(wwidth - imgwidth);
                    } else if (tv1.getY() >= whieght - imghieght && tv1.getX() <= 0) {
                        tv1.setTranslationX(0);
                        tv1.setTranslationY(whieght - imghieght);
                    } else if (tv1.getX() <= 0) {
                        tv1.setTranslationX(0);
                    } else if (tv1.getY() <= 0) {
                        tv1.setTranslationY(0);
                    } else if (tv1.getX() >= wwidth - imgwidth && tv1.getY() >= whieght - imghieght) {
                        tv1.setTranslationX(wwidth - imgwidth);
                        tv1.setTranslationY(whieght - imghieght);
                    } else if (tv1.getX() >= wwidth - imgwidth) {
                        // With wwidth 1080 and imgwidth 200, the translation is capped at 880.
                        tv1.setTranslationX(wwidth - imgwidth);
                    } else if (tv1.getY() >= whieght - imghieght) {

                        tv1.setTranslationY(whieght - imghieght);
                    }

                }
                break;
        }
        // Returning true consumes every event, so this view keeps receiving the rest of the
        // gesture.
        return true;
    }
}
