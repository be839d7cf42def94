/*
 * Handles the small button of an eraser dialog: it puts the drawing view into erase mode at the
 * small size and closes the dialog, leaving the last brush size unchanged.
 */
package com.brimetec.number;

import android.app.Dialog;
import android.view.View;

class SmallEraserListener implements View.OnClickListener {

    final DrawDottedPictActivity activity; private final Dialog dialog;

    SmallEraserListener(DrawDottedPictActivity activityIn, Dialog dialogIn) {
        this.activity = activityIn;
        this.dialog = dialogIn;
    }

    public void onClick(View v) {
        //switch to erase mode
        activity.drawingView.setErase(true);
        activity.drawingView.setBrushSize(activity.smallBrushSize);
        dialog.dismiss();
    }

}
