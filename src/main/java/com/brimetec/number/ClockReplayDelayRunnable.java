/*
 * Second step of the replay tap. After the hour clip it plays oClockSound and shows the next and
 * previous arrows again.
 */
package com.brimetec.number;

import android.media.MediaPlayer;
import android.view.View;

class ClockReplayDelayRunnable implements Runnable {

    final ClockReplayClickListener clickListener;

    ClockReplayDelayRunnable(ClockReplayClickListener clickListenerIn) {
        this.clickListener = clickListenerIn;
    }

    public void run() {
        // Runs 900 ms after the tap, replacing the replayed hour sound with oClockSound.
        clickListener.activity.stopPlayback();
        clickListener.activity.player = MediaPlayer.create(clickListener.activity, clickListener.activity.oClockSound);
        clickListener.activity.player.start();
        // While questionMode is set the arrows stay hidden, so the user cannot step away from the
        // current question.
        if (!clickListener.activity.questionMode) {
            clickListener.activity.nextImage.setVisibility(View.VISIBLE);
            clickListener.activity.previousImage.setVisibility(View.VISIBLE);
        }
    }

}
