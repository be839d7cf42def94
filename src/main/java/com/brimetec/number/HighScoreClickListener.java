/*
 * Starts ScoreActivity from the HomeActivity it was built with, so that the result of the high
 * score screen comes back to it.
 */
package com.brimetec.number;

import android.content.Intent;
import android.view.View;

class HighScoreClickListener implements View.OnClickListener{
	final HomeActivity homeActivity;

	HighScoreClickListener(final HomeActivity homeActivity){
		this.homeActivity = homeActivity;
	}

	@Override
	public void onClick(View v) {
		// Opens the high score screen and expects a result with request code 0.
		Intent i = new Intent(v.getContext(), ScoreActivity.class);
		homeActivity.startActivityForResult(i, 0);
	}
}
