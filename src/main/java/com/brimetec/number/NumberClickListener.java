/*
 * Starts NumberActivty from the HomeActivity it was built with, so that the result of the numbers
 * screen comes back to that activity.
 */
package com.brimetec.number;

import android.content.Intent;
import android.view.View;

class NumberClickListener implements View.OnClickListener{
	final HomeActivity homeActivity;

	NumberClickListener(final HomeActivity homeActivity){
		this.homeActivity = homeActivity;
	}

	@Override
	public void onClick(View v) {
		// Opens the numbers screen and expects a result with request code 0.
		Intent i = new Intent(v.getContext(), NumberActivty.class);
		homeActivity.startActivityForResult(i, 0);
	}
}
