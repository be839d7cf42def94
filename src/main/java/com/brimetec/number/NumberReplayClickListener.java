/*
 * Fades in the tapped view and plays the current picture's sound again from the start. The new
 * player replaces the previous one in the activity's shared player field.
 */
package com.brimetec.number;

import android.media.MediaPlayer;
import android.view.View;

class NumberReplayClickListener implements View.OnClickListener {

    final NumberActivty activity;

    NumberReplayClickListener(NumberActivty activityIn) {
        this.activity = activityIn;
    }

    public void onClick(View v) {
        v.startAnimation(activity.fadeIn);
        activity.stopPlayback();
        activity.player = MediaPlayer.create(activity, activity.soundIds[activity.currentIndex]);
        activity.player.start();
    }

}
