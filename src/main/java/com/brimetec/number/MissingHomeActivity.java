/*
 * Shows a menu of three image buttons and connects each to its own click listener, which is given
 * this activity. Each button image is first decoded at full size. If that decode returns null, it
 * is decoded again down-sampled to 100x100, so a button whose first decode fails can still get an
 * image.
 */
package com.brimetec.number;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.brimetec.number.bitmaps.BitmapScaler;

public class MissingHomeActivity extends Activity {
	final String appPackage = "com.brimetec.number";



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.missing_home);

		ImageView beforeNumberButton = findViewById(R.id.BeforeImage);
		ImageView betweenNumberButton = findViewById(R.id.BetweenImage);
		ImageView afterNumberButton = findViewById(R.id.AfterImage);
		
		// A null result from the full decode triggers the sampled retry on the next line, and the
		// same pattern repeats for the other two buttons.
		Bitmap beforeNumberBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.home_button_before);
		if (beforeNumberBitmap==null)
		beforeNumberBitmap=BitmapScaler.decodeSampledBitmapFromResource(getResources(), R.drawable.home_button_before, 100, 100);
		beforeNumberButton.setImageBitmap(beforeNumberBitmap);

		Bitmap betweenNumberBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.home_button_between);
		if (betweenNumberBitmap==null)
		betweenNumberBitmap=BitmapScaler.decodeSampledBitmapFromResource(getResources(), R.drawable.home_button_between, 100, 100);
		betweenNumberButton.setImageBitmap(betweenNumberBitmap);

		Bitmap afterNumberBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.home_button_after);
		if (afterNumberBitmap==null)
		afterNumberBitmap=BitmapScaler.decodeSampledBitmapFromResource(getResources(), R.drawable.home_button_after, 100, 100);
		afterNumberButton.setImageBitmap(afterNumberBitmap);

		
		// Each listener receives this activity, which it can use as its context.
		beforeNumberButton.setOnClickListener(new MissingHomeBeforeNumberClickListener(this));
		betweenNumberButton.setOnClickListener(new MissingHomeNumberClickListener(this));
		afterNumberButton.setOnClickListener(new MissingHomeAfterNumberClickListener(this));
	
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}


}
