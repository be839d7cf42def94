/*
 * Opens the store's details page for the package name held by the HomeActivity, through a market:
 * link that the store app handles.
 */
package com.brimetec.number;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class RatingClickListener implements View.OnClickListener{
	final HomeActivity homeActivity;

	RatingClickListener(final HomeActivity homeActivity){
		this.homeActivity = homeActivity;
	}

	@Override
	public void onClick(View v) {
		// Opens this app's page in the store app.
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + homeActivity.packageName));
		homeActivity.startActivity(i);
	}
}
