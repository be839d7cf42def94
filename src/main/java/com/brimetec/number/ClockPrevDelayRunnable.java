package com.brimetec.number;

import android.media.MediaPlayer;
import android.view.View;

class ClockPrevDelayRunnable implements Runnable {

    final ClockPrevClickListener clickListener;

    ClockPrevDelayRunnable(ClockPrevClickListener clickListenerIn) {
        this.clickListener = clickListenerIn;
    }

    public void run() {
        // Runs 900 ms after the tap: oClockSound replaces the hour sound, then the arrows are shown
        // again.
        clickListener.activity.stopPlayback();
        clickListener.activity.player = MediaPlayer.create(clickListener.activity, clickListener.activity.oClockSound);
        clickListener.activity.player.start();
        clickListener.activity.nextImage.setVisibility(View.VISIBLE);
        clickListener.activity.previousImage.setVisibility(View.VISIBLE);
    }

}
