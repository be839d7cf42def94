package com.brimetec.number;

import android.media.MediaPlayer;

class ClockOutroSpeakRunnable implements Runnable {

    final ClockActivty activity;

    ClockOutroSpeakRunnable(ClockActivty activityIn) {
        this.activity = activityIn;
    }

    public void run() {
        // Plays oClockSound, the same clip as the intro and repeat runnables.
        activity.stopPlayback();
        activity.player = MediaPlayer.create(activity, activity.oClockSound);
        activity.player.start();
    }

}
