/*
 * Confirm button of the color dialog: applies the picker's color to the drawing view, then
 * dismisses the dialog.
 */
package com.brimetec.number;

import android.app.Dialog;
import android.view.View;

class WriteWordColorConfirmClickListener implements View.OnClickListener {

    final WriteWordSmallActivity activity;private final  ColorPickerView picker;private final  Dialog dialog;

    WriteWordColorConfirmClickListener(WriteWordSmallActivity activityIn, ColorPickerView pickerIn, Dialog dialogIn) {
        this.activity = activityIn;
        this.picker = pickerIn;
        this.dialog = dialogIn;
    }

    public void onClick(View v) {
        // The color is set both on the paintColor field and through setIntColor, before the dialog
        // closes.
        activity.drawingView.paintColor = picker.getColor();
        activity.drawingView.setIntColor(picker.getColor());
        dialog.dismiss();
    }

}
