/*
 * Fades in the tapped view and replays the current number's sound. The new player replaces the
 * previous one in the activity's mediaPlayer field.
 */
package com.brimetec.number;

import android.media.MediaPlayer;
import android.view.View;

class SpellingReplayClickListener implements View.OnClickListener {

    final SpellingActivty activity;

    SpellingReplayClickListener(SpellingActivty activityIn) {
        this.activity = activityIn;
    }

    public void onClick(View view) {
        view.startAnimation(activity.fadeInAnim);
        activity.stopSound();
        activity.mediaPlayer = MediaPlayer.create(activity, activity.numberSoundRes[activity.currentIndex]);
        activity.mediaPlayer.start();

    }

}
