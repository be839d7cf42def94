/*
 * Opens a store search for the publisher's other apps. The search term is the home activity's
 * package name with its last segment cut off, so a package "x.y.z" searches for "x.y".
 */
package com.brimetec.number;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class OtherAppClickListener implements View.OnClickListener{
	final HomeActivity homeActivity;

	OtherAppClickListener(final HomeActivity homeActivity){
		this.homeActivity = homeActivity;
	}

	@Override
	public void onClick(View v) {
		// Searches the store app for the maker's apps: the package name up to its last dot.
		String maker = homeActivity.packageName.substring(0, homeActivity.packageName.lastIndexOf('.'));
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + maker));
		homeActivity.startActivity(i);
	}
}
