package com.brimetec.number;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brimetec.number.bitmaps.BitmapScaler;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * One screen of the descending-order game. Five numbers are drawn each round, and the player taps
 * them from largest to smallest. A round uses either 0 to 10 or 11 to 20, and which question image
 * is visible records which range is active.
 */
public class DescendingActivity extends Activity implements View.OnClickListener{

	private ImageView sequenceView0;
	private ImageView sequenceView1;
	private ImageView sequenceView2;
	private ImageView sequenceView3;
	private ImageView sequenceView4;
	private ImageButton option0;
	private ImageButton option1;
	private ImageButton option2;
	private ImageButton option3;
	private ImageButton option4;
	private ImageView checkView;
	private ImageView nextView;
	private ImageView question1View;
	private ImageView question2View;
	private TextView questionText;
	private TextView correctScoreText;
	private TextView wrongScoreText;
	private MediaPlayer mediaPlayer = null;
	private int roundState = 0;
	private LinearLayout stepsLayout;
	// used to display toasts.
	private Toast toast = null;
	private Random random;

	Random spareRandom = new Random();

	private Bitmap currentBitmap;

	private Animation fadeInAnimation;

	/**
	 * Once a round starts, this holds the five drawn values sorted from largest to smallest.
	 * sequenceStep points at the value the next tap must match.
	 */
	private int[] sequenceIndices = {0, 1, 2, 3, 4};
	int[] defaultIndices = {0, 1, 2, 3, 4};

	private SharedPreferences scorePrefs;
	/**
	 * The best score this game has saved, and the entry holding it: a later save replaces that
	 * entry, so one game keeps one entry in the list.
	 */
	private int sessionBest = 0;
	private String sessionEntry;

	private int questionNumber = 1;

	int wrongCount = 0;

	int emptyImageRes = R.drawable.empty_quest_sym_200;

	int numberImageRes[] = {

			R.drawable.icon_n0,
			R.drawable.icon_n1,
			R.drawable.icon_n2,
			R.drawable.icon_n3,
			R.drawable.icon_n4,
			R.drawable.icon_n5,
			R.drawable.icon_n6,
			R.drawable.icon_n7,
			R.drawable.icon_n8,
			R.drawable.icon_n9,
			R.drawable.icon_n10
	};

	int numberSoundRes[] = {

			R.raw.n0,
			R.raw.n1,
			R.raw.n2,
			R.raw.n3,
			R.raw.n4,
			R.raw.n5,
			R.raw.n6,
			R.raw.n7,
			R.raw.n8,
			R.raw.n9,
			R.raw.n10
	};

	
	int upperNumberImageRes[] = {

			R.drawable.icon_n11,
			R.drawable.icon_n12,
			R.drawable.icon_n13,
			R.drawable.icon_n14,
			R.drawable.icon_n15,
			R.drawable.icon_n16,
			R.drawable.icon_n17,
			R.drawable.icon_n18,
			R.drawable.icon_n19,
			R.drawable.icon_n20
	};

	int upperNumberSoundRes[] = {

			R.raw.n11,
			R.raw.n12,
			R.raw.n13,
			R.raw.n14,
			R.raw.n15,
			R.raw.n16,
			R.raw.n17,
			R.raw.n18,
			R.raw.n19,
			R.raw.n20
	};

	int[] praiseSoundRes = {

			R.raw.awesome,
			R.raw.beautiful,
			R.raw.excellent,
			R.raw.fantastic,
			R.raw.great_job,
			R.raw.marvelous,
			R.raw.outstanding,
			R.raw.wonderful
	};

	
	
	/**
	 * This shares the array first assigned to sequenceIndices. The round starters copy values into
	 * it instead of reassigning it, because sequenceIndices is later replaced by the array that
	 * Arrays.sort reorders. If optionOrder pointed at that array, the buttons would always show
	 * the values already sorted.
	 */
	int[] optionOrder = sequenceIndices;
	/**
	 * These values are array indices, not the numbers shown. numberIndices covers all 11 entries of
	 * numberImageRes. upperNumberIndices covers the 10 entries of upperNumberImageRes, so index 0
	 * there is the n11 image.
	 */
	int[] numberIndices = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
	int[] upperNumberIndices = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9};

	
	/**
	 * The score is read back from its label, so the text must end with a space and then an
	 * integer. For example, "Score: -2" gives -2.
	 */
	private int getScore() {
		String correctText = correctScoreText.getText().toString();
		return Integer.parseInt(correctText.substring(correctText.lastIndexOf(" ") + 1));
	}

	// index into the sequence of correct answers.
	int sequenceStep = 0;

	@Override
	@SuppressLint("ShowToast")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ascend_descend);

		
		// High scores for this game are kept under their own preferences file name.
		scorePrefs = this.getSharedPreferences("DescendNumbersFile", MODE_PRIVATE);

		fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in_anim_cont);
		
		AdView adView = this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT);

		questionText = findViewById(R.id.question);
		correctScoreText = findViewById(R.id.correct_score);	
		wrongScoreText = findViewById(R.id.wrong_score);	
		sequenceView0 = findViewById(R.id.sequenceImage0);
		sequenceView1 = findViewById(R.id.sequenceImage1);
		sequenceView2 = findViewById(R.id.sequenceImage2);
		sequenceView3 = findViewById(R.id.sequenceImage3);
		sequenceView4 = findViewById(R.id.sequenceImage4);
		option0 = findViewById(R.id.btn0);
		option1 = findViewById(R.id.btn1);
		option2 = findViewById(R.id.btn2);
		option3 = findViewById(R.id.btn3);
		option4 = findViewById(R.id.btn4);
		checkView = findViewById(R.id.check);
		nextView = findViewById(R.id.next);
		question1View = findViewById(R.id.Question1);
		question2View = findViewById(R.id.Question2);
		stepsLayout= findViewById(R.id.LinearLayoutSteps);

		option0.setOnClickListener(this);
		option1.setOnClickListener(this);
		option2.setOnClickListener(this);
		option3.setOnClickListener(this);
		option4.setOnClickListener(this);
		nextView.setOnClickListener(this);
		question1View.setOnClickListener(this);
		question2View.setOnClickListener(this);

		// restore score when screen orientation changes.
		if (savedInstanceState != null) {
			int savedScore = savedInstanceState.getInt("score");
			correctScoreText.setText("Score: " + savedScore);
			sessionBest = savedInstanceState.getInt("sessionBest");
			sessionEntry = savedInstanceState.getString("sessionEntry");
		}

		random = new Random();
		// The first round always uses 0 to 10. It runs before the next and check views are hidden,
		// and before the question label is set.
		startNumbersRound();
		nextView.setVisibility(View.INVISIBLE); // Make nextView invisible.
		checkView.setVisibility(View.INVISIBLE);  // Make checkView invisible.
		questionText.setText("Q." + questionNumber);
		stepsLayout.setBackgroundResource(R.drawable.bg_steps_decending);

		
		stopMusic();
		mediaPlayer = MediaPlayer.create(this, R.raw.descending_order);
		mediaPlayer.start();
	}

	@Override
	protected void onDestroy() {
		// ensure highScore is updated if app is terminated mid-comparison; a recreated activity
		// goes on with the score and saves it later.
		if (!isChangingConfigurations()) saveHighScore();
		stopMusic();
		super.onDestroy();
	}

	/**
	 * Only the score and this game's saved entry survive recreation. The wrong count, the question
	 * number and the current round start over.
	 */
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		// record the current score (for screen orientation change).
		savedInstanceState.putInt("score", getScore());
		savedInstanceState.putInt("sessionBest", sessionBest);
		savedInstanceState.putString("sessionEntry", sessionEntry);
		super.onSaveInstanceState(savedInstanceState);
	}

	/**
	 * This returns a new array and leaves the input untouched. For example, {0, 2, 4, 7, 9}
	 * becomes {9, 7, 4, 2, 0}.
	 */
	private int[] reverse(int[] numbers){
		int[] revs = new int[numbers.length];
		for(int i = 0; i < numbers.length; i++)
			revs[i] = numbers[numbers.length - 1 - i];
		return revs;
	}

	/**
	 * size must not exceed array.length, or list.get goes out of range. The picks are distinct
	 * whenever the input values are distinct.
	 */
	public static  int[] pickRandomSubset(int[] array, int size) {
		
		List<Integer> list = new ArrayList<Integer>(array.length); 
		for (int i : array) { 
		  list.add(i); 
		  } 
		Collections.shuffle(list);
		int[] result = new int[size];
		for (int n = 0; n < size; n++) {
			result[n] = list.get(n);
			}
		return result;
		
	}

	@SuppressWarnings("unused")
	private void startNumbersRound() {
		option0.setVisibility(View.VISIBLE);
		option1.setVisibility(View.VISIBLE);
		option2.setVisibility(View.VISIBLE);
		option3.setVisibility(View.VISIBLE);
		option4.setVisibility(View.VISIBLE);
		sequenceStep = 0;

		int[] picks = pickRandomSubset(numberIndices, 5);
		
		// The picks are copied in draw order, so the buttons show the numbers unsorted.
		for (int i = 0; i < picks.length; i++) {
			optionOrder[i] = picks[i];
			}
		sequenceIndices = picks;
		
		// Sorting reorders picks in place, and reversing gives the descending answer order. For
		// example, drawing {7, 2, 9, 0, 4} puts 7, 2, 9, 0, 4 on the buttons and expects 9, 7, 4,
		// 2, 0.
		Arrays.sort(sequenceIndices);
		sequenceIndices = reverse(sequenceIndices);
		
		option0.setImageResource(numberImageRes[optionOrder[0]]);
		option1.setImageResource(numberImageRes[optionOrder[1]]);
		option2.setImageResource(numberImageRes[optionOrder[2]]);
		option3.setImageResource(numberImageRes[optionOrder[3]]);
		option4.setImageResource(numberImageRes[optionOrder[4]]);

		// get an image for the current drawable.
		currentBitmap = BitmapFactory.decodeResource(getResources(), emptyImageRes);

		if (currentBitmap == null) {
			currentBitmap = BitmapScaler.decodeSampledBitmapFromResource(getResources(), emptyImageRes, 100, 100);
		}

		// reset each step of the sequence to the empty image.
		sequenceView0.setImageBitmap(currentBitmap);
		sequenceView1.setImageBitmap(currentBitmap);
		sequenceView2.setImageBitmap(currentBitmap);
		sequenceView3.setImageBitmap(currentBitmap);
		sequenceView4.setImageBitmap(currentBitmap);
		
		// These paddings step the slots down from left to right. startTensRound never resets them,
		// so they stay in effect for tens rounds.
		sequenceView0.setPadding(0,0,0,30);
		sequenceView1.setPadding(0,10,0,20);
		sequenceView2.setPadding(0,15,0,15);
		sequenceView3.setPadding(0,20,0,10);
		sequenceView4.setPadding(0,30,0,0);
		// This visibility pair is the round-mode flag. A visible question2View means a 0 to 10
		// round.
		question1View.setVisibility(View.GONE);
		question2View.setVisibility(View.VISIBLE);
	}

	/**
	 * The image comes from sequenceStep, while index only picks the slot. Callers pass
	 * sequenceStep so the two agree. Any index outside 0 to 3 lands in the last slot.
	 */
	private void showNumberImage(int index) {
		// show a new step as correct.

		// get an image for the current drawable.
		currentBitmap = BitmapFactory.decodeResource(getResources(), numberImageRes[sequenceIndices[sequenceStep]]);

		if (currentBitmap == null) {
			currentBitmap = BitmapScaler.decodeSampledBitmapFromResource(getResources(), numberImageRes[sequenceIndices[sequenceStep]], 80, 80);
		}

		// show the image at the given step of the sequence.
		if (index == 0) {
			sequenceView0.setImageBitmap(currentBitmap);
		} else if (index == 1) {
			sequenceView1.setImageBitmap(currentBitmap);
		} else if (index == 2) {
			sequenceView2.setImageBitmap(currentBitmap);
		} else if (index == 3) {
			sequenceView3.setImageBitmap(currentBitmap);
		} else {
			sequenceView4.setImageBitmap(currentBitmap);
		}
	}
	
	/**
	 * This is the same as startNumbersRound, but it draws five of the ten indices into
	 * upperNumberImageRes. It makes question1View visible to mark the tens mode.
	 */
	private void startTensRound() {
		option0.setVisibility(View.VISIBLE);
		option1.setVisibility(View.VISIBLE);
		option2.setVisibility(View.VISIBLE);
		option3.setVisibility(View.VISIBLE);
		option4.setVisibility(View.VISIBLE);
		sequenceStep = 0;
		
		int[] picks = pickRandomSubset(upperNumberIndices, 5);
		for (int i = 0; i < picks.length; i++) {
			optionOrder[i] = picks[i];
			}
		sequenceIndices = picks;

		Arrays.sort(sequenceIndices);
		sequenceIndices = reverse(sequenceIndices);

		option0.setImageResource(upperNumberImageRes[optionOrder[0]]);
		option1.setImageResource(upperNumberImageRes[optionOrder[1]]);
		option2.setImageResource(upperNumberImageRes[optionOrder[2]]);
		option3.setImageResource(upperNumberImageRes[optionOrder[3]]);
		option4.setImageResource(upperNumberImageRes[optionOrder[4]]);

		// get an image for the current drawable.
		currentBitmap = BitmapFactory.decodeResource(getResources(), emptyImageRes);

		if (currentBitmap == null) {
			currentBitmap = BitmapScaler.decodeSampledBitmapFromResource(getResources(), emptyImageRes, 100, 100);
		}

		// reset each step of the sequence to the empty image.
		sequenceView0.setImageBitmap(currentBitmap);
		sequenceView1.setImageBitmap(currentBitmap);
		sequenceView2.setImageBitmap(currentBitmap);
		sequenceView3.setImageBitmap(currentBitmap);
		sequenceView4.setImageBitmap(currentBitmap);

		question1View.setVisibility(View.VISIBLE);
		question2View.setVisibility(View.GONE);
	}
	/**
	 * As in showNumberImage, the image follows sequenceStep, and index only selects the slot.
	 */
	private void showUpperNumberImage(int index) {
		// show a new step as correct.
		// get an image for the current drawable.
		currentBitmap = BitmapFactory.decodeResource(getResources(), upperNumberImageRes[sequenceIndices[sequenceStep]]);

		if (currentBitmap == null) {
			currentBitmap = BitmapScaler.decodeSampledBitmapFromResource(getResources(), upperNumberImageRes[sequenceIndices[sequenceStep]], 80, 80);
		}
		if (index == 0) {
			sequenceView0.setImageBitmap(currentBitmap);
		} else if (index == 1) {
			sequenceView1.setImageBitmap(currentBitmap);
		} else if (index == 2) {
			sequenceView2.setImageBitmap(currentBitmap);
		} else if (index == 3) {
			sequenceView3.setImageBitmap(currentBitmap);
		} else {
			sequenceView4.setImageBitmap(currentBitmap);
		}
	}

	@SuppressLint("SimpleDateFormat")
	@SuppressWarnings("unchecked")
	private void saveHighScore() {
		int newScore = getScore();

		// A score of zero or below is never recorded, nor one not above this game's best saved one.
		if (newScore > sessionBest) {
			// get an editor for storing the highScores info.

			SharedPreferences.Editor scoreEdit = scorePrefs.edit();

			// format the current date for display.
			SimpleDateFormat df = new SimpleDateFormat("dd MMMM yyyy");
			String formattedDate = df.format(new Date());

			// get existing scores as a string.
			String highScores = scorePrefs.getString("highScores", "");

			if (highScores.length() > 0) {
				// there are existing scores.
				// we need to insert the new one, in the right place.
				List<NamedScore> scoreStrings = new ArrayList<NamedScore>();

				// make the scores into an array.
				String[] scores = highScores.split("\\|");

				// organize the high scores into name and score components.
				for (String aScore : scores) {
					// this game's earlier entry gives way to the new one.
					if (aScore.equals(sessionEntry)) {
						sessionEntry = null;
						continue;
					}
					// Every stored entry must contain " - " followed by an integer, or parsing
					// throws. label() therefore has to write entries back in the same form.
					String[] parts = aScore.split(" - ");
					scoreStrings.add(new NamedScore(parts[0], Integer.parseInt(parts[1])));
				}

				// add the new score.
				scoreStrings.add(new NamedScore(formattedDate, newScore));

				// sort the NamedScores into order.
				Collections.sort(scoreStrings);

				// rebuild the high scores string.
				StringBuilder scoreBuild = new StringBuilder("");
				// Entries past the tenth are dropped when the string is rebuilt.
				for (int s = 0; s < scoreStrings.size(); s++) {
					// only include the top 10 scores.
					if (s < 10) {
						// if this isn't the first score being added,
						// precede it with a divider for reading later.
						if (s > 0) {
							scoreBuild.append("|");
						}
						// add the current score to the string.
						scoreBuild.append(scoreStrings.get(s).label());
					}
				}

				// write the high score string to shared preferences.
				scoreEdit.putString("highScores", scoreBuild.toString());
				scoreEdit.commit();
			} else {
				// there are no scores yet
				// add the current score to shared preferences as first one
				scoreEdit.putString("highScores", formattedDate + " - " + newScore); // for display.
				scoreEdit.commit(); // save the changes.
			}
			sessionBest = newScore;
			sessionEntry = formattedDate + " - " + newScore;
		}
	}

	// stops playing the current music.
	private void stopMusic() {
		// The player is released and cleared, so later calls start fresh and never touch a
		// released player.
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}
	@Override
	public void onClick(View view) {		

		// The next round keeps the current range, which is read from whichever question image is
		// showing.
		if(view.getId() == R.id.next) {
			questionNumber++;
			questionText.setText("Q." + questionNumber);
			if(question1View.isShown()) {
				startTensRound();
			} else {
				startNumbersRound();
			}
			nextView.setVisibility(View.INVISIBLE);
			checkView.setVisibility(View.INVISIBLE);
		} else if (view.getId() == R.id.Question1) {
			startNumbersRound();
			nextView.setVisibility(View.INVISIBLE);
			nextView.setAnimation(null);
			checkView.setVisibility(View.INVISIBLE);
		} else if (view.getId() == R.id.Question2) {
			startTensRound();
			nextView.setVisibility(View.INVISIBLE);
			nextView.setAnimation(null);
			checkView.setVisibility(View.INVISIBLE);
		} else if (view.getId() == R.id.btn0) {
			nextView.setVisibility(View.INVISIBLE);
			nextView.setAnimation(null);
			checkView.setVisibility(View.VISIBLE);
			int score = getScore();

			// A tap is correct only when this button's value equals the value expected at the
			// current step.
			if (sequenceIndices[sequenceStep] == optionOrder[0]) {

				correctScoreText.setText("Score: " + ++score);
				checkView.setImageResource(R.drawable.icon_correct);
				if(question1View.isShown()) {
					stopMusic();
					mediaPlayer = MediaPlayer.create(this, upperNumberSoundRes[sequenceIndices[sequenceStep]]);
					mediaPlayer.start();
					showUpperNumberImage(sequenceStep);
				} else {
					stopMusic();
					mediaPlayer = MediaPlayer.create(this, numberSoundRes[sequenceIndices[sequenceStep]]);
					mediaPlayer.start(); 
					showNumberImage(sequenceStep);
				}
				// The used button is hidden so the same value cannot be tapped twice. Tapping
				// every button correctly brings sequenceStep to 5.
				option0.setVisibility(View.INVISIBLE);
				sequenceStep++; // increment the step through the sequence.
			} else {
				// The score is recorded before the penalty is applied. Each wrong tap therefore
				// saves the score as it stood.
				saveHighScore();
				// incorrect answer selected
				wrongCount++;

				wrongScoreText.setText("Wrong: " + wrongCount);
				// The score can go below zero. getScore still parses the minus sign.
				correctScoreText.setText("Score: " + --score);
				checkView.setImageResource(R.drawable.icon_wrong);

				stopMusic();
				mediaPlayer = MediaPlayer.create(this, R.raw.noirenex_game_over);
				mediaPlayer.start();
			}
		} 
		else if (view.getId() == R.id.btn1) {
			nextView.setVisibility(View.INVISIBLE);
			checkView.setVisibility(View.VISIBLE);
			int score = getScore();

			if (sequenceIndices[sequenceStep] == optionOrder[1]) {

				correctScoreText.setText("Score: " + ++score);
				checkView.setImageResource(R.drawable.icon_correct);
				if(question1View.isShown()) {
					stopMusic();
					mediaPlayer = MediaPlayer.create(this, upperNumberSoundRes[sequenceIndices[sequenceStep]]);
					mediaPlayer.start();
					showUpperNumberImage(sequenceStep);
				} else {
					stopMusic();
					mediaPlayer = MediaPlayer.create(this, numberSoundRes[sequenceIndices[sequenceStep]]);
					mediaPlayer.start(); 
					showNumberImage(sequenceStep);
				}
				option1.setVisibility(View.INVISIBLE);
				sequenceStep++; // increment the step through the sequence.
			} else {
				saveHighScore();
				// incorrect answer selected
				wrongCount++;

				wrongScoreText.setText("Wrong: " + wrongCount);
				correctScoreText.setText("Score: " + --score);
				checkView.setImageResource(R.drawable.icon_wrong);

				stopMusic();
				mediaPlayer = MediaPlayer.create(this, R.raw.noirenex_game_over);
				mediaPlayer.start();
			}
		} 
		else if (view.getId() == R.id.btn2) {
			nextView.setVisibility(View.INVISIBLE);
			checkView.setVisibility(View.VISIBLE);
			int score = getScore();

			if (sequenceIndices[sequenceStep] == optionOrder[2]) {

				correctScoreText.setText("Score: " + ++score);
				checkView.setImageResource(R.drawable.icon_correct);
				if(question1View.isShown()) {
					stopMusic();
					mediaPlayer = MediaPlayer.create(this, upperNumberSoundRes[sequenceIndices[sequenceStep]]);
					mediaPlayer.start();
					showUpperNumberImage(sequenceStep);
				} else {
					stopMusic();
					mediaPlayer = MediaPlayer.create(this, numberSoundRes[sequenceIndices[sequenceStep]]);
					mediaPlayer.start(); 
					showNumberImage(sequenceStep);
				}
				option2.setVisibility(View.INVISIBLE);
				sequenceStep++; // increment the step through the sequence.
			} else {
				saveHighScore();
				// incorrect answer selected
				wrongCount++;

				wrongScoreText.setText("Wrong: " + wrongCount);
				correctScoreText.setText("Score: " + --score);
				checkView.setImageResource(R.drawable.icon_wrong);

				stopMusic();
				mediaPlayer = MediaPlayer.create(this, R.raw.noirenex_game_over);
				mediaPlayer.start();
			}
		} 
		else if (view.getId() == R.id.btn3) {
			nextView.setVisibility(View.INVISIBLE);
			checkView.setVisibility(View.VISIBLE);
			int score = getScore();

			if (sequenceIndices[sequenceStep] == optionOrder[3]) {

				correctScoreText.setText("Score: " + ++score);
				checkView.setImageResource(R.drawable.icon_correct);

				if(question1View.isShown()) {
					stopMusic();
					mediaPlayer = MediaPlayer.create(this, upperNumberSoundRes[sequenceIndices[sequenceStep]]);
					mediaPlayer.start();
					showUpperNumberImage(sequenceStep);
				} else {
					stopMusic();
					mediaPlayer = MediaPlayer.create(this, numberSoundRes[sequenceIndices[sequenceStep]]);
					mediaPlayer.start(); 
					showNumberImage(sequenceStep);
				}
				option3.setVisibility(View.INVISIBLE);
				sequenceStep++; // increment the step through the sequence.
			} else {
				saveHighScore();
				// incorrect answer selected
				wrongCount++;

				wrongScoreText.setText("Wrong: " + wrongCount);
				correctScoreText.setText("Score: " + --score);
				checkView.setImageResource(R.drawable.icon_wrong);

				stopMusic();
				mediaPlayer = MediaPlayer.create(this, R.raw.noirenex_game_over);
				mediaPlayer.start();
			}
		} 
		else if (view.getId() == R.id.btn4) {
			nextView.setVisibility(View.INVISIBLE);
			checkView.setVisibility(View.VISIBLE);
			int score = getScore();

			if (sequenceIndices[sequenceStep] == optionOrder[4]) {

				correctScoreText.setText("Score: " + ++score);
				checkView.setImageResource(R.drawable.icon_correct);
				if(question1View.isShown()) {
					stopMusic();
					mediaPlayer = MediaPlayer.create(this, upperNumberSoundRes[sequenceIndices[sequenceStep]]);
					mediaPlayer.start();
					showUpperNumberImage(sequenceStep);
				} else {
					stopMusic();
					mediaPlayer = MediaPlayer.create(this, numberSoundRes[sequenceIndices[sequenceStep]]);
					mediaPlayer.start(); 
					showNumberImage(sequenceStep);
				}
				option4.setVisibility(View.INVISIBLE);
				sequenceStep++; // increment the step through the sequence.
			} else {
				saveHighScore();
				// incorrect answer selected
				wrongCount++;

				wrongScoreText.setText("Wrong: " + wrongCount);
				correctScoreText.setText("Score: " + --score);
				checkView.setImageResource(R.drawable.icon_wrong);

				stopMusic();
				mediaPlayer = MediaPlayer.create(this, R.raw.noirenex_game_over);
				mediaPlayer.start();
			}
		} 

		// This check runs after every click. Any click that leaves the round unfinished hides the
		// next button again.
		if (sequenceStep == 5) {
			
			try {
				// The pause blocks the clicking thread for 600 ms before the praise sound replaces
				// the last number's sound.
				Thread.sleep(600);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			stopMusic();
			mediaPlayer = MediaPlayer.create(this, praiseSoundRes[random.nextInt(praiseSoundRes.length)]);
			mediaPlayer.start();

			// make the next button visible.
			nextView.setVisibility(View.VISIBLE);
			nextView.startAnimation(fadeInAnimation);
		}  else {
			nextView.setVisibility(View.INVISIBLE);
			nextView.setAnimation(null);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Any toast still showing is cancelled when the screen stops.
		toast.cancel();
	}
}
