/*
 * Runs a counting quiz in which each question shows between 1 and 19 copies of one random picture
 * in two rows of ten, and the player taps one of three numbers. showNextQuestion builds the
 * picture rows and the three choices. onClick checks the tapped choice against currentAnswer,
 * changes the score text and plays a sound, and the Next button starts a new question. The score
 * exists only as the text of correctScoreView, which getScore reads back. saveHighScore keeps a
 * short list of dated scores in shared preferences, written after wrong answers and when the
 * activity finishes for good.
 */
package com.brimetec.number;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class CountingHorActivty extends Activity implements View.OnClickListener {

	private TextView questionView;
	private TextView correctScoreView;
	private TextView wrongScoreView;
	private TextView answerView;
	private ImageView responseView;
	private ImageView firstResponseIcon;
	private ImageView secondResponseIcon;
	private ImageView thirdResponseIcon;
	private ImageView checkIcon;
	private Button firstChoiceButton;
	private Button secondChoiceButton;
	private Button thirdChoiceButton;

	private Button nextButton;
	private Random random;
	private Button plusSignButton;

	private MediaPlayer mediaPlayer;
	private int streak = 0;
	private int currentAnswer = 0;
	private int lastSelection = 0;
	private int currentChoiceValue = 0;
	private Animation fadeInAnimation;
	private int attempts = 0;

	private SharedPreferences prefs;
	/**
	 * The best score this game has saved, and the entry holding it: a later save replaces that
	 * entry, so one game keeps one entry in the list.
	 */
	private int sessionBest = 0;
	private String sessionEntry;

	private final int maxCount = 0, minCount = 0;
	private String operators[] = { "+", "+" };
	private int[][] levelRanges = { { 1, 11, 21 }, { 1, 5, 10 }, { 2, 5, 10 },
			{ 2, 3, 5 } };
	private int[][] levelRewards = { { 10, 25, 50 }, { 10, 20, 30 },
			{ 5, 10, 15 }, { 10, 50, 100 } };

	int[] numbers = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16,
			17, 18, 19, 20 };

	/**
	 * Fills the unused cells so each row still holds ten equal-width cells.
	 */
	int emptyDrawable = R.drawable.math_empty_100;

	private int questionNumber = 1;

	/**
	 * Parses whatever follows the last space, so "Score: 7" gives 7 and "Score: -2" gives -2. The
	 * view's text must end in an integer, or parseInt throws.
	 */
	private int getScore() {
		String text = correctScoreView.getText().toString();
		int idx = text.lastIndexOf(" ");
		text = text.substring(idx + 1);
		return Integer.parseInt(text);
	}

	/**
	 * iconIndex is drawn once per question, so every icon in a question shows the same picture.
	 * wrongCount keeps rising across questions.
	 */
	private int iconIndex = 0, wrongCount = 0;

	int[] iconDrawables = { R.drawable.math_apple_250, R.drawable.math_ball_250,
			R.drawable.math_drum_100, R.drawable.math_flag_250,
			R.drawable.math_ice_250, R.drawable.math_leaf_250,
			R.drawable.math_lolipop_250, R.drawable.math_mango_250,
			R.drawable.math_orange_250, R.drawable.math_sun_100,
			R.drawable.math_tamato_250, R.drawable.math_tree_250,
			R.drawable.math_ball_white_250, R.drawable.math_ballon_250,
			R.drawable.math_basket_ball_250, R.drawable.math_book_250,
			R.drawable.math_cake_250, R.drawable.math_flower_green_250,
			R.drawable.math_flower_liven_250, R.drawable.math_flower_pink_250,
			R.drawable.math_pencil_250
	};

	int[] numberSounds = { R.raw.n1, R.raw.n2, R.raw.n3, R.raw.n4, R.raw.n5,
			R.raw.n6, R.raw.n7, R.raw.n8, R.raw.n9, R.raw.n10, R.raw.n11,
			R.raw.n12, R.raw.n13, R.raw.n14, R.raw.n15, R.raw.n16, R.raw.n17,
			R.raw.n18, R.raw.n19, R.raw.n20 };

	int[] praiseSounds = { R.raw.awesome, R.raw.beautiful, R.raw.excellent,
			R.raw.fantastic, R.raw.great_job, R.raw.marvelous,
			R.raw.outstanding, R.raw.wonderful, };

	/**
	 * Reused for every question: it is filled with the answer and its two neighbours, then
	 * overwritten in shuffled order, so button i shows choices[i].
	 */
	int[] choices = { 0, 1, 2 };

	/**
	 * Returns the first size values of a shuffled copy, so size must not exceed arr.length or
	 * list.get throws. When size equals the length, the result is a shuffled copy of the whole
	 * array.
	 */
	public static int[] pickRandomSubset(int[] arr, int size) {
		List<Integer> list = new ArrayList<Integer>(arr.length);
		for (int toAdd : arr) {
			list.add(toAdd);
		}
		Collections.shuffle(list);
		int[] sub = new int[size];
		for (int i = 0; i < size; i++) {
			sub[i] = list.get(i);
		}
		return sub;
	}

	private void showNextQuestion() {
		firstChoiceButton.setVisibility(View.VISIBLE);
		secondChoiceButton.setVisibility(View.VISIBLE);
		thirdChoiceButton.setVisibility(View.VISIBLE);

		answerView.setText("= ?");

		iconIndex = random.nextInt(iconDrawables.length);
		currentChoiceValue = pickRandomNumber();
		LinearLayout first = findViewById(R.id.firstLayImage);
		LinearLayout second = findViewById(R.id.secLayImage);
		// Remove all old views that were added
		first.removeAllViews();
		second.removeAllViews();

		// The first row holds up to ten icons, the rest go to the second row
		int count1 = 0;
		int count2 = 0;

		// Worked values: 7 gives count1 = 7 and count2 = 0, while 13 gives count1 = 10 and count2
		// = 3. pickRandomNumber stays below 20, so count2 never exceeds 9.
		if ((currentChoiceValue / 10) == 0) {
			count1 = currentChoiceValue;
		} else {
			count1 = 10;
			count2 = currentChoiceValue - 10;
		}

		// A width of 0 with weight 1 splits each row's width equally among its cells. The same
		// params object is shared by every cell.
		LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lparam.weight = 1;
		for (int i = 0; i < count1; i++) {
			ImageButton lbutton = new ImageButton(this);
			lbutton.setLayoutParams(lparam);
			lbutton.setScaleType(ImageView.ScaleType.FIT_CENTER);
			lbutton.setBackgroundResource(iconDrawables[iconIndex]);

			first.addView(lbutton);
		}

		for (int i = 0; i < count2; i++) {
			ImageButton lbutton = new ImageButton(this);
			lbutton.setLayoutParams(lparam);
			lbutton.setScaleType(ImageView.ScaleType.FIT_CENTER);
			lbutton.setBackgroundResource(iconDrawables[iconIndex]);

			second.addView(lbutton);
		}

		// Pads the first row out to ten cells, for example 7 icons plus 3 empty cells.
		if (count1 != 0 && count1 != 10) {
			int count = 10 - count1;
			for (int i = 0; i < count; i++) {
				ImageButton lbutton = new ImageButton(this);
				lbutton.setLayoutParams(lparam);
				lbutton.setScaleType(ImageView.ScaleType.FIT_CENTER);
				lbutton.setBackgroundResource(emptyDrawable);
				first.addView(lbutton);
			}
		}

		// For 13, the second row gets 3 icons plus 7 empty cells.
		if (count2 != 0 && count2 != 10) {
			int count = 10 - count2;
			for (int i = 0; i < count; i++) {
				ImageButton lbutton = new ImageButton(this);
				lbutton.setLayoutParams(lparam);
				lbutton.setScaleType(ImageView.ScaleType.FIT_CENTER);
				lbutton.setBackgroundResource(emptyDrawable);
				second.addView(lbutton);
			}
		}

		// With no icons in the second row, it gets one empty cell instead of having no children at
		// all.
		if (count2 == 0) {
			for (int i = 0; i < 1; i++) {
				ImageButton lbutton = new ImageButton(this);
				lbutton.setLayoutParams(lparam);
				lbutton.setScaleType(ImageView.ScaleType.FIT_CENTER);
				lbutton.setBackgroundResource(emptyDrawable);
				second.addView(lbutton);
			}
		}

		// onClick compares the parsed number on the tapped button against this value.
		currentAnswer = currentChoiceValue;
		
		// The correct count and its two neighbours, shuffled
		choices[0] = currentChoiceValue;
		choices[1] = currentChoiceValue + 1;
		// The three values always differ, and an answer of 1 offers 0 as a choice; before
		// shuffling, 1 gives {1, 2, 0}.
		choices[2] = currentChoiceValue - 1;
		
		
		int[] temp = new int[choices.length];
		// Shuffles the three values and copies them back into choices in place.
		temp = pickRandomSubset(choices, choices.length);
		for (int i = 0; i < temp.length; i++) {
			choices[i] = temp[i];
		}

		String choiceText[] = new String[choices.length];
		for (int i = 0; i < choiceText.length; i++) {
			choiceText[i] = choices[i] + "";
		}

		// onClick later reads this text back through answerView and parses it.
		firstChoiceButton.setText(choiceText[0]);
		secondChoiceButton.setText(choiceText[1]);
		thirdChoiceButton.setText(choiceText[2]);

	}

	private int pickRandomNumber() {
		// nextInt(20) gives 0 to 19, and 0 is turned into 1. The result is therefore 1 to 19, with
		// 1 twice as likely as any other value.
		int number = random.nextInt(20);
		
		if(number == 0){
			number += 1;
		}
		return number;
	}

	/**
	 * Adds the current score to a list of at most ten entries stored in one preference string.
	 * Entries are separated by "|" and each has the form "date - score". A score of 0 or below, or
	 * not above this game's best saved one, is not stored.
	 */
	@SuppressLint("SimpleDateFormat")
	private void saveHighScore() {
		int score = getScore();
		// sessionBest starts at 0, so only positive scores are ever stored. A lower score after
		// later wrong answers adds no entry.
		if (score > sessionBest) {

			SharedPreferences.Editor editor = prefs.edit();

			// Uses the default locale's month name. The " - " joining date and score is what the
			// later split(" - ") relies on.
			SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMMM yyyy");
			String dateOutput = dateFormat.format(new Date());
			String scores = prefs.getString("highScores", "");
			// An empty string means nothing is stored yet, so the else branch writes a single
			// entry.
			if (scores.length() > 0) {

				List<NamedScore> scoreList = new ArrayList<NamedScore>();

				String[] scoreSplit = scores.split("\\|");

				for (String s : scoreSplit) {
					// Drops this game's earlier entry so the new, higher score replaces it.
					// Nulling sessionEntry means only the first matching entry is dropped, and an
					// identical entry from another game stays.
					if (s.equals(sessionEntry)) {
						sessionEntry = null;
						continue;
					}

					// Each stored entry must contain " - " followed by an integer, or the index or
					// the parse fails.
					String[] subSplit = s.split(" - ");

					scoreList.add(new NamedScore(subSplit[0], Integer
							.parseInt(subSplit[1])));
				}

				scoreList.add(new NamedScore(dateOutput, score));
				// Orders entries by NamedScore's natural ordering. The loop below keeps only the
				// first ten.
				Collections.sort(scoreList);

				StringBuilder scoreBuild = new StringBuilder("");
				for (int i = 0; i < scoreList.size(); i++) {

					if (i < 10) {
						if (i > 0)
							scoreBuild.append("|");
						scoreBuild.append(scoreList.get(i).label());
					} else
						break;
				}

				editor.putString("highScores", scoreBuild.toString());
				// commit writes synchronously, so the list is on disk before the method returns.
				editor.commit();
			} else {

				editor.putString("highScores", (dateOutput + " - " + score));
				editor.commit();
			}
			// Remembers this save so a later, higher score in the same game overwrites it instead
			// of adding a second entry.
			sessionBest = score;
			sessionEntry = dateOutput + " - " + score;
		}
	}

	/**
	 * Setting the field to null makes repeated calls do nothing. Each call site runs it before
	 * creating a new player, so only one player exists at a time.
	 */
	private void releaseMediaPlayer() {
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	@Override
	public void onClick(View v) {
		// Next shows once the question is answered, and until it is tapped the choices score no
		// more.
		if (v.getId() != R.id.next && nextButton.getVisibility() == View.VISIBLE) {
			return;
		}
		// Next is only visible after a correct answer, so this branch moves on from an answered
		// question.
		if (v.getId() == R.id.next) {
			questionNumber++;
			questionView.setText("Q." + questionNumber);
			// clear previous responses
			// increase question number
			showNextQuestion();
			nextButton.setVisibility(View.INVISIBLE);
			nextButton.setAnimation(null);
			firstResponseIcon.setVisibility(View.INVISIBLE);
			secondResponseIcon.setVisibility(View.INVISIBLE);
			thirdResponseIcon.setVisibility(View.INVISIBLE);
			checkIcon.setVisibility(View.INVISIBLE);
		} else if (v.getId() == R.id.btn0) {
			// The answer text is built as "= " plus the button's number, and substring(2) strips
			// the "= " again; for example, "= 12" gives 12. The text never ends in "?" here
			// because the button text replaces it.
			nextButton.setVisibility(View.INVISIBLE);
			checkIcon.setVisibility(View.VISIBLE);
			// check if the answer is correct
			answerView.setText("= " + firstChoiceButton.getText());
			String result = answerView.getText().toString();
			if (!result.endsWith("?")) {

				int givenAnswer = Integer.parseInt(result.substring(2));
				int score = getScore();
				// A correct answer adds one point and hides the other two choices. Showing Next
				// then blocks further choice taps through the guard at the top.
				if (givenAnswer == currentAnswer) {
					correctScoreView.setText("Score: " + (1 + score));
					checkIcon.setImageResource(R.drawable.icon_correct);
					firstResponseIcon.setImageResource(R.drawable.icon_tick);
					firstResponseIcon.setVisibility(View.VISIBLE);
					// make next button visible
					nextButton.setVisibility(View.VISIBLE);
					nextButton.startAnimation(fadeInAnimation);
					// audio feedback
					releaseMediaPlayer();
					mediaPlayer = MediaPlayer.create(CountingHorActivty.this,
							praiseSounds[random.nextInt(praiseSounds.length)]);
					mediaPlayer.start();
					secondChoiceButton.setVisibility(View.INVISIBLE);
					thirdChoiceButton.setVisibility(View.INVISIBLE);
					secondResponseIcon.setVisibility(View.INVISIBLE);
					thirdResponseIcon.setVisibility(View.INVISIBLE);
				} else {
					// Saves before the point is taken off, so the stored value is the score as it
					// stood before this mistake. Next stays hidden, so the player can try another
					// choice, and each wrong tap costs one more point.
					saveHighScore();
					wrongCount++;
					wrongScoreView.setText("Wrong: " + wrongCount);
					correctScoreView.setText("Score: " + (score - 1));
					checkIcon.setImageResource(R.drawable.icon_wrong);
					firstResponseIcon.setImageResource(R.drawable.icon_cross);
					firstResponseIcon.setVisibility(View.VISIBLE);
					// audio feedback
					releaseMediaPlayer();
					mediaPlayer = MediaPlayer.create(CountingHorActivty.this,
							R.raw.noirenex_game_over);
					mediaPlayer.start();
				}
			}
		} else if (v.getId() == R.id.btn1) {
			// Same steps as the first button, applied to the second button and its response icon.
			nextButton.setVisibility(View.INVISIBLE);
			checkIcon.setVisibility(View.VISIBLE);
			// check if the answer is correct
			answerView.setText("= " + secondChoiceButton.getText());
			String result = answerView.getText().toString();
			if (!result.endsWith("?")) {

				int givenAnswer = Integer.parseInt(result.substring(2));
				int score = getScore();
				if (givenAnswer == currentAnswer) {
					correctScoreView.setText("Score: " + (1 + score));
					checkIcon.setImageResource(R.drawable.icon_correct);
					secondResponseIcon.setImageResource(R.drawable.icon_tick);
					secondResponseIcon.setVisibility(View.VISIBLE);
					// make next button visible
					nextButton.setVisibility(View.VISIBLE);
					nextButton.startAnimation(fadeInAnimation);
					// audio feedback
					releaseMediaPlayer();
					mediaPlayer = MediaPlayer.create(CountingHorActivty.this,
							praiseSounds[random.nextInt(praiseSounds.length)]);
					mediaPlayer.start();
					firstChoiceButton.setVisibility(View.INVISIBLE);
					thirdChoiceButton.setVisibility(View.INVISIBLE);
					firstResponseIcon.setVisibility(View.INVISIBLE);
					thirdResponseIcon.setVisibility(View.INVISIBLE);
				} else {
					saveHighScore();
					wrongCount++;
					wrongScoreView.setText("Wrong: " + wrongCount);
					correctScoreView.setText("Score: " + (score - 1));
					checkIcon.setImageResource(R.drawable.icon_wrong);
					secondResponseIcon.setImageResource(R.drawable.icon_cross);
					secondResponseIcon.setVisibility(View.VISIBLE);
					// audio feedback
					releaseMediaPlayer();
					mediaPlayer = MediaPlayer.create(CountingHorActivty.this,
							R.raw.noirenex_game_over);
					mediaPlayer.start();
				}
			}
		} else if (v.getId() == R.id.btn2) {
			// Same steps as the first button, applied to the third button and its response icon.
			nextButton.setVisibility(View.INVISIBLE);
			checkIcon.setVisibility(View.VISIBLE);
			// check if the answer is correct
			answerView.setText("= " + thirdChoiceButton.getText());
			String result = answerView.getText().toString();
			if (!result.endsWith("?")) {

				int givenAnswer = Integer.parseInt(result.substring(2));
				int score = getScore();
				if (givenAnswer == currentAnswer) {
					correctScoreView.setText("Score: " + (1 + score));
					checkIcon.setImageResource(R.drawable.icon_correct);
					thirdResponseIcon.setImageResource(R.drawable.icon_tick);
					thirdResponseIcon.setVisibility(View.VISIBLE);
					// make next button visible
					nextButton.setVisibility(View.VISIBLE);
					nextButton.startAnimation(fadeInAnimation);
					// audio feedback
					releaseMediaPlayer();
					mediaPlayer = MediaPlayer.create(CountingHorActivty.this,
							praiseSounds[random.nextInt(praiseSounds.length)]);
					mediaPlayer.start();
					firstChoiceButton.setVisibility(View.INVISIBLE);
					secondChoiceButton.setVisibility(View.INVISIBLE);
					firstResponseIcon.setVisibility(View.INVISIBLE);
					secondResponseIcon.setVisibility(View.INVISIBLE);
				} else {
					saveHighScore();
					// Here the score is lowered before wrongCount rises, but the visible result
					// matches the other two branches.
					correctScoreView.setText("Score: " + (score - 1));
					wrongCount++;
					wrongScoreView.setText("Wrong: " + wrongCount);
					checkIcon.setImageResource(R.drawable.icon_wrong);
					thirdResponseIcon.setImageResource(R.drawable.icon_cross);
					thirdResponseIcon.setVisibility(View.VISIBLE);
					// audio feedback
					releaseMediaPlayer();
					mediaPlayer = MediaPlayer.create(CountingHorActivty.this,
							R.raw.noirenex_game_over);
					mediaPlayer.start();
				}

			}

		}

		else {
			// Any other clicked view must carry an integer tag. The first digit replaces the "?"
			// placeholder and later digits are appended, so tags 1 then 2 give "= 12".
			int chosenNumber = Integer.parseInt(v.getTag().toString());
			String result = answerView.getText().toString();
			if (result.endsWith("?")) {
				answerView.setText("= " + chosenNumber);
			} else
				answerView.append("" + chosenNumber);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.count_hor_number);

		// This preferences file holds the "highScores" list that saveHighScore reads and rewrites.
		prefs = getSharedPreferences("CountNumbersFile", MODE_PRIVATE);

		fadeInAnimation = AnimationUtils.loadAnimation(this,
				R.anim.fade_in_anim_cont);

		questionView = findViewById(R.id.question);
		correctScoreView = findViewById(R.id.correct_score);
		wrongScoreView = findViewById(R.id.wrong_score);
		answerView = findViewById(R.id.answer);
		responseView = findViewById(R.id.response);
		firstResponseIcon = findViewById(R.id.response0);
		secondResponseIcon = findViewById(R.id.response1);
		thirdResponseIcon = findViewById(R.id.response2);
		responseView.setVisibility(View.INVISIBLE);

		firstChoiceButton = findViewById(R.id.btn0);
		secondChoiceButton = findViewById(R.id.btn1);
		thirdChoiceButton = findViewById(R.id.btn2);
		checkIcon = findViewById(R.id.check);
		nextButton = findViewById(R.id.next);
		plusSignButton = findViewById(R.id.sign_plus);

		firstChoiceButton.setOnClickListener(this);
		secondChoiceButton.setOnClickListener(this);
		thirdChoiceButton.setOnClickListener(this);

		// Only the score and this game's saved entry survive recreation. The question number and
		// wrong count start again, and a new question is drawn.
		if (savedInstanceState != null) {
			// getInt returns 0 for a missing key, so a bundle without a score restores "Score: 0".
			int score = savedInstanceState.getInt("score");
			correctScoreView.setText("Score: " + score);
			sessionBest = savedInstanceState.getInt("sessionBest");
			sessionEntry = savedInstanceState.getString("sessionEntry");
		}

		nextButton.setOnClickListener(this);

		// random must exist before showNextQuestion, which draws the icon, the count and the
		// shuffle from it.
		random = new Random();

		showNextQuestion();

		nextButton.setVisibility(View.INVISIBLE);
		firstResponseIcon.setVisibility(View.INVISIBLE);
		secondResponseIcon.setVisibility(View.INVISIBLE);
		thirdResponseIcon.setVisibility(View.INVISIBLE);
		checkIcon.setVisibility(View.INVISIBLE);

		questionView.setText("Q." + questionNumber);

		// Plays the opening sound, releasing any earlier player first.
		releaseMediaPlayer();
		mediaPlayer = MediaPlayer.create(CountingHorActivty.this,
				R.raw.number_counting);
		mediaPlayer.start();

	}

	@Override
	protected void onDestroy() {
		// Saves the score when the activity ends, besides the save made on each wrong answer. A
		// recreated activity goes on with the score and saves it later.
		if (!isChangingConfigurations()) saveHighScore();
		releaseMediaPlayer();
		super.onDestroy();
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		// Stores the score parsed from the view text, because no field holds it. Restoring
		// sessionBest and sessionEntry lets a recreated activity keep replacing the same list
		// entry.
		savedInstanceState.putInt("score", getScore());
		savedInstanceState.putInt("sessionBest", sessionBest);
		savedInstanceState.putString("sessionEntry", sessionEntry);
		super.onSaveInstanceState(savedInstanceState);
	}

	@Override
	protected void onStop() {
		// Nothing is paused or saved here; the player is released only by releaseMediaPlayer
		// calls, including the one in onDestroy.
		super.onStop();
	}
}
