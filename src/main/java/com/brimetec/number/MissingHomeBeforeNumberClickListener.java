/*
 * Opens MissingBeforeNumberActivity from the MissingHomeActivity menu when the view is clicked. It
 * is started for a result, with request code 0.
 */
package com.brimetec.number;

import android.content.Intent;
import android.view.View;

class MissingHomeBeforeNumberClickListener implements View.OnClickListener {

    final MissingHomeActivity activity;

    MissingHomeBeforeNumberClickListener(MissingHomeActivity activityIn) {
        this.activity = activityIn;
    }

    public void onClick(View v) {
        Intent intent = new Intent(v.getContext(), MissingBeforeNumberActivity.class);
        activity.startActivityForResult(intent, 0);
    }

}
