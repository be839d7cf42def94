package com.brimetec.number;

import android.media.MediaPlayer;

class ClockRepeatSpeakRunnable implements Runnable {

    final ClockActivty activity;

    ClockRepeatSpeakRunnable(ClockActivty activityIn) {
        this.activity = activityIn;
    }

    public void run() {
        // Plays oClockSound, the same clip as the intro and outro runnables.
        activity.stopPlayback();
        activity.player = MediaPlayer.create(activity, activity.oClockSound);
        activity.player.start();
    }

}
