/*
 * Draws an opaque gradient through eight fixed colours, with a round thumb at the current
 * position. Touches set an integer position from 0 to maxPosition. getColor blends the two
 * neighbouring colours in the same even spacing that the gradient uses, so the reported colour
 * matches what is drawn under the thumb.
 */
package hype.text.onvideos.writeutils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal bar of colours. Touching or dragging along it moves the position from 0 to the
 * max position; the colour is the bar's colour at that position, and the listener is told.
 */
public class ColorSeekBar extends View {

    public interface OnColorChangeListener {
        void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color);
    }

    /**
     * Eight colours give seven equal segments along the bar.
     */
    private static final int[] COLORS = {Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN,
            Color.CYAN, Color.BLUE, Color.MAGENTA, Color.WHITE};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnColorChangeListener listener;
    private float barHeight;
    private int maxPosition = 100;
    private int position;

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBarHeight(7);
    }

    /** Height of the bar in dp. */
    public void setBarHeight(float dp) {
        barHeight = dp * getResources().getDisplayMetrics().density;
        invalidate();
    }

    /** This bar has no alpha bar: its colours are always opaque. */
    public void setShowAlphaBar(boolean show) {
    }

    public void setMaxPosition(int max) {
        maxPosition = max;
        invalidate();
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.listener = listener;
    }

    /** The bar's colour at the current position; the colours are spread evenly along it. */
    public int getColor() {
        // Example with max 100: position 50 gives f = 3.5, so i = 3 (green) and t = 0.5. Blending
        // green and cyan gives rgb(0, 255, 128), because 127.5 rounds up. At position 100, f = 7
        // is clamped to i = 6 with t = 1, which gives white and keeps i + 1 inside the array.
        float f = (float) position / maxPosition * (COLORS.length - 1);
        int i = Math.min((int) f, COLORS.length - 2);
        float t = f - i;
        int a = COLORS[i], b = COLORS[i + 1];
        return Color.rgb(Math.round(Color.red(a) + t * (Color.red(b) - Color.red(a))),
                Math.round(Color.green(a) + t * (Color.green(b) - Color.green(a))),
                Math.round(Color.blue(a) + t * (Color.blue(b) - Color.blue(a))));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float top = (getHeight() - barHeight) / 2f;
        // A null positions array spreads the colours evenly, which matches getColor's segments.
        paint.setShader(new LinearGradient(0, 0, getWidth(), 0, COLORS, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, top, getWidth(), top + barHeight, paint);
        paint.setShader(null);
        paint.setColor(getColor());
        // The thumb is centred at the position's fraction of the width, and its radius is half the
        // view's height.
        canvas.drawCircle(position * getWidth() / (float) maxPosition, getHeight() / 2f, getHeight() / 2f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before layout the width is 0, which would divide by zero below. Returning false on a
        // down event also means the rest of that gesture is not delivered here.
        if (getWidth() == 0) {
            return false;
        }
        // Down, move and up all set the position. For example, with width 400 and max 100, x = 200
        // gives 50. Touches past either end clamp to 0 or max.
        position = Math.max(0, Math.min(maxPosition, Math.round(event.getX() / getWidth() * maxPosition)));
        invalidate();
        if (listener != null) {
            // The alpha argument is always 255, since this bar has no alpha bar.
            listener.onColorChangeListener(position, 255, getColor());
        }
        return true;
    }
}
