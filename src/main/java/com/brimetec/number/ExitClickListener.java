/*
 * Ends the whole app process on a tap, but only when the home activity's isClickAllowed check
 * accepts the tapped view.
 */
package com.brimetec.number;

import android.view.View;

class ExitClickListener implements View.OnClickListener{
	final HomeActivity homeActivity;

	ExitClickListener(final HomeActivity homeActivity){
		this.homeActivity = homeActivity;
	}

	@Override
	public void onClick(View v) {
		if(homeActivity.isClickAllowed(v))
			android.os.Process.killProcess(android.os.Process.myPid());
	}
}
