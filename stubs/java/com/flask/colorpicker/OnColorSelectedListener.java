package com.flask.colorpicker;

/**
 * Stand-in for the colour picker library's listener (not served by any registry here): told of
 * each colour selected on the wheel.
 */
public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
