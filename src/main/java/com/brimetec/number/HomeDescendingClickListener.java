/*
 * Opens DescendingActivity from HomeActivity when the view is clicked. It is started for a result,
 * with request code 0.
 */
package com.brimetec.number;

import android.content.Intent;
import android.view.View;

class HomeDescendingClickListener implements View.OnClickListener {

    final HomeActivity activity;

    HomeDescendingClickListener(HomeActivity activityIn) {
        this.activity = activityIn;
    }

    public void onClick(View v) {
        Intent intent = new Intent(v.getContext(), DescendingActivity.class);
        activity.startActivityForResult(intent, 0);
    }

}
