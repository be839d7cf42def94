/*
 * Dialog button handler that cancels the dialog it was pressed on and leaves the drawing
 * unchanged.
 */
package com.brimetec.number;

import android.content.DialogInterface;

class WriteWordCancelClickListener implements DialogInterface.OnClickListener {

    final WriteWordSmallActivity activity;

    WriteWordCancelClickListener(WriteWordSmallActivity activityIn) {
        this.activity = activityIn;
    }

    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }

}
