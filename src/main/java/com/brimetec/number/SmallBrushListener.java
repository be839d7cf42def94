/*
 * Handles the small button of a brush dialog on DrawDottedPictActivity: it turns erasing off,
 * gives the drawing view the activity's small size, records that as the last brush size and closes
 * the dialog.
 */
package com.brimetec.number;

import android.app.Dialog;
import android.view.View;

class SmallBrushListener implements View.OnClickListener {

    final DrawDottedPictActivity activity; private final Dialog dialog;

    SmallBrushListener(DrawDottedPictActivity activityIn, Dialog dialogIn) {
        this.activity = activityIn;
        this.dialog = dialogIn;
    }

    public void onClick(View v) {
        //switch to draw mode
        activity.drawingView.setErase(false);
        activity.drawingView.setBrushSize(activity.smallBrushSize);
        activity.drawingView.setLastBrushSize(activity.smallBrushSize);
        dialog.dismiss();
    }

}
