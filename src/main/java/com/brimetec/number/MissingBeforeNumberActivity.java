/*
 * Runs a quiz that shows a number sequence with a blank middle slot and asks the player to pick
 * the missing number from three image buttons. showNextQuestion picks a number, its two neighbours
 * and two distractors, and places the answer at one of three slots recorded in answerSlot. onClick
 * compares the tapped button with that slot. It adjusts the score held in the score TextView and
 * plays a sound, and a wrong tap first calls saveHighScore. saveHighScore keeps up to ten "date -
 * score" entries joined by "|" in SharedPreferences, and replaces the entry this game saved
 * earlier so each game keeps only one.
 */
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
import android.widget.TextView;
import android.widget.Toast;

import com.brimetec.number.bitmaps.BitmapScaler;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class MissingBeforeNumberActivity extends Activity implements
		View.OnClickListener {

	/**
	 * Tick or cross markers, one under each answer button; index n belongs to btnn.
	 */
	private ImageView response0Image;
	private ImageView response1Image;
	private ImageView response2Image;



	/**
	 * The three answer buttons; which one holds the correct number is recorded in answerSlot as 1,
	 * 2 or 3.
	 */
	private ImageButton btn0;
	private ImageButton btn1;
	private ImageButton btn2;

	private TextView questionText;
	/**
	 * Its text must end with a space followed by an integer, because getScore parses everything
	 * after the last space.
	 */
	private TextView correctScoreText;

	private TextView wrongScoreText;

	/**
	 * Created in onCreate before the first showNextQuestion; it drives every question, slot and
	 * praise-sound choice.
	 */
	private Random rng;


	/**
	 * At most one sound plays at a time: stopMusic releases this player before each new one is
	 * created.
	 */
	private MediaPlayer player;
	private Animation fadeInAnimation;
	private SharedPreferences prefs;
	/**
	 * The best score this game has saved, and the entry holding it: a later save replaces that
	 * entry, so one game keeps one entry in the list.
	 */
	private int sessionBest = 0;
	private String sessionEntry;

	private ImageView sequenceImage1;
	private ImageView sequenceImage2;
	private ImageView sequenceImage3;

	private ImageView nextButton;
	private ImageView checkImage;

	/**
	 * Index i holds the drawable named icon_n with suffix i, so a number's value doubles as its
	 * index here.
	 */
	int[] iconResIds = new int[] { R.drawable.icon_n0, R.drawable.icon_n1,
			R.drawable.icon_n2, R.drawable.icon_n3, R.drawable.icon_n4,
			R.drawable.icon_n5, R.drawable.icon_n6, R.drawable.icon_n7,
			R.drawable.icon_n8, R.drawable.icon_n9, R.drawable.icon_n10,
			R.drawable.icon_n11, R.drawable.icon_n12, R.drawable.icon_n13,
			R.drawable.icon_n14, R.drawable.icon_n15, R.drawable.icon_n16,
			R.drawable.icon_n17, R.drawable.icon_n18, R.drawable.icon_n19,
			R.drawable.icon_n20 };

	/**
	 * After each correct answer, one of these is picked at random and played.
	 */
	int[] soundResIds = new int[] { R.raw.awesome, R.raw.beautiful,
			R.raw.excellent, R.raw.fantastic, R.raw.great_job, R.raw.marvelous,
			R.raw.outstanding, R.raw.wonderful };

	/**
	 * Index into iconResIds of the current missing number; showNextQuestion also reads the old
	 * value so the next question never repeats it.
	 */
	private int answerIndex=0;

	private Toast toast=null;

	Random random = new Random();


	private Bitmap leftBitmap;
	private Bitmap blankBitmap;
	private Bitmap rightBitmap;
	private Bitmap answerBitmap;

	/**
	 * 1, 2 or 3 for btn0, btn1 or btn2 once a question is shown; 0 only during showNextQuestion.
	 */
	private int answerSlot = 0;
	private int questionNumber = 1;


	/**
	 * Reads the score back from the on-screen text rather than a field, e.g. "Score: 12" yields 12
	 * and "Score: -2" yields -2.
	 */
	private int getScore() {
		String scoreValue = correctScoreText.getText().toString();
		return Integer.parseInt(scoreValue.substring(scoreValue
				.lastIndexOf(" ") + 1));
	}

	/**
	 * Counts every wrong tap, including repeated wrong taps on the same question.
	 */
	int wrongCount=0;


	/**
	 * Shown in the middle slot until a correct answer replaces it with the answer's icon.
	 */
	int placeholderResId = R.drawable.empty_200;

	/**
	 * Lays out one question: the left and right neighbours of answerIndex around a blank, and
	 * three buttons holding the answer and two distractors.
	 */
	private void showNextQuestion() {

		this.btn0.setVisibility(View.VISIBLE);
		this.btn1.setVisibility(View.VISIBLE);
		this.btn2.setVisibility(View.VISIBLE);

		answerSlot = 0;
		int previousAnswer = this.answerIndex;
		// nextInt(20) yields 0 to 19, and the loop rejects 0 and the previous answer, so the
		// answer is 1 to 19 and always has both neighbours in the array. On the first question the
		// previous value is 0, which is already rejected.
		do {
			// do not want to choose 0
			answerIndex = rng.nextInt(iconResIds.length - 1);
		} while (answerIndex == 0 || answerIndex==previousAnswer || answerIndex == iconResIds.length-1);

		int position = pickRandomSlot();
		int left ;
		int right;
		// All three branches compute the same neighbours, e.g. answer 1 gives left 0 and right 2,
		// and answer 19 gives left 18 and right 20.
		if (answerIndex==iconResIds.length-1) {
			left = answerIndex-1;
			right = answerIndex+1;
		}
		else if (answerIndex == 1){
			left = answerIndex-1;
			right = answerIndex+1;
		}
		else {
			left = answerIndex-1;
			right = answerIndex+1;
		}
		int opt1;
		// Distractors exclude the answer and both neighbours, and opt2 also excludes opt1, so the
		// three buttons always show three different numbers.
		do {
			opt1 = rng.nextInt(iconResIds.length);
		}
		while (opt1==answerIndex || opt1==left || opt1==right);

		int opt2;
		do {
			opt2 = rng.nextInt(iconResIds.length);
		}
		while (opt2==answerIndex || opt2==left || opt2==right || opt2==opt1);

		// When a full-size decode returns null, the image is decoded again down-sampled to
		// 100x100, and the left image then falls back to 80x80.
		this.leftBitmap = BitmapFactory.decodeResource(getResources(),
				iconResIds[left]);
		if (leftBitmap == null) {
			leftBitmap = BitmapScaler.decodeSampledBitmapFromResource(getResources(),
					iconResIds[left], 100, 100);
			if (leftBitmap == null) {
				leftBitmap = BitmapScaler.decodeSampledBitmapFromResource(getResources(),
						iconResIds[left], 80, 80);

			}
		}
		this.rightBitmap = BitmapFactory.decodeResource(getResources(),
				iconResIds[right]);
		if (rightBitmap == null) {
			rightBitmap = BitmapScaler.decodeSampledBitmapFromResource(getResources(),
					iconResIds[right], 100, 100);

		}

		this.blankBitmap = BitmapFactory.decodeResource(getResources(),
				placeholderResId);
		if (blankBitmap == null) {
			blankBitmap = BitmapScaler.decodeSampledBitmapFromResource(getResources(),
					placeholderResId, 100, 100);
		
		}

		sequenceImage1.setImageBitmap(leftBitmap);
		sequenceImage2.setImageBitmap(blankBitmap);
		sequenceImage3.setImageBitmap(rightBitmap);

		// pickRandomSlot gives 1 to 11 with 1 twice as likely. Values 1 to 3 place the answer on
		// btn0 (4 in 12), 5 to 7 place it on btn1 (3 in 12), and 4 or 8 to 11 place it on btn2 (5
		// in 12).
		if (position<4) {
			this.btn0.setImageBitmap(BitmapScaler.decodeSampledBitmapFromResource(getResources(),
					iconResIds[answerIndex], 100, 100));
			answerSlot=1;
			this.btn1.setImageBitmap(BitmapScaler.decodeSampledBitmapFromResource(getResources(),
					iconResIds[opt1], 100, 100));
			this.btn2.setImageBitmap(BitmapScaler.decodeSampledBitmapFromResource(getResources(),
					iconResIds[opt2], 100, 100));
		}else if (position>4 && position<8) {
			this.btn0.setImageBitmap(BitmapScaler.decodeSampledBitmapFromResource(getResources(),
					iconResIds[opt1], 100, 100));
			this.btn1.setImageBitmap(BitmapScaler.decodeSampledBitmapFromResource(getResources(),
					iconResIds[answerIndex], 100, 100));
			answerSlot=2;
			this.btn2.setImageBitmap(BitmapScaler.decodeSampledBitmapFromResource(getResources(),
					iconResIds[opt2], 100, 100));
		} else {
			this.btn0.setImageBitmap(BitmapScaler.decodeSampledBitmapFromResource(getResources(),
					iconResIds[opt2], 100, 100));
			this.btn1.setImageBitmap(BitmapScaler.decodeSampledBitmapFromResource(getResources(),
					iconResIds[opt1], 100, 100));
			this.btn2.setImageBitmap(BitmapScaler.decodeSampledBitmapFromResource(getResources(),
					iconResIds[answerIndex], 100, 100));
			answerSlot=3;
		}
	}

	/**
	 * nextInt(12) gives 0 to 11, and 0 is moved to 1, so the result is 1 to 11.
	 */
	private int pickRandomSlot() {
		int position = rng.nextInt(12);
		if (position==0){
			position++;
		}
		return position;
		
	}

	@SuppressLint("SimpleDateFormat") 	private void saveHighScore() {
		int score = getScore();

		// Zero or negative scores are never recorded, nor those not above this game's best saved
		// one.
		if (score > sessionBest) {
			SharedPreferences.Editor editor = prefs.edit();

			// Day, full month name and year; this text contains no " - ", so splitting a saved
			// entry on " - " leaves the date in part 0 and the score in part 1.
			String dateStr = new SimpleDateFormat("dd MMMM yyyy").format(new Date());

			String scores = prefs.getString("highScores", "");
			if (scores.length()>0) {
				List<NamedScore> highscores = new ArrayList<NamedScore>();

				// Only the first entry equal to sessionEntry is dropped, since sessionEntry is
				// cleared on that match; later identical entries are kept.
				for (String namedScore:scores.split("\\|")) {
					// This game's earlier entry gives way to the new one.
					if (namedScore.equals(sessionEntry)) {
						sessionEntry = null;
						continue;
					}
					String[] scoreDetails = namedScore.split(" - ");
					highscores.add(new NamedScore(scoreDetails[0], Integer
							.parseInt(scoreDetails[1])));
				}

				// Add the latest score
				highscores.add(new NamedScore(dateStr,score));

				// keep only the top 10 entries
				Collections.sort(highscores);
				StringBuilder highscoreBuilder = new StringBuilder("");
				// Entries are joined by "|" and the list is cut after ten, so at most ten scores
				// are stored.
				for (int i=0;i<highscores.size() && i<10;i++){
					if (i>0){
						highscoreBuilder.append("|");
					}
					highscoreBuilder.append(highscores.get(i).label());	         						

				}
				editor.putString("highScores", highscoreBuilder.toString());
				editor.commit();	
			}else {
	            // With no saved list yet, the single entry is written in the same "date - score"
	            // form the parser expects.
	            editor.putString("highScores", dateStr + " - " +score);
	            editor.commit();				
			}
			// Remembering the exact text written lets the next save in this game find and replace
			// it. For example, a save of 5 followed later by a save of 8 leaves only the 8 entry.
			sessionBest = score;
			sessionEntry = dateStr + " - " + score;
		}

	}

	/**
	 * Stop and release come before the field is cleared, so a later call does nothing and a new
	 * player can be created.
	 */
	private void stopMusic() {
		if (this.player != null) {
			this.player.stop();
			this.player.release();
			this.player = null;
		}
	}

	@Override
	public void onClick(View v) {
		// Next shows once the question is answered, and until it is tapped the choices score no
		// more.
		if (v.getId() != R.id.next && this.nextButton.getVisibility() == View.VISIBLE) {
			return;
		}
		// Next advances the counter, draws a new question and hides every marker left over from
		// the last answer.
		if (v.getId() == R.id.next) {
			questionNumber++;
			questionText.setText("Q." + questionNumber);
			showNextQuestion();
			this.nextButton.setVisibility(View.INVISIBLE);
			this.nextButton.setAnimation(null);
			this.response0Image.setVisibility(View.INVISIBLE);
			this.response1Image.setVisibility(View.INVISIBLE);
			this.response2Image.setVisibility(View.INVISIBLE);
	
			this.checkImage.setVisibility(View.INVISIBLE);		
			
		} else if (v.getId() == R.id.btn0) {

			this.nextButton.setVisibility(View.INVISIBLE);
			this.nextButton.setAnimation(null);
			this.checkImage.setVisibility(View.VISIBLE);
			
			// Each of the three button branches follows the same pattern: a match with answerSlot
			// adds one, and anything else subtracts one.
			int score = getScore();			
			if (answerSlot==1) {
				
				this.correctScoreText.setText("Score: " + (++score));
				
				this.checkImage.setImageResource(R.drawable.icon_correct);
				this.response0Image.setImageResource(R.drawable.icon_tick);
				this.response0Image.setVisibility(View.VISIBLE);
				this.nextButton.setVisibility(View.VISIBLE);
				this.nextButton.startAnimation(fadeInAnimation);
				
				// The previous sound is released before a new player is made, so overlapping taps
				// do not stack players.
				stopMusic();

				this.player = MediaPlayer.create(this,
						soundResIds[rng.nextInt(soundResIds.length)]);
				this.player.start();
				// Hiding the other choices leaves only the correct button and its tick until Next
				// is tapped.
				this.btn1.setVisibility(View.INVISIBLE);
				this.btn2.setVisibility(View.INVISIBLE);

				this.response1Image.setVisibility(View.INVISIBLE);
				this.response2Image.setVisibility(View.INVISIBLE);

				// The answer's icon takes the blank middle slot, which completes the shown
				// sequence.
				answerBitmap = BitmapFactory.decodeResource(getResources(),
						iconResIds[answerIndex]);
				if (this.answerBitmap == null) {
					answerBitmap = BitmapScaler.decodeSampledBitmapFromResource(getResources(),
							iconResIds[answerIndex], 100, 100);
				}
				sequenceImage2.setImageBitmap(answerBitmap);
			}
			else {
				
				// The save runs before the decrement, so the recorded score is the one held before
				// this mistake. Next stays hidden, so the player can keep tapping, and each wrong
				// tap costs another point.
				saveHighScore();
				wrongCount++;
				wrongScoreText.setText("Wrong: "+wrongCount);
								
				// The score may go below zero. saveHighScore ignores it unless it exceeds
				// sessionBest, which starts at 0.
				this.correctScoreText.setText("Score: " + (--score));
				this.checkImage.setImageResource(R.drawable.icon_wrong);
				this.response0Image.setImageResource(R.drawable.icon_cross);
				this.response0Image.setVisibility(View.VISIBLE);

				stopMusic();

				this.player = MediaPlayer.create(this, R.raw.noirenex_game_over);
				this.player.start();
			}
		} else if (v.getId() == R.id.btn1) {

			this.nextButton.setVisibility(View.INVISIBLE);
			this.nextButton.setAnimation(null);
			this.checkImage.setVisibility(View.VISIBLE);
			
			int score = getScore();	
			// Same flow as btn0, with slot 2 as the correct one.
			if (answerSlot==2) {
				
				this.correctScoreText.setText("Score: " + (++score));
				
				this.checkImage.setImageResource(R.drawable.icon_correct);
				this.response1Image.setImageResource(R.drawable.icon_tick);
				this.response1Image.setVisibility(View.VISIBLE);
				this.nextButton.setVisibility(View.VISIBLE);
				this.nextButton.startAnimation(fadeInAnimation);
				
				stopMusic();

				this.player = MediaPlayer.create(this,
						soundResIds[rng.nextInt(soundResIds.length)]);
				this.player.start();
				this.btn0.setVisibility(View.INVISIBLE);
				this.btn2.setVisibility(View.INVISIBLE);

				this.response0Image.setVisibility(View.INVISIBLE);
				this.response2Image.setVisibility(View.INVISIBLE);

				answerBitmap = BitmapFactory.decodeResource(getResources(),
						iconResIds[answerIndex]);
				if (this.answerBitmap == null) {
					answerBitmap = BitmapScaler.decodeSampledBitmapFromResource(getResources(),
							iconResIds[answerIndex], 100, 100);
				}
				sequenceImage2.setImageBitmap(answerBitmap);
			}
			else {
				
				saveHighScore();
				wrongCount++;
				wrongScoreText.setText("Wrong: "+wrongCount);
				this.correctScoreText.setText("Score: " + (--score));

				
				
				this.checkImage.setImageResource(R.drawable.icon_wrong);
				this.response1Image.setImageResource(R.drawable.icon_cross);
				this.response1Image.setVisibility(View.VISIBLE);

				stopMusic();

				this.player = MediaPlayer.create(this, R.raw.noirenex_game_over);
				this.player.start();
			}
		} else if (v.getId() == R.id.btn2) {

			this.nextButton.setVisibility(View.INVISIBLE);
			this.nextButton.setAnimation(null);
			this.checkImage.setVisibility(View.VISIBLE);
			
			int score = getScore();	
			// Same flow as btn0, with slot 3 as the correct one.
			if (answerSlot==3) {
				
				this.correctScoreText.setText("Score: " + (++score));
				
				this.checkImage.setImageResource(R.drawable.icon_correct);
				this.response2Image.setImageResource(R.drawable.icon_tick);
				this.response2Image.setVisibility(View.VISIBLE);
				this.nextButton.setVisibility(View.VISIBLE);
				this.nextButton.startAnimation(fadeInAnimation);
				
				stopMusic();

				this.player = MediaPlayer.create(this,
						soundResIds[rng.nextInt(soundResIds.length)]);
				this.player.start();
				this.btn0.setVisibility(View.INVISIBLE);
				this.btn1.setVisibility(View.INVISIBLE);

				this.response0Image.setVisibility(View.INVISIBLE);
				this.response1Image.setVisibility(View.INVISIBLE);

				answerBitmap = BitmapFactory.decodeResource(getResources(),
						iconResIds[answerIndex]);
				if (this.answerBitmap == null) {
					answerBitmap = BitmapScaler.decodeSampledBitmapFromResource(getResources(),
							iconResIds[answerIndex], 100, 100);
				}
				sequenceImage2.setImageBitmap(answerBitmap);
			}
			else {
				// As in the other wrong branches, the score is saved before it is lowered.
				saveHighScore();

				this.correctScoreText.setText("Score: " + (--score));
				wrongCount++;
				wrongScoreText.setText("Wrong: "+wrongCount);
				
				this.checkImage.setImageResource(R.drawable.icon_wrong);
				this.response2Image.setImageResource(R.drawable.icon_cross);
				this.response2Image.setVisibility(View.VISIBLE);

				stopMusic();

				this.player = MediaPlayer.create(this, R.raw.noirenex_game_over);
				this.player.start();
			}
		}
	}

	@SuppressLint("ShowToast") 	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.missing_number);

		// High scores for this game are kept in this file under
		// "highScores".
		this.prefs = getSharedPreferences("MissingNumbersFile", MODE_PRIVATE);

		this.fadeInAnimation = AnimationUtils.loadAnimation(this,
				R.anim.fade_in_anim_cont);

		AdView adView = this.findViewById(R.id.adView);
		// Request an ad
		adView.loadAd(new AdRequest.Builder().build());

		// Created once here and cancelled in onStop and onDestroy.
		toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT);

		this.questionText = findViewById(R.id.question);

		this.correctScoreText = findViewById(R.id.correct_score);
		this.wrongScoreText = findViewById(R.id.wrong_score);

		this.response0Image = findViewById(R.id.response0);
		this.response1Image = findViewById(R.id.response1);
		this.response2Image = findViewById(R.id.response2);

		this.sequenceImage1 = findViewById(R.id.sequenceImage1);
		this.sequenceImage2 = findViewById(R.id.sequenceImage2);
		this.sequenceImage3 = findViewById(R.id.sequenceImage3);


		this.btn0 = findViewById(R.id.btn0);
		this.btn1 = findViewById(R.id.btn1);
		this.btn2 = findViewById(R.id.btn2);

		this.checkImage = findViewById(R.id.check);
		this.nextButton = findViewById(R.id.next);

		this.btn0.setOnClickListener(this);
		this.btn1.setOnClickListener(this);
		this.btn2.setOnClickListener(this);

		this.nextButton.setOnClickListener(this);
		int score;
		// Only the score and this game's saved entry survive recreation. Question number and wrong
		// count start again from their field defaults.
		if (savedInstanceState != null) {
			score = savedInstanceState.getInt("score");
			this.correctScoreText.setText("Score: " + score);
			this.sessionBest = savedInstanceState.getInt("sessionBest");
			this.sessionEntry = savedInstanceState.getString("sessionEntry");
			
		}
		// rng must exist before showNextQuestion, which draws every choice from it.
		rng = new Random();
		this.showNextQuestion();
		// Hides the first of the three sequence images; no other line here changes its visibility.
		this.sequenceImage1.setVisibility(View.GONE);

		this.nextButton.setVisibility(View.INVISIBLE);
		this.response0Image.setVisibility(View.INVISIBLE);
		this.response1Image.setVisibility(View.INVISIBLE);
		this.response2Image.setVisibility(View.INVISIBLE);

		this.checkImage.setVisibility(View.INVISIBLE);

		this.questionText.setText("Q." + questionNumber);

		this.stopMusic();

		// An opening sound plays once per creation, including after recreation.
		this.player = MediaPlayer.create(this, R.raw.find_before);
		this.player.start();

	}

	@Override
	protected void onDestroy() {
		// The score is still readable here because the views exist until super.onDestroy runs.
		toast.cancel();
		// The final score is recorded when the activity ends, unless it is recreated and goes on
		// with the score.
		if (!isChangingConfigurations()) saveHighScore();
		stopMusic();

		super.onDestroy();
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		// Stores the parsed score and this game's saved-entry state so that onCreate can restore
		// them after recreation.
		int score = getScore();

		savedInstanceState.putInt("score", score);
		savedInstanceState.putInt("sessionBest", sessionBest);
		savedInstanceState.putString("sessionEntry", sessionEntry);
		super.onSaveInstanceState(savedInstanceState);
	}

	@Override
	protected void onStop() {
		super.onStop();
		toast.cancel();
	}
}
