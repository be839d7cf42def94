/*
 * Size-dialog button that switches the drawing view to erase mode at the activity's medium size,
 * then closes the dialog.
 */
package com.brimetec.number;

import android.app.Dialog;
import android.view.View;

class WriteWordMediumEraserClickListener implements View.OnClickListener {

    final WriteWordSmallActivity activity;private final Dialog dialog;

    WriteWordMediumEraserClickListener(WriteWordSmallActivity activityIn, Dialog dialogIn) {
        this.activity = activityIn;
        this.dialog = dialogIn;
    }

    public void onClick(View v) {
        //switch to erase mode
        activity.drawingView.setErase(true);
        // The last brush size is left as it was, unlike in the brush listeners.
        activity.drawingView.setBrushSize(activity.mediumSize);
        dialog.dismiss();
    }

}
