/*
 * Click handler that makes its button act like the system Back key for NumberActivty.
 */
package com.brimetec.number;

import android.view.View;

class NumberBackClickListener implements View.OnClickListener {

    final NumberActivty activity;

    NumberBackClickListener(NumberActivty activityIn) {
        this.activity = activityIn;
    }

    public void onClick(View v) {
        activity.onBackPressed();
    }

}
