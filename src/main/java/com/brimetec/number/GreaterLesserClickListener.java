/*
 * Starts LesserGreaterThanActivty from the HomeActivity it was built with, so that the result of
 * that screen comes back to the home activity.
 */
package com.brimetec.number;

import android.content.Intent;
import android.view.View;

class GreaterLesserClickListener implements View.OnClickListener{
	final HomeActivity homeActivity;

	GreaterLesserClickListener(final HomeActivity homeActivity){
		this.homeActivity = homeActivity;
	}

	@Override
	public void onClick(View v) {
		// Opens the greater/lesser screen and expects a result with request code 0.
		Intent i = new Intent(v.getContext(), LesserGreaterThanActivty.class);
		homeActivity.startActivityForResult(i, 0);
	}
}
