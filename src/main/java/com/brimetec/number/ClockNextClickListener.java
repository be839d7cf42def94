/*
 * Moves ClockActivty to the next hour and updates every part of the screen to match: the icon, the
 * label, the calendar set to that hour on the dot, the analog clock face and the hour's sound. The
 * next and previous arrows stay hidden until the delayed runnable runs. iconIds sets the cycle
 * length, so hourLabels, hourValues and soundIds each need at least that many entries.
 */
package com.brimetec.number;

import android.media.MediaPlayer;
import android.view.View;

import java.util.Calendar;

class ClockNextClickListener implements View.OnClickListener {

    final ClockActivty activity;

    ClockNextClickListener(ClockActivty activityIn) {
        this.activity = activityIn;
    }

    public void onClick(View v) {
        v.startAnimation(activity.fadeIn);
        activity.nextImage.setVisibility(View.INVISIBLE);
        activity.previousImage.setVisibility(View.INVISIBLE);

        activity.currentIndex++;
        // Wraps to 0 after the last entry: with 12 icons, index 11 becomes 12, then 12 % 12 = 0.
        activity.currentIndex = activity.currentIndex % activity.iconIds.length;
        activity.changeImage.setImageResource(activity.iconIds[activity.currentIndex]);
        activity.nameText.setText(activity.hourLabels[activity.currentIndex]);
        activity.calendar.set(Calendar.HOUR_OF_DAY, activity.hourValues[activity.currentIndex]);
        activity.calendar.set(Calendar.MINUTE, 0);
        activity.calendar.set(Calendar.SECOND, 0);
        activity.clockView.reset();
        activity.clockView.setTime(activity.hourValues[activity.currentIndex], 0, 0);
        activity.stopPlayback();
        activity.player = MediaPlayer.create(activity, activity.soundIds[activity.currentIndex]);
        activity.player.start();

        // ClockNextDelayRunnable plays oClockSound and shows the arrows again.
        v.postDelayed(new ClockNextDelayRunnable(this), 900);
    }

}
