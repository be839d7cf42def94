package com.brimetec.number;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

class SpellingTileClickListener implements View.OnClickListener {

    final SpellingActivty activity;

    SpellingTileClickListener(SpellingActivty activityIn) {
        this.activity = activityIn;
    }

    public void onClick(View view) {

        // Throws ClassCastException if this listener is attached to a view that is not an
        // ImageView.
        ImageView targetTile = (ImageView) view;

        /**
         * Check if the clicked image is the correct one.
         */
        if (targetTile.getId() == activity.letterImageWords[activity.currentIndex][activity.typedCount]) {
            /**
             * If the image is correct give a nice sound of coin and set the visibility to invisible so
             * that the user cant press it again
             */
            activity.stopSound();
            // Stop the previous sound first so the coin doesn't overlap it.
            activity.mediaPlayer = MediaPlayer.create(activity, R.raw.coin);
            activity.mediaPlayer.start();
            targetTile.setClickable(false);
            targetTile.setAnimation(null);
            targetTile.setVisibility(View.INVISIBLE);
            // Append before incrementing: typedCount still indexes the letter just matched.
            activity.numberText.append(activity.spellingWords[activity.currentIndex][activity.typedCount]);
            // After the last letter typedCount equals the word length, and the check below shows
            // next.
            activity.typedCount = activity.typedCount + 1;
            /**
             * On completion show the next button - Play right sound.
             */
            if (activity.typedCount == activity.letterImageWords[activity.currentIndex].length) {
                activity.nextButton.setVisibility(View.VISIBLE);
                activity.nextButton.startAnimation(activity.fadeInContAnim);
                activity.stopSound();
                activity.mediaPlayer = MediaPlayer.create(activity, activity.numberSoundRes[activity.currentIndex]);
                activity.mediaPlayer.start();
            }
            // The text animation runs on every correct tap, including the last one.
            activity.numberText.startAnimation(activity.fadeIn5xAnim);
        } else /**
         * If the clicked image is wrong then give users a wrong sound.
         */ {
            activity.stopSound();
            // A wrong tap leaves typedCount unchanged, so the same letter must be tapped again.
            activity.mediaPlayer = MediaPlayer.create(activity, R.raw.hit);
            activity.mediaPlayer.start();
        }
    }

}
