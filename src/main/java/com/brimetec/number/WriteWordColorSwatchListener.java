/*
 * Keeps the drawing view's paint color and a preview swatch matched to a ColorPickerView as its
 * color changes.
 */
package com.brimetec.number;

import android.view.View;

class WriteWordColorSwatchListener implements ColorChangeListener {

    final WriteWordSmallActivity activity; private final ColorPickerView picker;private final  View swatch;

    WriteWordColorSwatchListener(WriteWordSmallActivity activityIn, ColorPickerView pickerIn, View swatchIn) {
        this.activity = activityIn;
        this.picker = pickerIn;
        this.swatch = swatchIn;
    }

    public void onColorChanged(int color) {
        // The color comes from the picker, not from the callback argument, and the swatch then
        // shows paintColor.
        activity.drawingView.paintColor = picker.getColor();
        swatch.setBackgroundColor(activity.drawingView.paintColor);
    }

}
