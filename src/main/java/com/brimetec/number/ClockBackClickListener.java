/*
 * Click handler that makes its button act like the system Back key for ClockActivty.
 */
package com.brimetec.number;

import android.view.View;

class ClockBackClickListener implements View.OnClickListener {

    final ClockActivty activity;

    ClockBackClickListener(ClockActivty activityIn) {
        this.activity = activityIn;
    }

    public void onClick(View v) {
        activity.onBackPressed();
    }

}
