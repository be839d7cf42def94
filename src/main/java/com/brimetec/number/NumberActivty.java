/*
 * Shows one number at a time from 0 to 20 with its picture, name and recorded sound, chosen by
 * currentIndex. onCreate loads the layout and the fade-in animation, shows number 0, and gives the
 * activity itself to four listener objects: next, previous, replay on tapping the name, and home.
 * Those listeners get the activity and with it the package-visible fields. At most one MediaPlayer
 * is held at a time. stopPlayback releases it, and onDestroy calls that, so no sound outlives the
 * screen.
 */
package com.brimetec.number;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Shows the numbers 0 to 20: picture, name and sound, one at a time.
 */
public class NumberActivty extends Activity {

	ImageView pictureView;
	TextView nameText;
	MediaPlayer player;
	Animation fadeIn;
	Bitmap currentBitmap;
	/**
	 * Index into the three parallel arrays below; valid values run from 0 to 20.
	 */
	int currentIndex = 0;

	/**
	 * These arrays are indexed in parallel: index i stands for number i.
	 */
	int[] imageIds = new int[] { R.drawable.icon_n0, R.drawable.icon_n1,
			R.drawable.icon_n2, R.drawable.icon_n3, R.drawable.icon_n4,
			R.drawable.icon_n5, R.drawable.icon_n6, R.drawable.icon_n7,
			R.drawable.icon_n8, R.drawable.icon_n9, R.drawable.icon_n10,
			R.drawable.icon_n11, R.drawable.icon_n12, R.drawable.icon_n13,
			R.drawable.icon_n14, R.drawable.icon_n15, R.drawable.icon_n16,
			R.drawable.icon_n17, R.drawable.icon_n18, R.drawable.icon_n19,
			R.drawable.icon_n20 };
	/**
	 * Holds 21 entries like imageIds, so one index picks the matching sound.
	 */
	int[] soundIds = new int[] { R.raw.n0, R.raw.n1, R.raw.n2, R.raw.n3,
			R.raw.n4, R.raw.n5, R.raw.n6, R.raw.n7, R.raw.n8, R.raw.n9,
			R.raw.n10, R.raw.n11, R.raw.n12, R.raw.n13, R.raw.n14, R.raw.n15,
			R.raw.n16, R.raw.n17, R.raw.n18, R.raw.n19, R.raw.n20 };
	/**
	 * The names are written out in English and shown as they stand.
	 */
	String[] names = new String[] { "Zero", "One", "Two", "Three", "Four",
			"Five", "Six", "Seven", "Eight", "Nine", "Ten", "Eleven", "Twelve",
			"Thirteen", "Fourteen", "Fifteen", "Sixteen", "Seventeen",
			"Eighteen", "Nineteen", "Twenty" };

	/**
	 * Releases the previous player before a new one is created. Setting the field to null makes
	 * repeated calls do nothing.
	 */
	final void stopPlayback() {
		if (player != null) {
			// Stopped before release, so playback ends before the player's resources are freed.
			player.stop();
			player.release();
			player = null;
		}
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.number_page);

		fadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in_anim);

		pictureView = findViewById(R.id.ChangePicture);
		nameText = findViewById(R.id.ColorName);
		ImageView nextImage = findViewById(R.id.NextButton);
		ImageView previousImage = findViewById(R.id.PreButton);
		ImageView homeImage = findViewById(R.id.HomeButton);

		// Opens at number 0 with its picture, name and sound.
		currentBitmap = BitmapFactory.decodeResource(getResources(), imageIds[currentIndex]);
		// The decoded bitmap is kept in currentBitmap as well as shown.
		pictureView.setImageBitmap(currentBitmap);
		nameText.setText(names[currentIndex]);
		// MediaPlayer.create also prepares the player, so start can follow straight away.
		player = MediaPlayer.create(this, soundIds[currentIndex]);
		player.start();

		// Each listener is built with this activity, so it reads and changes the fields above.
		nextImage.setOnClickListener(new NumberNextClickListener(this));
		previousImage.setOnClickListener(new NumberPrevClickListener(this));
		nameText.setOnClickListener(new NumberReplayClickListener(this));
		homeImage.setOnClickListener(new NumberBackClickListener(this));
	}

	@Override
	protected void onDestroy() {
		// Releasing the player first keeps the sound from going on after the screen is gone.
		stopPlayback();
		super.onDestroy();
	}
}
