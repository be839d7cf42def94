/*
 * Moves SpellingActivty to the next number and wraps to the first after the last entry in
 * numberImageRes. The next button is hidden, and its animation cleared, before loadNumber sets up
 * the new word.
 */
package com.brimetec.number;

import android.view.View;

class SpellingNextClickListener implements View.OnClickListener {

    final SpellingActivty activity;

    SpellingNextClickListener(SpellingActivty activityIn) {
        this.activity = activityIn;
    }

    public void onClick(View view) {
        activity.nextButton.setVisibility(View.INVISIBLE);
        activity.nextButton.setAnimation(null);
        activity.currentIndex = activity.currentIndex + 1;
        activity.currentIndex = (activity.currentIndex) % activity.numberImageRes.length;
        activity.loadNumber();

    }

}
