package com.brimetec.number;

import android.media.MediaPlayer;

class ClockOutroSpeakRunnable implements Runnable {

    final ClockActivty activity;

    ClockOutroSpeakRunnable(ClockActivty activityIn) {
        this.activity = activityIn;
    }

    public void run() {
        // Plays introSound, the same clip as the intro and repeat runnables.
        activity.stopPlayback();
        activity.player = MediaPlayer.create(activity, activity.introSound);
        activity.player.start();
    }

}
