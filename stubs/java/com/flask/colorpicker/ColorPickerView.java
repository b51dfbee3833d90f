/*
 * Draws a hue sweep under a white-to-transparent radial fade, plus a swatch of the selected colour
 * near the top-right corner; every touch event, moves included, picks a fully bright colour whose
 * saturation is rounded to steps of one over density.
 */
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the colour picker library's wheel (not served by any registry here): hue by angle,
 * saturation by distance from the centre in density steps. It starts at the initial colour, and a
 * touch selects the colour under it and tells the listener. Both wheel types draw this one wheel.
 */
public class ColorPickerView extends View {

    public enum WHEEL_TYPE { FLOWER, CIRCLE }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int selectedColor = Color.WHITE;
    private int density = 10;
    private OnColorSelectedListener listener;

    public ColorPickerView(Context context) {
        super(context);
        setMinimumHeight((int) (240 * getResources().getDisplayMetrics().density));
    }

    public void setInitialColor(int color) {
        selectedColor = color;
    }

    public void setDensity(int density) {
        this.density = density;
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = radius();
        int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++) {
            hues[i] = Color.HSVToColor(new float[] {360f * i / 6, 1, 1});
        }
        paint.setShader(new SweepGradient(cx, cy, hues, null));
        canvas.drawCircle(cx, cy, r, paint);
        paint.setShader(new RadialGradient(cx, cy, r, Color.WHITE, Color.TRANSPARENT, Shader.TileMode.CLAMP));
        canvas.drawCircle(cx, cy, r, paint);
        paint.setShader(null);
        paint.setColor(selectedColor);
        canvas.drawCircle(getWidth() - r / 4, r / 4, r / 5, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - getWidth() / 2f, dy = event.getY() - getHeight() / 2f;
        float hue = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360);
        float saturation = Math.round(Math.min(1, Math.hypot(dx, dy) / radius()) * density) / (float) density;
        selectedColor = Color.HSVToColor(new float[] {hue, saturation, 1});
        invalidate();
        if (listener != null) {
            listener.onColorSelected(selectedColor);
        }
        return true;
    }
}
