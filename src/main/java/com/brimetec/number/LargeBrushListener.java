/*
 * Handles the large button of a brush dialog on DrawDottedPictActivity: it turns erasing off,
 * gives the drawing view the activity's large size, records that as the last brush size and closes
 * the dialog.
 */
package com.brimetec.number;

import android.app.Dialog;
import android.view.View;

class LargeBrushListener implements View.OnClickListener {

    final DrawDottedPictActivity activity; private final Dialog dialog;

    LargeBrushListener(DrawDottedPictActivity activityIn, Dialog dialogIn) {
        this.activity = activityIn;
        this.dialog = dialogIn;
    }

    public void onClick(View v) {
        //switch to draw mode
        activity.drawingView.setErase(false);
        activity.drawingView.setBrushSize(activity.largeBrushSize);
        activity.drawingView.setLastBrushSize(activity.largeBrushSize);
        dialog.dismiss();
    }

}
