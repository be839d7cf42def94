/*
 * Starts WriteWordSmallActivity from the HomeActivity it was built with, so that the result of the
 * write-words screen comes back to that activity.
 */
package com.brimetec.number;

import android.content.Intent;
import android.view.View;

class WriteWordsClickListener implements View.OnClickListener{
	final HomeActivity homeActivity;

	WriteWordsClickListener(final HomeActivity homeActivity){
		this.homeActivity = homeActivity;
	}

	@Override
	public void onClick(View v) {
		// Opens the write-words screen and expects a result with request code 0.
		Intent i = new Intent(v.getContext(), WriteWordSmallActivity.class);
		homeActivity.startActivityForResult(i, 0);
	}
}
