/*
 * Teaches clock hours with a clock view in two modes. In browsing mode, the next and previous
 * images and the label step through hours 1 to 12 using helper listeners that are given this
 * activity. In quiz mode, the clock shows a random hour and three buttons offer distinct hour
 * numbers. onCreate binds the views and listeners, updateModeViews shows the current mode's
 * controls, and onClick handles mode switches, new questions and answers. newQuestion sets
 * correctHour, choices and currentIndex for the answer branches to read, and the single player
 * field is released by stopPlayback before each new sound and on destroy.
 */
package com.brimetec.number;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class ClockActivty extends Activity implements View.OnClickListener{

	ImageView changeImage;
	MediaPlayer player;
	/**
	 * The clock face; newQuestion resets it and sets it to the quiz hour, and onCreate starts it
	 * at hour 1.
	 */
	ChronometerBase clockView;
	Animation fadeIn;
	ImageView nextImage;
	ImageView previousImage;
	private ImageView homeImage;
	TextView nameText;

	private RelativeLayout answerLayout;
	private ImageView questionModeImage;
	private ImageView clockModeImage;
	private TextView questionText;
	private Button nextButton;

	private ImageView responseImage0;
	private ImageView responseImage1;
	private ImageView responseImage2;

	private Button answerButton0;
	private Button answerButton1;
	private Button answerButton2;

	private Random random;
	/**
	 * Chooses which controls updateModeViews shows; the mode buttons in onClick set it.
	 */
	boolean questionMode = false;
	/**
	 * The hour to guess, 1 to 12, kept apart from choices because shuffling moves the correct
	 * value to a random slot.
	 */
	private int correctHour = 0;
	private int firstChoice = 0;
	private int secondChoice = 0;
	private int thirdChoice = 0;

	Calendar calendar;
	/**
	 * Index into iconIds, soundIds and hourLabels, 0 to 11; hour h maps to index h - 1, so hour 12
	 * uses index 11.
	 */
	int currentIndex = 0;

	int[] iconIds = new int[] { R.drawable.icon_n1, R.drawable.icon_n2,
			R.drawable.icon_n3, R.drawable.icon_n4, R.drawable.icon_n5,
			R.drawable.icon_n6, R.drawable.icon_n7, R.drawable.icon_n8,
			R.drawable.icon_n9, R.drawable.icon_n10, R.drawable.icon_n11,
			R.drawable.icon_n12 };
	int[] soundIds = new int[] { R.raw.n1, R.raw.n2, R.raw.n3, R.raw.n4,
			R.raw.n5, R.raw.n6, R.raw.n7, R.raw.n8, R.raw.n9, R.raw.n10,
			R.raw.n11, R.raw.n12 };

	int oClockSound = R.raw.o_clock2;
	String[] hourLabels = new String[] { "1  O'Clock", "2  O'Clock",
			"3  O'Clock", "4  O'Clock", "5  O'Clock", "6  O'Clock",
			"7  O'Clock", "8  O'Clock", "9  O'Clock", "10  O'Clock",
			"11  O'Clock", "12  O'Clock" };
	int[] hourValues = new int[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12 };

	/**
	 * Quiz mode hides the next and previous images and blanks the label, so only the answers and
	 * question text remain. Browsing mode restores the label from currentIndex, so the hour last
	 * quizzed is shown after switching back.
	 */
	private void updateModeViews() {

		if (questionMode) {
			questionModeImage.setVisibility(View.INVISIBLE);
			clockModeImage.setVisibility(View.VISIBLE);
			answerLayout.setVisibility(View.VISIBLE);
			nextButton.setVisibility(View.VISIBLE);
			previousImage.setVisibility(View.INVISIBLE);
			nextImage.setVisibility(View.INVISIBLE);
			nameText.setText("");
			questionText.setVisibility(View.VISIBLE);
		} else {
			answerLayout.setVisibility(View.INVISIBLE);
			questionModeImage.setVisibility(View.VISIBLE);
			clockModeImage.setVisibility(View.INVISIBLE);
			nextImage.setVisibility(View.VISIBLE);
			previousImage.setVisibility(View.VISIBLE);
			nextButton.setVisibility(View.INVISIBLE);
			nameText.setVisibility(View.VISIBLE);
			nameText.setText(hourLabels[currentIndex]);
			questionText.setVisibility(View.INVISIBLE);
		}

	}

	/**
	 * After newQuestion, slot i holds the hour shown on answer button i.
	 */
	int[] choices = new int[] { 0, 1, 2 };

	/**
	 * Copies items into a list, shuffles it, and returns the first count entries, so the result is
	 * a random pick without repeats. count must not exceed items.length, or list.get throws; count
	 * 0 gives an empty array. The items array itself is left in its original order.
	 */
	public static int[] pickRandom(int[] items, int count) {

		List<Integer> list = new ArrayList<Integer>(items.length);
		for (int i : items)
			list.add(i);

		Collections.shuffle(list);

		int[] picked = new int[count];
		for (int i = 0; i < count; ++i)
			picked[i] = list.get(i);

		return picked;
	}

	/**
	 * Makes all three answer buttons visible again, because a correct answer hides the other two.
	 */
	private void newQuestion() {
		answerButton0.setVisibility(View.VISIBLE);
		answerButton1.setVisibility(View.VISIBLE);
		answerButton2.setVisibility(View.VISIBLE);

		firstChoice = randomHour();
		secondChoice = randomHour();
		thirdChoice = randomHour();

		// Rerolls until each choice differs from the earlier ones. For example, draws of 7, 3 and
		// 7 keep rerolling the third until it is neither 7 nor 3.
		while (secondChoice == firstChoice) {

			secondChoice = randomHour();

		}

		while (thirdChoice == firstChoice || thirdChoice == secondChoice) {

			thirdChoice = randomHour();

		}

		// the first choice is the hour to be guessed
		correctHour = firstChoice;
		choices[0] = firstChoice;
		choices[1] = secondChoice;
		choices[2] = thirdChoice;

		int[] newChoices = new int[choices.length];

		// Shuffles the three hours so the correct one can land on any button; correctHour still
		// records which value is right.
		newChoices = ClockActivty.pickRandom(choices, choices.length);

		for (int i = 0; i < newChoices.length; i++) {

			choices[i] = newChoices[i];

		}

		String[] choicesWords = new String[choices.length];

		for (int i = 0; i < choicesWords.length; i++) {

			// Writes plain decimals so the answer branches can read them back with
			// Integer.parseInt.
			choicesWords[i] = choices[i] + "";

		}

		answerButton0.setText(choicesWords[0]);
		answerButton1.setText(choicesWords[1]);
		answerButton2.setText(choicesWords[2]);

		clockView.reset();
		clockView.setTime(correctHour, 0, 0);

		// Aligns currentIndex with the quiz hour so the sound played on a correct answer matches
		// the clock; for example, hour 4 gives index 3 and soundIds[3], which is n4.
		currentIndex = correctHour - 1;
	}

	View.OnClickListener nextListener = new ClockNextClickListener(this);
	View.OnClickListener previousListener = new ClockPrevClickListener(this);

	/**
	 * nextInt(12) yields 0 to 11, and 0 stands for 12 as on the clock face. The result is 1 to 12,
	 * each as likely as the others.
	 */
	private int randomHour() {

		int hour = random.nextInt(12);
		if (hour == 0) {

			hour = 12;

		}

		return hour;
	}

	/**
	 * Stops and releases any current player and nulls the field, so a later call does nothing and
	 * only one player is held at a time.
	 */
	final void stopPlayback() {
		if (player != null) {
			player.stop();
			player.release();
			player = null;

		}
	}

	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.next) {

			// The quiz mode is unchanged here, so updateModeViews reapplies quiz-mode views before
			// a fresh question is drawn.
			questionText.setVisibility(View.VISIBLE);
			updateModeViews();
			newQuestion();
			// Keeps the next button hidden until an answer is correct; updateModeViews has just
			// made it visible.
			nextButton.setVisibility(View.INVISIBLE);
			nextButton.setAnimation(null);

			// Clears the tick or cross marks left from the previous question.
			responseImage0.setVisibility(View.INVISIBLE);
			responseImage1.setVisibility(View.INVISIBLE);
			responseImage2.setVisibility(View.INVISIBLE);

		} else if (v.getId() == R.id.Question_Mode_Btn) {

			questionMode = true;
			updateModeViews();
			newQuestion();
			nextButton.setVisibility(View.INVISIBLE);
			nextButton.setAnimation(null);

			responseImage0.setVisibility(View.INVISIBLE);
			responseImage1.setVisibility(View.INVISIBLE);
			responseImage2.setVisibility(View.INVISIBLE);

		} else if (v.getId() == R.id.Clock_Mode_Btn) {

			// Only the views change here; currentIndex keeps the last quiz hour, so the label
			// shows that hour.
			questionMode = false;
			updateModeViews();

		} else if (v.getId() == R.id.btn0) {

			nextButton.setVisibility(View.INVISIBLE);

			// Parses the button's own text, which newQuestion set to a decimal hour; non-numeric
			// text would make parseInt throw.
			String buttonText = answerButton0.getText().toString();
			int buttonNumber = Integer.parseInt(buttonText);
			if (buttonNumber == correctHour) {

				responseImage0.setImageResource(R.drawable.icon_tick);
				responseImage0.setVisibility(View.VISIBLE);
				nextButton.setVisibility(View.VISIBLE);
				// The next button fades in only after a correct answer, and the other answers and
				// marks are hidden, so a question is finished only by a correct choice.
				nextButton.startAnimation(fadeIn);
				questionText.setVisibility(View.INVISIBLE);
				nameText.setText(correctHour + " O'Clock");
				stopPlayback();
				// The previous sound is released first, then the hour's spoken number plays.
				player = MediaPlayer.create(this, soundIds[currentIndex]);
				player.start();

				// Posts a follow-up action on the clicked view's queue, to run 900 ms later.
				v.postDelayed(new ClockIntroSpeakRunnable(this), 900);

				answerButton1.setVisibility(View.INVISIBLE);
				answerButton2.setVisibility(View.INVISIBLE);

				responseImage1.setVisibility(View.INVISIBLE);
				responseImage2.setVisibility(View.INVISIBLE);

			} else {

				// A wrong answer only marks this button and plays the game-over sound; the other
				// buttons stay visible so the child can try again.
				responseImage0.setImageResource(R.drawable.icon_cross);
				responseImage0.setVisibility(View.VISIBLE);

				stopPlayback();
				player = MediaPlayer.create(this, R.raw.noirenex_game_over);
				player.start();

			}

		} else if (v.getId() == R.id.btn1) {

			nextButton.setVisibility(View.INVISIBLE);
			String buttonText = answerButton1.getText().toString();
			// Text ending in "?" is skipped without parsing, so no mark or sound follows.
			if (!buttonText.endsWith("?")) {

				int buttonNumber = Integer.parseInt(buttonText);
				if (buttonNumber == correctHour) {

					responseImage1.setImageResource(R.drawable.icon_tick);
					responseImage1.setVisibility(View.VISIBLE);
					nextButton.setVisibility(View.VISIBLE);
					nextButton.startAnimation(fadeIn);
					questionText.setVisibility(View.INVISIBLE);
					nameText.setText(correctHour + " O'Clock");
					stopPlayback();
					player = MediaPlayer.create(this, soundIds[currentIndex]);
					player.start();

					v.postDelayed(new ClockOutroSpeakRunnable(this), 900);

					answerButton0.setVisibility(View.INVISIBLE);
					answerButton2.setVisibility(View.INVISIBLE);

					responseImage0.setVisibility(View.INVISIBLE);
					responseImage2.setVisibility(View.INVISIBLE);

				} else {

					responseImage1.setImageResource(R.drawable.icon_cross);
					responseImage1.setVisibility(View.VISIBLE);

					stopPlayback();
					player = MediaPlayer.create(this, R.raw.noirenex_game_over);
					player.start();

				}

			}

		} else if (v.getId() == R.id.btn2) {

			nextButton.setVisibility(View.INVISIBLE);
			String buttonText = answerButton2.getText().toString();
			// Text ending in "?" is skipped, as for button 1.
			if (!buttonText.endsWith("?")) {
				int buttonNumber = Integer.parseInt(buttonText);
				if (buttonNumber == correctHour) {

					responseImage2.setImageResource(R.drawable.icon_tick);
					responseImage2.setVisibility(View.VISIBLE);
					nextButton.setVisibility(View.VISIBLE);
					nextButton.startAnimation(fadeIn);
					questionText.setVisibility(View.INVISIBLE);
					nameText.setText(correctHour + " O'Clock");
					stopPlayback();
					player = MediaPlayer.create(this, soundIds[currentIndex]);
					player.start();

					v.postDelayed(new ClockRepeatSpeakRunnable(this), 900);

					answerButton0.setVisibility(View.INVISIBLE);
					answerButton1.setVisibility(View.INVISIBLE);

					responseImage0.setVisibility(View.INVISIBLE);
					responseImage1.setVisibility(View.INVISIBLE);

				} else {

					responseImage2.setImageResource(R.drawable.icon_cross);
					responseImage2.setVisibility(View.VISIBLE);

					stopPlayback();
					player = MediaPlayer.create(this, R.raw.noirenex_game_over);
					player.start();

				}

			}

		}

	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.clock_page);

		// Requests a banner ad from the layout's ad view.
		AdView mAdView = findViewById(R.id.adView);

		mAdView.loadAd(new AdRequest.Builder().build());

		fadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in_anim);

		changeImage = findViewById(R.id.chgImage);
		nextImage = findViewById(R.id.NextButton);
		previousImage = findViewById(R.id.PreButton);
		homeImage = findViewById(R.id.HomeButton);
		nameText = findViewById(R.id.ColorName);
		answerLayout = findViewById(R.id.RelativeLayout_Answer);
		questionModeImage = findViewById(R.id.Question_Mode_Btn);

		clockModeImage = findViewById(R.id.Clock_Mode_Btn);
		questionText = findViewById(R.id.QuestionText);
		nextButton = findViewById(R.id.next);

		responseImage0 = findViewById(R.id.response0);
		responseImage1 = findViewById(R.id.response1);
		responseImage2 = findViewById(R.id.response2);

		answerButton0 = findViewById(R.id.btn0);
		answerButton1 = findViewById(R.id.btn1);
		answerButton2 = findViewById(R.id.btn2);

		calendar = Calendar.getInstance();
		// Sets the calendar to hour 1, the starting entry of hourValues, at zero minutes and
		// seconds.
		calendar.set(Calendar.HOUR_OF_DAY, hourValues[currentIndex]);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);

		clockView = findViewById(R.id.chronometer);
		// Browsing starts at hour 1, matching currentIndex 0 and the label set below.
		clockView.setTime(hourValues[currentIndex], 0, 0);

		nextImage.setOnClickListener(nextListener);
		previousImage.setOnClickListener(previousListener);
		nameText.setText(hourLabels[currentIndex]);

		// Tapping the large image also moves to the next hour, like the next image.
		changeImage.setOnClickListener(nextListener);

		// Created before any click can reach newQuestion, which calls randomHour.
		random = new Random();

		// Must run after every view it touches has been looked up, or it would throw on a null
		// field.
		updateModeViews();

		answerButton0.setOnClickListener(this);
		answerButton1.setOnClickListener(this);
		answerButton2.setOnClickListener(this);

		questionModeImage.setOnClickListener(this);

		clockModeImage.setOnClickListener(this);

		nextButton.setOnClickListener(this);

		homeImage.setOnClickListener(new ClockBackClickListener(this));

		nameText.setOnClickListener(new ClockReplayClickListener(this));

	}

	@Override
	public void onDestroy() {
				// Clears the clock image resource before teardown; the player is then released so
				// no sound outlives the activity.
				changeImage.setImageResource(0);
				
				System.gc();
				Runtime.getRuntime().gc();
				stopPlayback();
				
		super.onDestroy();
	}

}
