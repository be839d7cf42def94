/*
 * Opens DrawDottedPictActivity from HomeActivity on click. It is started for a result with request
 * code 0, the same code the other home buttons use.
 */
package com.brimetec.number;

import android.content.Intent;
import android.view.View;

class HomeDrawDottedClickListener implements View.OnClickListener {

    final HomeActivity activity;

    HomeDrawDottedClickListener(HomeActivity activityIn) {
        this.activity = activityIn;
    }

    public void onClick(View v) {
        Intent intent = new Intent(v.getContext(), DrawDottedPictActivity.class);
        activity.startActivityForResult(intent, 0);
    }

}
