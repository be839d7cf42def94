/*
 * Runs a quiz in which two neighbouring number icons flank a blank, and the player taps which of
 * three options fills it. nextQuestion picks an answer index, its two neighbours and two
 * distractors, and records in correctSlot which button holds the answer. onClick compares the
 * tapped button with correctSlot and updates the score label, marks, sounds and the Next button.
 * The score lives only in the text of correctScoreText, which getCurrentScore parses back.
 * saveHighScore merges that score into a "|"-separated list in shared preferences, and sessionBest
 * and sessionEntry are carried across recreation through the instance-state bundle.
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

/**
 * One listener serves all four buttons and branches on the view id, so each button must be
 * registered in onCreate.
 */
public class MissingNumberActivity extends Activity implements View.OnClickListener {
	
	private TextView questionText;
	private TextView correctScoreText;
	private TextView wrongScoreText;
	
	private ImageView sequenceImage1;
	private ImageView sequenceImage2;
	private ImageView sequenceImage3;
	
	private ImageButton option0Button;
	private ImageButton option1Button;
	private ImageButton option2Button;
	
	private ImageView nextButton;
	private ImageView checkImage;
	
	private ImageView response0Mark;
	private ImageView response1Mark;
	private ImageView response2Mark;
	
	private Bitmap leftBitmap;
	private Bitmap correctBitmap;
	private Bitmap rightBitmap;
	private Bitmap blankBitmap;
	
	private Animation fadeInAnimation;
	private Random random;
	/**
	 * Index into numberIconIds of the current answer, 1 to 19 once a question is set; the starting
	 * 0 lets the first question draw any of those.
	 */
	private int answerIndex = 0;
	
	private MediaPlayer mediaPlayer;
	private Toast toast = null;

	Random spareRandom = new Random();
	/**
	 * Which option holds the answer: 1, 2 or 3 for option0Button, option1Button and option2Button;
	 * it is 0 only while nextQuestion is choosing.
	 */
	private int correctSlot = 0;

	private int questionNumber = 1;
	int wrongCount = 0;

	private SharedPreferences prefs;
	/**
	 * The best score this game has saved, and the entry holding it: a later save replaces that
	 * entry, so one game keeps one entry in the list.
	 */
	private int sessionBest = 0;
	private String sessionEntry;

	/**
	 * Shown in the middle slot until the question is answered correctly.
	 */
	int blankResId = R.drawable.empty_200;
	
	/**
	 * 21 icons at indices 0 to 20; this range bounds the answer, its neighbours and the
	 * distractors.
	 */
	int[] numberIconIds = {R.drawable.icon_n0, R.drawable.icon_n1, R.drawable.icon_n2, R.drawable.icon_n3, R.drawable.icon_n4, R.drawable.icon_n5, R.drawable.icon_n6, R.drawable.icon_n7, R.drawable.icon_n8, R.drawable.icon_n9, R.drawable.icon_n10, R.drawable.icon_n11, R.drawable.icon_n12, R.drawable.icon_n13, R.drawable.icon_n14, R.drawable.icon_n15, R.drawable.icon_n16, R.drawable.icon_n17, R.drawable.icon_n18, R.drawable.icon_n19, R.drawable.icon_n20};
	/**
	 * One of these 8 clips is picked at random for each correct answer.
	 */
	int[] praiseSoundIds = {R.raw.awesome, R.raw.beautiful, R.raw.excellent, R.raw.fantastic, R.raw.great_job, R.raw.marvelous, R.raw.outstanding, R.raw.wonderful};

	
	/**
	 * Reads the score back from the label as the text after its last space, so "Score: 7" gives 7
	 * and "Score: -2" gives -2. The label must end in an integer after a space, or parseInt throws
	 * NumberFormatException.
	 */
	private int getCurrentScore() {
		String correctScore = correctScoreText.getText().toString();
		String num = correctScore.substring(correctScore.lastIndexOf(" ")+1);
		int score = Integer.parseInt(num);
		return score;
	}
	
	/**
	 * Makes the three options visible again and fills all six images for a new question; callers
	 * hide the marks, check image and Next afterwards. random must be set before this runs.
	 */
	private void nextQuestion() {
		option0Button.setVisibility(View.VISIBLE);
		option1Button.setVisibility(View.VISIBLE);
		option2Button.setVisibility(View.VISIBLE);
		
		correctSlot = 0;
		
		// Questions that will be asked - do not include 0 and 20
		int previousAnswerIndex = answerIndex;
		// nextInt(20) yields 0 to 19, so the loop settles on 1 to 19. Retrying on the previous
		// index means two questions in a row never share an answer.
		do {
			answerIndex = random.nextInt(numberIconIds.length - 1);
		} while(answerIndex == 0 || answerIndex == previousAnswerIndex || answerIndex == 20);
		
		// which of the three options has the correct answer
		int randomSlot = randomSlot();

		
		// The two numbers either side of the answer
		int leftIndex;
		int rightIndex;
		
		// All three branches give the same neighbours: answer 7 gives 6 and 8, answer 1 gives 0
		// and 2, and answer 19 gives 18 and 20, so both stay inside 0 to 20.
		if(answerIndex == numberIconIds.length-1) {
			leftIndex = answerIndex-1;
			rightIndex = answerIndex+1;
		}
		else if (answerIndex == 1) {
			leftIndex = answerIndex-1;
			rightIndex = answerIndex+1;
		}
		else {
			leftIndex = answerIndex-1;
			rightIndex = answerIndex+1;
		}

		
		// Two wrong answers, distinct from the answer and its neighbours
		
		int wrong1Index;
		// Draws from all 21 indices and retries on the answer or a neighbour; 18 values remain
		// valid, so the loop ends quickly.
		do {
			wrong1Index = random.nextInt(numberIconIds.length);
		} while(wrong1Index == answerIndex || wrong1Index == leftIndex || wrong1Index == rightIndex);

		// Also excludes wrong1Index, leaving 17 valid values, so the three options always show
		// different icons.
		int wrong2Index;
		do {
			wrong2Index = random.nextInt(numberIconIds.length);
		} while(wrong2Index == answerIndex || wrong2Index == leftIndex || wrong2Index == rightIndex || wrong2Index == wrong1Index);

		
		// Tries a full-size decode first; if that returns null, it falls back to a 100x100 sample
		// and, for the left image only, then to 80x80.
		leftBitmap = BitmapFactory.decodeResource(getResources(), numberIconIds[leftIndex]);
 		if(leftBitmap == null) {
			leftBitmap = BitmapScaler.decodeSampledBitmapFromResource(getResources(), numberIconIds[leftIndex], 100, 100);
			if(leftBitmap == null)
				leftBitmap = BitmapScaler.decodeSampledBitmapFromResource(getResources(), numberIconIds[leftIndex], 80, 80);
 		}
		rightBitmap = BitmapFactory.decodeResource(getResources(), numberIconIds[rightIndex]);
		if(rightBitmap == null) {
			rightBitmap = BitmapScaler.decodeSampledBitmapFromResource(getResources(), numberIconIds[rightIndex], 100, 100);
		}
		blankBitmap = BitmapFactory.decodeResource(getResources(), blankResId);
		if(blankBitmap == null) {
			blankBitmap = BitmapScaler.decodeSampledBitmapFromResource(getResources(), blankResId, 100, 100);
		}
		sequenceImage1.setImageBitmap(leftBitmap);
		sequenceImage2.setImageBitmap(blankBitmap);
		sequenceImage3.setImageBitmap(rightBitmap);
		
		// randomSlot returns 1 to 11, with 1 twice as likely. Values 1 to 3 put the answer on
		// option0 (4 of 12 draws), 5 to 7 put it on option1 (3 of 12), and 4 or 8 to 11 put it on
		// option2 (5 of 12).
		if(randomSlot < 4) {
			option0Button.setImageBitmap(BitmapScaler.decodeSampledBitmapFromResource(getResources(), numberIconIds[answerIndex], 100, 100));
			correctSlot = 1;// this is the correct slot
			option1Button.setImageBitmap(BitmapScaler.decodeSampledBitmapFromResource(getResources(), numberIconIds[wrong1Index], 100, 100));
			option2Button.setImageBitmap(BitmapScaler.decodeSampledBitmapFromResource(getResources(), numberIconIds[wrong2Index], 100, 100));
		}
		else if(randomSlot > 4 && randomSlot < 8) {
			option0Button.setImageBitmap(BitmapScaler.decodeSampledBitmapFromResource(getResources(), numberIconIds[wrong1Index], 100, 100));
			option1Button.setImageBitmap(BitmapScaler.decodeSampledBitmapFromResource(getResources(), numberIconIds[answerIndex], 100, 100));
			correctSlot = 2; // this is the correct slot
			option2Button.setImageBitmap(BitmapScaler.decodeSampledBitmapFromResource(getResources(), numberIconIds[wrong2Index], 100, 100));
		}
		else {
			option0Button.setImageBitmap(BitmapScaler.decodeSampledBitmapFromResource(getResources(), numberIconIds[wrong2Index], 100, 100));
			option1Button.setImageBitmap(BitmapScaler.decodeSampledBitmapFromResource(getResources(), numberIconIds[wrong1Index], 100, 100));
			option2Button.setImageBitmap(BitmapScaler.decodeSampledBitmapFromResource(getResources(), numberIconIds[answerIndex], 100, 100));
			correctSlot = 3; //This is the correct slot
		}
	}
	
	/**
	 * nextInt(12) gives 0 to 11, and 0 is bumped to 1, so the result runs from 1 to 11.
	 */
	private int randomSlot() {
		int num = random.nextInt(12);
		if(num == 0)
			num++;// never return zero
		return num;
	}

	/**
	 * Adds the current score as a "dd MMMM yyyy - score" entry, in place of the one this game saved
	 * before, sorts the list and writes back the first 10. Scores of 0 or below, or not above this
	 * game's best saved one, are not stored.
	 */
	@SuppressLint("SimpleDateFormat")
	private void saveHighScore() {
		int score = getCurrentScore();
		if(score > sessionBest) {
			SharedPreferences.Editor editor = prefs.edit();
			
			// No locale is given, so the month name follows the device's default locale.
			SimpleDateFormat df = new SimpleDateFormat("dd MMMM yyyy");
			String todayStr = df.format(new Date());
		    String highScorePrefs = prefs.getString("highScores", "");
			if(highScorePrefs.length() > 0) {
				List<NamedScore> highScores = new ArrayList<NamedScore>();
				// Entries look like "dd MMMM yyyy - score", separated by "|"
				// Note split character must be escaped as they are regular expressions
		    	String[] elements = highScorePrefs.split("\\|"); // Use backslash to escape as they use regular expressions
		    	for(String element: elements) {
		    		// Skips the first element equal to this game's earlier entry, then clears
		    		// sessionEntry, so an identical entry saved by another game is kept. Example:
		    		// with 3 saved and a new score of 5, the "... - 3" element is dropped and 5 is
		    		// added.
		    		if(element.equals(sessionEntry)) {
		    			sessionEntry = null;
		    			continue;
		    		}
		    		// Every element must contain " - " with an integer after it; otherwise the [1]
		    		// index or parseInt throws before anything is written.
		    		String[] dateAndScore = element.split(" - ");
		    		highScores.add(new NamedScore(dateAndScore[0], Integer.parseInt(dateAndScore[1])));
		    	}
		    	highScores.add(new NamedScore(todayStr, score));
		    	// The order comes from NamedScore's natural ordering; the loop below keeps the
		    	// first 10 and joins them with "|", leaving no trailing separator.
		    	Collections.sort(highScores);	    	
		    	StringBuilder scoreBuilder = new StringBuilder("");
		    	for(int i = 0; i < highScores.size() && i < 10; i++ ) {
		    		if(i > 0)
		    			scoreBuilder.append("|");
		    		scoreBuilder.append(highScores.get(i).label());
		    	}
		    	editor.putString("highScores", scoreBuilder.toString());
		    	editor.commit();
			}
			else { // pref string is empty
		    	editor.putString("highScores", todayStr + " - " + score);
		    	editor.commit();
			}
			sessionBest = score;
			sessionEntry = todayStr + " - " + score;
		}
	}
	
	/**
	 * Stops and frees the current player and nulls the field, so each caller can create a fresh
	 * one without holding two. It does nothing when there is no player.
	 */
	private void releaseMediaPlayer() {
		if(mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}
	
	/**
	 * A correct pick adds a point and reveals Next. A wrong pick takes a point and leaves the
	 * options live, so the player can try again, and each wrong tap, even on the same option,
	 * costs another point.
	 */
	@Override
	public void onClick(View view) {
		// Next shows once the question is answered, and until it is tapped the choices score no
		// more.
		if(view.getId() != R.id.next && nextButton.getVisibility() == View.VISIBLE) {
			return;
		}
		// The question number changes only here, and nextQuestion redraws every image before the
		// marks are hidden.
		if(view.getId() == R.id.next) {
			questionNumber++;
			questionText.setText("Q." + questionNumber);
			nextQuestion();
			
			nextButton.setVisibility(View.INVISIBLE);
			nextButton.setAnimation(null);
			response0Mark.setVisibility(View.INVISIBLE);
			response1Mark.setVisibility(View.INVISIBLE);
			response2Mark.setVisibility(View.INVISIBLE);
			checkImage.setVisibility(View.INVISIBLE);
		}
		else if(view.getId() == R.id.btn0) {
			nextButton.setVisibility(View.INVISIBLE);
			nextButton.setAnimation(null);
			checkImage.setVisibility(View.VISIBLE);
			// The score is re-read from the label on each tap, because the label is its only
			// store.
			int score = getCurrentScore();
			if(correctSlot == 1) { // correct answer
				correctScoreText.setText("Score: " + ++score);
				checkImage.setImageResource(R.drawable.icon_correct);
				response0Mark.setImageResource(R.drawable.icon_tick);
				response0Mark.setVisibility(View.VISIBLE);
				
				nextButton.setVisibility(View.VISIBLE);
				nextButton.startAnimation(fadeInAnimation);
				
		    	releaseMediaPlayer();
		    	// The old player is released first, so only one clip plays; the praise clip is
		    	// chosen uniformly among the 8.
		    	mediaPlayer = MediaPlayer.create(this, praiseSoundIds[random.nextInt(praiseSoundIds.length)]);
		    	mediaPlayer.start();
		    	
		    	// Hiding the other two options and their marks leaves only the tapped option with
		    	// its tick.
		    	option1Button.setVisibility(View.INVISIBLE);
		    	option2Button.setVisibility(View.INVISIBLE);
				response1Mark.setVisibility(View.INVISIBLE);
				response2Mark.setVisibility(View.INVISIBLE);
				
			    // Fills the blank middle slot with the answer's icon, using the same decode
			    // fallback as nextQuestion.
			    correctBitmap = BitmapFactory.decodeResource(getResources(), numberIconIds[answerIndex]);
			    if(correctBitmap == null)
			    	correctBitmap = BitmapScaler.decodeSampledBitmapFromResource(getResources(), numberIconIds[answerIndex], 100, 100);
			    sequenceImage2.setImageBitmap(correctBitmap);
			}
			else { // wrong answer
				// Runs before the decrement, so the stored entry is the score before the penalty.
				// A higher score replaces the entry this game saved before.
				saveHighScore();
				wrongCount++;
				wrongScoreText.setText("Wrong: " + wrongCount);
				// The score can drop below zero here; getCurrentScore still parses a label such as
				// "Score: -1".
				correctScoreText.setText("Score: " + --score);
				checkImage.setImageResource(R.drawable.icon_wrong);
				response0Mark.setImageResource(R.drawable.icon_cross);
				response0Mark.setVisibility(View.VISIBLE);
		    	
		    	releaseMediaPlayer();
		    	mediaPlayer = MediaPlayer.create(this, R.raw.noirenex_game_over);
		    	mediaPlayer.start();
			}
		}
		else if(view.getId() == R.id.btn1) {
			nextButton.setVisibility(View.INVISIBLE);
			nextButton.setAnimation(null);
			checkImage.setVisibility(View.VISIBLE);
			int score = getCurrentScore();
			if(correctSlot == 2) { // correct answer
				correctScoreText.setText("Score: " + ++score);
				checkImage.setImageResource(R.drawable.icon_correct);
				response1Mark.setImageResource(R.drawable.icon_tick);
				response1Mark.setVisibility(View.VISIBLE);
				
				nextButton.setVisibility(View.VISIBLE);
				nextButton.startAnimation(fadeInAnimation);
				
		    	releaseMediaPlayer();
		    	mediaPlayer = MediaPlayer.create(this, praiseSoundIds[random.nextInt(praiseSoundIds.length)]);
		    	mediaPlayer.start();
		    	
		    	option0Button.setVisibility(View.INVISIBLE);
		    	option2Button.setVisibility(View.INVISIBLE);
				response0Mark.setVisibility(View.INVISIBLE);
				response2Mark.setVisibility(View.INVISIBLE);
				
			    correctBitmap = BitmapFactory.decodeResource(getResources(), numberIconIds[answerIndex]);
			    if(correctBitmap == null)
			    	correctBitmap = BitmapScaler.decodeSampledBitmapFromResource(getResources(), numberIconIds[answerIndex], 100, 100);
			    sequenceImage2.setImageBitmap(correctBitmap);
			}
			else { // wrong answer
				saveHighScore();
				wrongCount++;
				wrongScoreText.setText("Wrong: " + wrongCount);
				correctScoreText.setText("Score: " + --score);
				checkImage.setImageResource(R.drawable.icon_wrong);
				response1Mark.setImageResource(R.drawable.icon_cross);
				response1Mark.setVisibility(View.VISIBLE);
				
		    	releaseMediaPlayer();
		    	mediaPlayer = MediaPlayer.create(this, R.raw.noirenex_game_over);
		    	mediaPlayer.start();
			}
		}
		else if(view.getId() == R.id.btn2) {
			nextButton.setVisibility(View.INVISIBLE);
			nextButton.setAnimation(null);
			checkImage.setVisibility(View.VISIBLE);
			int score = getCurrentScore();
			if(correctSlot == 3) { // correct answer
				correctScoreText.setText("Score: " + ++score);
				checkImage.setImageResource(R.drawable.icon_correct);
				response2Mark.setImageResource(R.drawable.icon_tick);
				response2Mark.setVisibility(View.VISIBLE);
				
				nextButton.setVisibility(View.VISIBLE);
				
				nextButton.startAnimation(fadeInAnimation);
				
		    	releaseMediaPlayer();
		    	mediaPlayer = MediaPlayer.create(this, praiseSoundIds[random.nextInt(praiseSoundIds.length)]);
		    	mediaPlayer.start();
			    
				option0Button.setVisibility(View.INVISIBLE);
		    	option1Button.setVisibility(View.INVISIBLE);
		    	response0Mark.setVisibility(View.INVISIBLE);
				response1Mark.setVisibility(View.INVISIBLE);
				
			    correctBitmap = BitmapFactory.decodeResource(getResources(), numberIconIds[answerIndex]);
			    if(correctBitmap == null) {
			    	correctBitmap = BitmapScaler.decodeSampledBitmapFromResource(getResources(), numberIconIds[answerIndex], 100, 100);
			    }
			    sequenceImage2.setImageBitmap(correctBitmap);
			}
			else { // wrong answer
				saveHighScore();
				correctScoreText.setText("Score: " + --score);
				wrongCount++;
				wrongScoreText.setText("Wrong: " + wrongCount);
				checkImage.setImageResource(R.drawable.icon_wrong);
				response2Mark.setImageResource(R.drawable.icon_cross);
				response2Mark.setVisibility(View.VISIBLE);
				
		    	releaseMediaPlayer();
		    	mediaPlayer = MediaPlayer.create(this, R.raw.noirenex_game_over);
		    	mediaPlayer.start();
			}
		}
	}
	
	/**
	 * Views must be looked up, and random created, before nextQuestion runs, because it uses both.
	 */
	@SuppressLint("ShowToast")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.missing_number);
		
		// ScoreActivity reads this same file and its "highScores" key to show this game's list.
		prefs = getSharedPreferences("MissingNumbersFile", MODE_PRIVATE); // Where we save high scores
		
		fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in_anim_cont);
		
		AdView adView = findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
		// Kept only so that onStop and onDestroy can cancel it; nothing in this class shows it.
		toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT);
		
		questionText = findViewById(R.id.question);
		correctScoreText = findViewById(R.id.correct_score);
		wrongScoreText = findViewById(R.id.wrong_score);
		
		response0Mark = findViewById(R.id.response0);
		response1Mark = findViewById(R.id.response1);
		response2Mark = findViewById(R.id.response2);
		
		sequenceImage1 = findViewById(R.id.sequenceImage1);
		sequenceImage2 = findViewById(R.id.sequenceImage2);
		sequenceImage3 = findViewById(R.id.sequenceImage3);
		
		option0Button = findViewById(R.id.btn0);
		option1Button = findViewById(R.id.btn1);
		option2Button = findViewById(R.id.btn2);
		
		checkImage = findViewById(R.id.check);
		nextButton = findViewById(R.id.next);
        
        option0Button.setOnClickListener(this);
        option1Button.setOnClickListener(this);
        option2Button.setOnClickListener(this);
        
        nextButton.setOnClickListener(this);
        
        // Only the score and this game's saved entry survive recreation. The question number and
        // wrong count start over.
        if(savedInstanceState != null) {
        	// Keys that are absent read as 0 and null, which matches a fresh game.
        	int savedScore = savedInstanceState.getInt("score");
        	correctScoreText.setText("Score: " + savedScore);
        	sessionBest = savedInstanceState.getInt("sessionBest");
        	sessionEntry = savedInstanceState.getString("sessionEntry");
        }
    	
		// Must come before nextQuestion, which calls random.nextInt.
		random = new Random();
        nextQuestion();// default question
        
        nextButton.setVisibility(View.INVISIBLE);
		response0Mark.setVisibility(View.INVISIBLE);
		response1Mark.setVisibility(View.INVISIBLE);
		response2Mark.setVisibility(View.INVISIBLE);
		checkImage.setVisibility(View.INVISIBLE);
		
		questionText.setText("Q." + questionNumber);

		// A new instance has no player yet, so this call does nothing here.
		releaseMediaPlayer();
    	mediaPlayer = MediaPlayer.create(this, R.raw.find_between);
    	mediaPlayer.start();
	}
	
	@Override
	protected void onDestroy() {
		toast.cancel();
		// Stores the score still shown in the label as an entry. Scores of 0 or below are skipped.
		// A recreated activity goes on with the score and saves it later.
		if(!isChangingConfigurations()) saveHighScore();
		releaseMediaPlayer();
		super.onDestroy();
	}
	
	@Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Saves the label's score with the two save markers; onCreate reads back the same three
        // keys after recreation.
        savedInstanceState.putInt("score",  getCurrentScore());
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
