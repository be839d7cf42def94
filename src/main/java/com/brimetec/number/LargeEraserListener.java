/*
 * Handles the large button of an eraser dialog: it puts the drawing view into erase mode at the
 * large size and closes the dialog, leaving the last brush size as it was.
 */
package com.brimetec.number;

import android.app.Dialog;
import android.view.View;

class LargeEraserListener implements View.OnClickListener {

    final DrawDottedPictActivity activity; private final Dialog dialog;

    LargeEraserListener(DrawDottedPictActivity activityIn, Dialog dialogIn) {
        this.activity = activityIn;
        this.dialog = dialogIn;
    }

    public void onClick(View v) {
        //switch to erase mode
        activity.drawingView.setErase(true);
        activity.drawingView.setBrushSize(activity.largeBrushSize);
        dialog.dismiss();
    }

}
