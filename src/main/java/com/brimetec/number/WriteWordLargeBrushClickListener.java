/*
 * Size-dialog button that returns the drawing view to draw mode with the activity's large brush
 * size, then closes the dialog.
 */
package com.brimetec.number;

import android.app.Dialog;
import android.view.View;

class WriteWordLargeBrushClickListener implements View.OnClickListener {

    final WriteWordSmallActivity activity;private final Dialog dialog;

    WriteWordLargeBrushClickListener(WriteWordSmallActivity activityIn, Dialog dialogIn) {
        this.activity = activityIn;
        this.dialog = dialogIn;
    }

    public void onClick(View v) {
        //switch to draw mode
        activity.drawingView.setErase(false);
        activity.drawingView.setBrushSize(activity.largeSize);
        // Also saved as the last brush size, which the eraser listeners do not do.
        activity.drawingView.setLastBrushSize(activity.largeSize);
        dialog.dismiss();
    }

}
