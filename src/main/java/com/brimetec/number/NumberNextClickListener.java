/*
 * Steps NumberActivty forward to the next picture, wrapping to the first one after the last, and
 * shows its bitmap, its name and its sound. imageIds sets the cycle length, so names and soundIds
 * need at least that many entries.
 */
package com.brimetec.number;

import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.view.View;

import com.brimetec.number.bitmaps.BitmapScaler;

class NumberNextClickListener implements View.OnClickListener {

    final NumberActivty activity;

    NumberNextClickListener(NumberActivty activityIn) {
        this.activity = activityIn;
    }

    public void onClick(View v) {
        v.startAnimation(activity.fadeIn);

        activity.currentIndex++;
        // Wraps to 0 after the last entry: with 10 images, index 9 becomes 10, then 10 % 10 = 0.
        activity.currentIndex = activity.currentIndex % activity.imageIds.length;
        activity.currentBitmap = BitmapFactory.decodeResource(activity.getResources(), activity.imageIds[activity.currentIndex]);

        // If the full-size decode returns null, the code tries a sampled decode requested at 250
        // by 250, then one at 100 by 100. If both fail too, the bitmap passed on is null.
        if (activity.currentBitmap == null) {
            activity.currentBitmap = BitmapScaler.decodeSampledBitmapFromResource(activity.getResources(), activity.imageIds[activity.currentIndex], 250, 250);
            if (activity.currentBitmap == null) {
                activity.currentBitmap = BitmapScaler.decodeSampledBitmapFromResource(activity.getResources(), activity.imageIds[activity.currentIndex], 100, 100);
            }
        }

        activity.pictureView.setImageBitmap(activity.currentBitmap);
        activity.nameText.setText(activity.names[activity.currentIndex]);

        activity.stopPlayback();
        activity.player = MediaPlayer.create(activity, activity.soundIds[activity.currentIndex]);
        activity.player.start();

    }

}
