package com.brimetec.number;

import android.media.MediaPlayer;
import android.view.View;

class ClockReplayClickListener implements View.OnClickListener {

    final ClockActivty activity;

    ClockReplayClickListener(ClockActivty activityIn) {
        this.activity = activityIn;
    }

    public void onClick(View v) {
        v.startAnimation(activity.fadeIn);
        /* hide next and previous while the sound is replayed */
        activity.nextImage.setVisibility(View.INVISIBLE);
        activity.previousImage.setVisibility(View.INVISIBLE);
        activity.stopPlayback();
        activity.player = MediaPlayer.create(activity, activity.soundIds[activity.currentIndex]);
        activity.player.start();

        // After 900 ms the runnable plays oClockSound and shows the arrows, but only outside
        // question mode.
        v.postDelayed(new ClockReplayDelayRunnable(this), 900);
    }

}
