/*
 * Opens AdditionHorActivty when the bound view is tapped, started from the home activity for a
 * result with request code 0.
 */
package com.brimetec.number;

import android.content.Intent;
import android.view.View;

class AdditionClickListener implements View.OnClickListener{
	final HomeActivity homeActivity;

	AdditionClickListener(final HomeActivity homeActivity){
		this.homeActivity = homeActivity;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(v.getContext(), AdditionHorActivty.class);
		homeActivity.startActivityForResult(i, 0);
	}
}
