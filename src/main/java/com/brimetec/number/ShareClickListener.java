/*
 * Shares a plain-text web link to the app's store page, built from the home activity's package
 * name, and lets the user choose the app through the system chooser.
 */
package com.brimetec.number;

import android.content.Intent;
import android.view.View;

class ShareClickListener implements View.OnClickListener{
	final HomeActivity homeActivity;

	ShareClickListener(final HomeActivity homeActivity){
		this.homeActivity = homeActivity;
	}

	@Override
	public void onClick(View v) {
		// Sends the app's store link through the system share chooser.
		Intent i = new Intent(Intent.ACTION_SEND);
		i.setType("text/plain");
		i.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + homeActivity.packageName);
		homeActivity.startActivity(Intent.createChooser(i, "Share"));
	}
}
