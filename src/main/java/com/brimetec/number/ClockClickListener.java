/*
 * Starts ClockActivty from the HomeActivity it was built with, so that the result comes back to
 * that activity.
 */
package com.brimetec.number;

import android.content.Intent;
import android.view.View;

class ClockClickListener implements View.OnClickListener{
	final HomeActivity homeActivity;

	ClockClickListener(final HomeActivity homeActivity){
		this.homeActivity = homeActivity;
	}

	@Override
	public void onClick(View v) {
		// Opens the clock screen and expects a result with request code 0.
		Intent i = new Intent(v.getContext(), ClockActivty.class);
		homeActivity.startActivityForResult(i, 0);
	}
}
