/*
 * Handles the medium button of a brush dialog on DrawDottedPictActivity: it turns erasing off,
 * gives the drawing view the activity's medium size, records that as the last brush size and then
 * closes the dialog.
 */
package com.brimetec.number;

import android.app.Dialog;
import android.view.View;

class MediumBrushListener implements View.OnClickListener {

    final DrawDottedPictActivity activity; private final Dialog dialog;

    MediumBrushListener(DrawDottedPictActivity activityIn, Dialog dialogIn) {
        this.activity = activityIn;
        this.dialog = dialogIn;
    }

    public void onClick(View v) {
        //switch to draw mode
        activity.drawingView.setErase(false);
        activity.drawingView.setBrushSize(activity.mediumBrushSize);
        activity.drawingView.setLastBrushSize(activity.mediumBrushSize);
        dialog.dismiss();
    }

}
