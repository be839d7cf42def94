/*
 * Opens MissingHomeActivity from HomeActivity on click. It is started for a result with request
 * code 0, like the other home buttons.
 */
package com.brimetec.number;

import android.content.Intent;
import android.view.View;

class HomeMissingHomeClickListener implements View.OnClickListener {

    final HomeActivity activity;

    HomeMissingHomeClickListener(HomeActivity activityIn) {
        this.activity = activityIn;
    }

    public void onClick(View v) {
        Intent intent = new Intent(v.getContext(), MissingHomeActivity.class);
        activity.startActivityForResult(intent, 0);
    }

}
