/*
 * Runnable that swaps whatever clip ClockActivty is playing for its oClockSound clip and keeps the
 * new MediaPlayer in the activity's shared player field.
 */
package com.brimetec.number;

import android.media.MediaPlayer;

class ClockIntroSpeakRunnable implements Runnable {

    final ClockActivty activity;

    ClockIntroSpeakRunnable(ClockActivty activityIn) {
        this.activity = activityIn;
    }

    public void run() {
        // Stops the current clip first, then plays oClockSound.
        activity.stopPlayback();
        activity.player = MediaPlayer.create(activity, activity.oClockSound);
        activity.player.start();
    }

}
