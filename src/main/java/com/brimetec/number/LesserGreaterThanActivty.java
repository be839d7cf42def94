/*
 * Runs a counting-and-comparing quiz: each question shows two groups of the same picture, each 1
 * to 8 items laid out in rows of three, and the player taps one of three buttons labelled <, > or
 * =. newQuestion draws the values, works out correctSign, rebuilds both picture groups and
 * shuffles the button labels; onClick then compares the tapped label with correctSign. The score
 * is never held in a field: it lives in the score label's text and readScore parses it back. Wrong
 * answers and final destruction call saveHighScore, which merges the score into a top-ten list in
 * SharedPreferences. onCreate must bind views and create Random before the first newQuestion.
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

/**
 * One listener serves the three option buttons and Next; onClick tells them apart by view id.
 */
public class LesserGreaterThanActivty extends Activity implements View.OnClickListener{
	/**
	 * Shown only after a correct answer; onClick also reads its visibility to decide whether
	 * option taps still count.
	 */
	private Button nextButton;
	private MediaPlayer mediaPlayer;
	private TextView questionText;
	private TextView answerText;
	/**
	 * The only store of the score: every change writes "Score: " plus a number here, and readScore
	 * reads it back from this text.
	 */
	private TextView correctScoreText;
	/**
	 * Shows wrongCount, which rises by one on each wrong tap and is never lowered.
	 */
	private TextView wrongScoreText;

	private ImageView responseImage;
	private ImageView firstResponseImage;
	private ImageView secondResponseImage;
	private ImageView thirdResponseImage;
	/**
	 * Shows the correct or wrong icon for the latest option tap and is hidden again by Next.
	 */
	private ImageView checkImage;

	private Button firstButton;
	private Button secondButton;
	private Button thirdButton;

	/**
	 * The "LesserGreaterFile" preferences file; its "highScores" key holds up to ten entries of
	 * the form date, " - ", score, joined by "|".
	 */
	private SharedPreferences preferences;
	/**
	 * The best score this game has saved, and the entry holding it: a later save replaces that
	 * entry, so one game keeps one entry in the list.
	 */
	private int sessionBest = 0;
	private String sessionEntry;
	private  Random random;
	/**
	 * Sits between the two picture groups; newQuestion sets it to the question icon and a correct
	 * answer swaps in correctSignImage.
	 */
	private ImageView signImage;
	/**
	 * Set together with correctSign in newQuestion, and shown only once the player answers
	 * correctly.
	 */
	private int correctSignImage;

	/**
	 * Loaded once in onCreate and started on Next each time it appears; tapping Next clears it.
	 */
	private  Animation animation;

	private int typeCount = 0;
	private int operatorIndex = 0;
	private int itemIndex = 0;

	/**
	 * Both come from randomNumber, so each lies in 1 to 8.
	 */
	private  int leftValue = 0;
	private  int rightValue = 0;

	/**
	 * Positions in signImages, in the same order as symbols: 0 is "<", 1 is ">", 2 is "=".
	 */
	private final int lesserIndex = 0,greaterIndex = 1,equalIndex = 2;


	/**
	 * Compared with equals against the tapped button's text, so it must be spelt exactly as the
	 * matching entry of symbols.
	 */
	private String correctSign;
	
	/**
	 * The three option labels; optionOrder holds indices into this array.
	 */
	private String[] symbols = {"<",">","="};
    private int[] signImages = {R.drawable.icon_lesser_than_bottom,R.drawable.icon_greater_than_bottom,R.drawable.icon_equal};

	private int[][] numberRanges = {{1,11,21},{1,5,10},{2,5,10},{2,3,5}};
	private int[][] valueSteps = {{10,25,50},{10,20,30},{5,10,15},{10,50,100}};

    /**
     * Takes the text after the last space, so "Score: 4" gives 4 and "Score: -2" gives -2. Any
     * writer of the label must keep a number as its last word, or parseInt throws
     * NumberFormatException.
     */
    private int readScore()
    {
        String scoreText = correctScoreText.getText().toString();
        String numberText =  scoreText.substring(scoreText.lastIndexOf(" ")+1);
        int score = Integer.parseInt(numberText);
        return score;
    }


    /**
     * Copies the array into a list, shuffles it and returns its first count items in a new array.
     * A count of 0 returns an empty array; a count above the array length throws
     * IndexOutOfBoundsException from the list lookup.
     */
    public static int[] pickShuffled(int[] array, int count) {
		List<Integer> numbers = new ArrayList<Integer>(array.length);
		for(int n: array)
			numbers.add(n);
		Collections.shuffle(numbers);
		int[] answer = new int[count];
		for(int i = 0; i < count; i++)
			answer[i] = numbers.get(i);
		return answer;
	}

    /**
     * Kept between questions: each shuffle starts from the previous question's order.
     */
    int optionOrder [] = {0, 1, 2};
	/**
	 * Builds one question: draws both values, sets the correct sign, redraws the two picture
	 * groups as three rows each, and shuffles the option labels. It uses random, so onCreate must
	 * create it first.
	 */
	private void newQuestion() {
		firstButton.setVisibility(View.VISIBLE);
		secondButton.setVisibility(View.VISIBLE);
		thirdButton.setVisibility(View.VISIBLE);
		operatorIndex = random.nextInt(symbols.length);

		// One picture is drawn for both sides, so the groups differ only in count.
		itemIndex = random.nextInt(itemImages.length);
		leftValue = randomNumber();
		rightValue = randomNumber();

		// Exactly one branch runs; e.g. left 3 and right 5 give "<" with the lesser image, and
		// equal values give "=".
		if(leftValue < rightValue)
        {
            correctSign = "<";
            correctSignImage = signImages[lesserIndex];
        }
		else if(leftValue > rightValue) {
            correctSign = ">";
            correctSignImage = signImages[greaterIndex];
        }
		else
        {
            correctSign = "=";
            correctSignImage = signImages[equalIndex];
        }

        // Resets the middle sign so the answer stays hidden until a correct tap reveals it.
        signImage.setImageResource(R.drawable.icon_question_bottom);

		LinearLayout layoutFirstLeft = findViewById(R.id.firstLayImage);
		LinearLayout layoutSecondLeft = findViewById(R.id.secLayImage);
		LinearLayout layoutThirdLeft = findViewById(R.id.thirdLayImage);

        LinearLayout layoutFirstRight = findViewById(R.id.firstLayImage01);
        LinearLayout layoutSecondRight = findViewById(R.id.secLayImage01);
        LinearLayout layoutThirdRight = findViewById(R.id.thirdLayImage01);

		// Clears the previous question's images; without it the new images would be appended to
		// the old ones.
		layoutFirstLeft.removeAllViews();
		layoutSecondLeft.removeAllViews();
		layoutThirdLeft.removeAllViews();

        layoutFirstRight.removeAllViews();
		layoutSecondRight.removeAllViews();
		layoutThirdRight.removeAllViews();

		// Split the left value into rows of at most three images
		int fullRowsLeft,imageCountFirstLeft=0,imageCountSecondLeft=0,counterRemainLeft=0;
		// The value becomes three row counts: 2 gives rows 2, 0, 0; 5 gives 3, 2, 0; 7 gives 3, 3,
		// 1. Since values reach at most 8, the third row holds at most 2.
		fullRowsLeft = leftValue/3;
		if(fullRowsLeft == 0){
			imageCountFirstLeft = leftValue;
			imageCountSecondLeft = 0;
			counterRemainLeft=0;
		}
		else if(fullRowsLeft == 1){
			imageCountFirstLeft = 3;
			imageCountSecondLeft = leftValue -3;
			counterRemainLeft=0;
		}
		else {
			imageCountFirstLeft = 3;
			imageCountSecondLeft = 3;
			counterRemainLeft=leftValue -6;
		}

		//Right Img Layout
		int fullRowsRight,imageCountFirstRight=0,imageCountSecondRight=0,counterRemainRight=0;
		fullRowsRight = rightValue/3;
		if(fullRowsRight == 0){
			imageCountFirstRight = rightValue;
			imageCountSecondRight = 0;
			counterRemainRight=0;
		}
		else if(fullRowsRight == 1){
			imageCountFirstRight = 3;
			imageCountSecondRight = rightValue -3;
			counterRemainRight=0;
		}
		else {
			imageCountFirstRight = 3;
			imageCountSecondRight = 3;
			counterRemainRight=rightValue -6;
		}

		// One array per row, sized by the counts just worked out, so a zero count gives an empty
		// array and its fill loop does nothing.
		ImageButton[] imgButtonsFirstLeft = new ImageButton[imageCountFirstLeft];
		ImageButton[] imgButtonsSecondLeft = new ImageButton[imageCountSecondLeft];
		ImageButton[] imgButtonsThirdLeft = new ImageButton[counterRemainLeft];

		ImageButton[] imgButtonsFirstRight = new ImageButton[imageCountFirstRight];
		ImageButton[] imgButtonsSecondRight = new ImageButton[imageCountSecondRight];
		ImageButton[] imgButtonsThirdRight = new ImageButton[counterRemainRight];


		// Width 0 with weight 1 makes every view in a row take an equal share of the row's width.
		// The one params object is shared by all views built below.
		LinearLayout.LayoutParams buttonLayoutParams =new
		LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
		buttonLayoutParams.weight = 1;

		for (int index=0; index<imageCountFirstLeft; index++) {	
			 imgButtonsFirstLeft[index] = new ImageButton(this);
			 imgButtonsFirstLeft[index].setLayoutParams(buttonLayoutParams);
			 imgButtonsFirstLeft[index].setScaleType(ImageView.ScaleType.FIT_CENTER);
			 imgButtonsFirstLeft[index].setBackgroundResource(itemImages[itemIndex]);
			 layoutFirstLeft.addView(imgButtonsFirstLeft[index]);
		}
		for (int index=0; index<imageCountSecondLeft; index++) {	
			 imgButtonsSecondLeft[index] = new ImageButton(this);
			 imgButtonsSecondLeft[index].setLayoutParams(buttonLayoutParams);
			 imgButtonsSecondLeft[index].setScaleType(ImageView.ScaleType.FIT_CENTER);
			 imgButtonsSecondLeft[index].setBackgroundResource(itemImages[itemIndex]);	
			 layoutSecondLeft.addView(imgButtonsSecondLeft[index]);
		}	
		for (int index=0; index<counterRemainLeft; index++) {	
			 imgButtonsThirdLeft[index] = new ImageButton(this);
			 imgButtonsThirdLeft[index].setLayoutParams(buttonLayoutParams);
			 imgButtonsThirdLeft[index].setScaleType(ImageView.ScaleType.FIT_CENTER);	
			 imgButtonsThirdLeft[index].setBackgroundResource(itemImages[itemIndex]);		
			 layoutThirdLeft.addView(imgButtonsThirdLeft[index]);
		}

        //Right Values
        for (int index=0; index<imageCountFirstRight; index++) {
            imgButtonsFirstRight [index] = new ImageButton(this);
            imgButtonsFirstRight [index].setLayoutParams(buttonLayoutParams);
            imgButtonsFirstRight [index].setScaleType(ImageView.ScaleType.FIT_CENTER);
            imgButtonsFirstRight [index].setBackgroundResource(itemImages[itemIndex]);
            layoutFirstRight.addView(imgButtonsFirstRight [index]);
        }
        for (int index=0; index<imageCountSecondRight; index++) {
            imgButtonsSecondRight [index] = new ImageButton(this);
            imgButtonsSecondRight [index].setLayoutParams(buttonLayoutParams);
            imgButtonsSecondRight [index].setScaleType(ImageView.ScaleType.FIT_CENTER);
            imgButtonsSecondRight [index].setBackgroundResource(itemImages[itemIndex]);
            layoutSecondRight.addView(imgButtonsSecondRight[index]);
        }
        for (int index=0; index<counterRemainRight; index++) {
            imgButtonsThirdRight [index] = new ImageButton(this);
            imgButtonsThirdRight [index].setLayoutParams(buttonLayoutParams);
            imgButtonsThirdRight [index].setScaleType(ImageView.ScaleType.FIT_CENTER);
            imgButtonsThirdRight [index].setBackgroundResource(itemImages[itemIndex]);
            layoutThirdRight.addView(imgButtonsThirdRight[index]);
        }
		
		// Pad partially filled rows with empty images
		int emptyImagesFirstLeft = imageCountFirstLeft;
		// Only rows of 1 or 2 images are padded; a row of 2 gets 1 empty image and a row of 1 gets
		// 2, so each picture keeps a third of the width. Full and empty rows get none here.
		if(emptyImagesFirstLeft !=0 && emptyImagesFirstLeft !=3){
			int totalFirstLayImg = 3;
			emptyImagesFirstLeft = totalFirstLayImg-emptyImagesFirstLeft;
			for (int i=0; i<emptyImagesFirstLeft; i++) {	
				ImageButton imgButtonFirstLayEmpty = new ImageButton(this);
				imgButtonFirstLayEmpty.setLayoutParams(buttonLayoutParams);
				imgButtonFirstLayEmpty.setScaleType(ImageView.ScaleType.FIT_CENTER);
				imgButtonFirstLayEmpty.setBackgroundResource(emptyImageResource);
				layoutFirstLeft.addView(imgButtonFirstLayEmpty);
			}
		}
		
		int emptyImagesSecondLeft = imageCountSecondLeft;
		if(emptyImagesSecondLeft !=0 && emptyImagesSecondLeft !=3){
			int totalSecondLayImg = 3;
			emptyImagesSecondLeft = totalSecondLayImg-emptyImagesSecondLeft;
			for (int i=0; i<emptyImagesSecondLeft; i++) {	
				ImageButton imgButtonSecondLayEmpty = new ImageButton(this);
				imgButtonSecondLayEmpty.setLayoutParams(buttonLayoutParams);
				imgButtonSecondLayEmpty.setScaleType(ImageView.ScaleType.FIT_CENTER);
				imgButtonSecondLayEmpty.setBackgroundResource(emptyImageResource);
				layoutSecondLeft.addView(imgButtonSecondLayEmpty);
			}
		}
		
	 // The third row holds 1 or 2 images when it is used, so it gets 2 or 1 empty images.
	 int emptyImagesThirdLeft = counterRemainLeft;
		if(emptyImagesThirdLeft !=0 && emptyImagesThirdLeft !=3){
			int totalThirdLayImg = 3;
			emptyImagesThirdLeft = totalThirdLayImg-emptyImagesThirdLeft;
			for (int i=0; i<emptyImagesThirdLeft; i++) {
				ImageButton imgButtonThirdLayEmpty = new ImageButton(this);
				imgButtonThirdLayEmpty.setLayoutParams(buttonLayoutParams);
				imgButtonThirdLayEmpty.setScaleType(ImageView.ScaleType.FIT_CENTER);
				imgButtonThirdLayEmpty.setBackgroundResource(emptyImageResource);
				layoutThirdLeft.addView(imgButtonThirdLayEmpty);
			}
		}

        /* Right Side*/
        int emptyImagesFirstRight = imageCountFirstRight;
        if(emptyImagesFirstRight !=0 && emptyImagesFirstRight !=3){
            int totalFirstLayImg = 3;
            emptyImagesFirstRight = totalFirstLayImg-emptyImagesFirstRight;
            for (int i=0; i<emptyImagesFirstRight; i++)
            {
                ImageButton imgButtonFirstLayEmpty = new ImageButton(this);
                imgButtonFirstLayEmpty.setLayoutParams(buttonLayoutParams);
                imgButtonFirstLayEmpty.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imgButtonFirstLayEmpty.setBackgroundResource(emptyImageResource);
                layoutFirstRight.addView(imgButtonFirstLayEmpty);
            }
        }

        int emptyImagesSecondRight = imageCountSecondRight;
        if(emptyImagesSecondRight !=0 && emptyImagesSecondRight !=3){
            int totalSecondLayImg = 3;
            emptyImagesSecondRight = totalSecondLayImg-emptyImagesSecondRight;
            for (int i=0; i<emptyImagesSecondRight; i++) {
                ImageButton imgButtonSecondLayEmpty = new ImageButton(this);
                imgButtonSecondLayEmpty.setLayoutParams(buttonLayoutParams);
                imgButtonSecondLayEmpty.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imgButtonSecondLayEmpty.setBackgroundResource(emptyImageResource);
                layoutSecondRight.addView(imgButtonSecondLayEmpty);
            }
        }

        int emptyImagesThirdRight = counterRemainRight;
        if(emptyImagesThirdRight !=0 && emptyImagesThirdRight !=3)
        {
            int totalThirdLayImg = 3;
            emptyImagesThirdRight = totalThirdLayImg-emptyImagesThirdRight;
            for (int i=0; i<emptyImagesThirdRight; i++) {
                ImageButton imgButtonThirdLayEmpty = new ImageButton(this);
                imgButtonThirdLayEmpty.setLayoutParams(buttonLayoutParams);
                imgButtonThirdLayEmpty.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imgButtonThirdLayEmpty.setBackgroundResource(emptyImageResource);
                layoutThirdRight.addView(imgButtonThirdLayEmpty);
            }
        }
	// A row left with no images gets one empty image so it still holds a view. E.g. value 2: row
	// one has 2 images plus 1 empty, and rows two and three each get a single empty image. The
	// first row always has at least one image, so it needs no such case.
	if(imageCountSecondLeft==0){
		
			for (int index=0; index<1; index++) {	
				 ImageButton	imgSecondLeft = new ImageButton(this);
				 imgSecondLeft.setLayoutParams(buttonLayoutParams);
				 imgSecondLeft.setScaleType(ImageView.ScaleType.FIT_CENTER);	
				 imgSecondLeft.setBackgroundResource(emptyImageResource);		
				 layoutSecondLeft.addView(imgSecondLeft);
			}
		}
	
	// Same as above for the third row, which is empty for any value below 7.
	if(counterRemainLeft==0){
		
		for (int index=0; index<1; index++) {	
			 ImageButton imgThirdLeft = new ImageButton(this);
			 imgThirdLeft.setLayoutParams(buttonLayoutParams);
			 imgThirdLeft.setScaleType(ImageView.ScaleType.FIT_CENTER);		
			 imgThirdLeft.setBackgroundResource(emptyImageResource);		
			 layoutThirdLeft.addView(imgThirdLeft);
		}
	}

        // Same single empty image for the right side's empty rows.
        if(imageCountSecondRight ==0){

            for (int index=0; index<1; index++)
            {
                ImageButton	imgSecondRight = new ImageButton(this);
                imgSecondRight.setLayoutParams(buttonLayoutParams);
                imgSecondRight.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imgSecondRight.setBackgroundResource(emptyImageResource);
                layoutSecondRight.addView(imgSecondRight);
            }
        }

        if(counterRemainRight ==0){

            for (int index=0; index<1; index++)
            {
                ImageButton imgThirdRight = new ImageButton(this);
                imgThirdRight.setLayoutParams(buttonLayoutParams);
                imgThirdRight.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imgThirdRight.setBackgroundResource(emptyImageResource);
                layoutThirdRight.addView(imgThirdRight);
            }
        }


        //  Shuffle Choices
		// Only the button labels move; the answer check compares the tapped button's text with
		// correctSign, so it does not depend on position.
		int[] shuffledNumbers = pickShuffled(optionOrder, optionOrder.length);
		// Written back into the field so the next question shuffles from this order.
		for(int i=0;i<shuffledNumbers.length;i++)
            optionOrder[i] = shuffledNumbers[i];

            String[] optionLabels = new String[optionOrder.length];
        // Maps the shuffled indices to labels; e.g. optionOrder {2, 0, 1} gives "=", "<", ">" on
        // the first, second and third buttons.
        for(int i =0;i<optionLabels.length;i++) {
            int [] newShuffledArr = optionOrder;
            optionLabels[i] = symbols[newShuffledArr[i]];
        }

        firstButton.setText(optionLabels[0]);
        secondButton.setText(optionLabels[1]);
        thirdButton.setText(optionLabels[2]);

	}

	int[] itemImages = new int[]{
    		R.drawable.math_apple_250,
    		R.drawable.math_ball_250,
    		R.drawable.math_drum_100,
    		R.drawable.math_flag_250,
    		R.drawable.math_ice_250,
    		R.drawable.math_leaf_250,
    		R.drawable.math_lolipop_250,
    		R.drawable.math_mango_250,
    		R.drawable.math_orange_250,
    		R.drawable.math_sun_100,
    		R.drawable.math_tamato_250,
    		R.drawable.math_tree_250,
    		R.drawable.math_ball_white_250,
    		R.drawable.math_ballon_250,
    		R.drawable.math_basket_ball_250,
    		R.drawable.math_book_250,
    		R.drawable.math_cake_250,
    		R.drawable.math_flower_green_250,
    		R.drawable.math_flower_liven_250,
    		R.drawable.math_flower_pink_250,
    		R.drawable.math_pencil_250
    	};

	int emptyImageResource = R.drawable.math_empty_100;
	int[] numberSounds = new int[]{
			R.raw.n1, R.raw.n2,
			R.raw.n3, R.raw.n4,
			R.raw.n5, R.raw.n6,
			R.raw.n7, R.raw.n8,
			R.raw.n9, R.raw.n10,
			R.raw.n11,R.raw.n12,
			R.raw.n13, R.raw.n14,
			R.raw.n15, R.raw.n16,
			R.raw.n17, R.raw.n18,
			R.raw.n19, R.raw.n20
	};

	int[] praiseSounds = new int[]{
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
	 * nextInt(9) gives 0 to 8 and 0 is turned into 1, so results run 1 to 8 and 1 comes up with
	 * chance 2/9 against 1/9 for each other value.
	 */
	private int randomNumber() {

		int number = random.nextInt(9);
		if(number == 0) number++;
		return number;
		

	}

	private int questionNumber = 1;
	int wrongCount = 0;
	/**
	 * It is called on every wrong answer and again in onDestroy. A score above this game's best
	 * saved one takes the place of the entry saved before, so one session stores one entry.
	 */
	@SuppressLint("SimpleDateFormat")
	private void saveHighScore() {
		// Runs only when the current score beats this game's best saved one. Since sessionBest
		// starts at 0, a score of 0 or below is never saved. On a wrong answer it runs before the
		// decrement, so the score saved is the one held before the penalty.
		int score = readScore();
		if(score>sessionBest)
        {
            SharedPreferences.Editor scoreEditor = preferences.edit();
            Date d = new java.util.Date();
            SimpleDateFormat sf = new SimpleDateFormat("dd MMMM yyyy");
            String scoreDate = sf.format(d);
            String highScoreStr = scoreDate + " - " + score;
            String highScores = preferences.getString("highScores", "");
            // With nothing stored yet, the single new entry is written as it is.
            if(highScores.length() >  0)
            {
                List<NamedScore> list = new ArrayList<NamedScore>();
                // The pattern is a regular expression, so "|" is escaped to split on the literal
                // bar.
                String scores[] = highScores.split("\\|");
                for(String item:scores)
                {
                    // Drops this game's earlier entry so the new score replaces it. sessionEntry
                    // is set to null at once, so if another session stored an identical string
                    // only the first match is dropped.
                    if(item.equals(sessionEntry))
                    {
                        sessionEntry = null;
                        continue;
                    }
                    // Each stored entry is split on " - " into its date text and score; e.g.
                    // stored entries A - 3 (this game's) and B - 7 with a new score of 5 give a
                    // list of B with 7 plus the new 5.
                    String scr[] = item.split(" - ");
                    NamedScore ns = new NamedScore(scr[0],Integer.parseInt(scr[1]));
                    list.add(ns);
                }
                NamedScore ns = new NamedScore(scoreDate, score);
                list.add(ns);
                // The list is sorted by NamedScore's own ordering, and only the first ten are
                // written back, joined by "|".
                Collections.sort(list);
                StringBuilder sb = new StringBuilder("");
                for(int i = 0; i< list.size() && i<10; i++)
                {
                    if(i > 0)
                        sb.append("|");
                    NamedScore n = list.get(i);
                    sb.append(n.label());
                }
                highScoreStr = sb.toString();
                scoreEditor.putString("highScores",highScoreStr);
                // commit writes the preferences synchronously before returning.
                scoreEditor.commit();
            }
            else
            {
                scoreEditor.putString("highScores", highScoreStr);
                scoreEditor.commit();
            }
            sessionBest = score;
            // Remembered so the next save in this game can find and replace this exact string.
            sessionEntry = scoreDate + " - " + score;
        }
	}

	/**
	 * Stops and frees the current player and sets the field to null, so calling it again, or
	 * before any sound has played, does nothing. It runs before each new sound so only one player
	 * is held at a time.
	 */
	private void releaseMediaPlayer() {

		if (mediaPlayer!= null) {

			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	@Override
   	public void onClick(View view) {
    	// Next shows once the question is answered, and until it is tapped the options score no
    	// more.
    	if(view.getId() != R.id.next && nextButton.getVisibility() == Button.VISIBLE) {
    		return;
    	}
    	if(view.getId() == R.id.next) {

    		// Moves to the next question: raises the number, builds the new question, then hides
    		// Next and all tick, cross and check icons from the last answer.
    		questionNumber++;
    		questionText.setText("Q." + questionNumber);
    		newQuestion();
    		nextButton.setVisibility(Button.INVISIBLE);
    			nextButton.setAnimation(null);
    		firstResponseImage.setVisibility(ImageView.INVISIBLE);
    		secondResponseImage.setVisibility(ImageView.INVISIBLE);	
    		thirdResponseImage.setVisibility(ImageView.INVISIBLE);
    		checkImage.setVisibility(ImageView.INVISIBLE);
    	} 
    	else if(view.getId() == R.id.btn0) {
    		nextButton.setVisibility(Button.INVISIBLE);
    		checkImage.setVisibility(ImageView.VISIBLE);
   
    		String answer = firstButton.getText().toString();
    		
    		// Read before the change, so the new label is the old value plus or minus one.
    		int scoreCount = readScore();

    		if(answer.equals(correctSign)) {

    			// A correct tap adds one, shows the tick beside this button, reveals the correct
    			// sign and shows Next.
    			correctScoreText.setText("Score: " + (++scoreCount));
    			checkImage.setImageResource(R.drawable.icon_correct);
    			firstResponseImage.setImageResource(R.drawable.icon_tick);
    			signImage.setImageResource(correctSignImage);
    			firstResponseImage.setVisibility(ImageView.VISIBLE);
    			nextButton.setVisibility(Button.VISIBLE);
    			nextButton.startAnimation(animation);
    			releaseMediaPlayer();
    			// Plays one praise sound picked at random from the eight.
    			mediaPlayer = MediaPlayer.create(this, praiseSounds[random.nextInt(praiseSounds.length)]);
    			mediaPlayer.start();
	    		// After a correct answer only the chosen button stays, and it scores no more. The
	    		// player moves on with Next.
	    		secondButton.setVisibility(Button.INVISIBLE);
	    		thirdButton.setVisibility(Button.INVISIBLE);
	    		secondResponseImage.setVisibility(ImageView.INVISIBLE);
	    		thirdResponseImage.setVisibility(ImageView.INVISIBLE);
    		}
    		else {
    			// On a wrong tap Next stays hidden and all buttons stay visible, so the player can
    			// tap again; each wrong tap costs one more point and adds one to the wrong count.
    			saveHighScore();
    			wrongCount++;
    			wrongScoreText.setText("Wrong: " + wrongCount);
    			correctScoreText.setText("Score: " + (--scoreCount));
    			checkImage.setImageResource(R.drawable.icon_wrong);
    			firstResponseImage.setImageResource(R.drawable.icon_cross);
    			firstResponseImage.setVisibility(ImageView.VISIBLE);
    			releaseMediaPlayer();
    			mediaPlayer = MediaPlayer.create(this, R.raw.noirenex_game_over);
    			mediaPlayer.start();
    		}
    	}
    	else if(view.getId() == R.id.btn1) {
    		nextButton.setVisibility(Button.INVISIBLE);
    		checkImage.setVisibility(ImageView.VISIBLE);
    		
    		String answer = secondButton.getText().toString();
    		
    		int scoreCount =  readScore();

    		if(answer.equals(correctSign)) {
    			correctScoreText.setText("Score: " + (++scoreCount));
    			checkImage.setImageResource(R.drawable.icon_correct);
    			secondResponseImage.setImageResource(R.drawable.icon_tick);
    			signImage.setImageResource(correctSignImage);
    			secondResponseImage.setVisibility(ImageView.VISIBLE);
    			nextButton.setVisibility(Button.VISIBLE);
    			nextButton.startAnimation(animation);
    			releaseMediaPlayer();
    			mediaPlayer = MediaPlayer.create(this, praiseSounds[random.nextInt(praiseSounds.length)]);
    			mediaPlayer.start();
	    		firstButton.setVisibility(Button.INVISIBLE);
	    		thirdButton.setVisibility(Button.INVISIBLE);
	    		firstResponseImage.setVisibility(ImageView.INVISIBLE);
	    		thirdResponseImage.setVisibility(ImageView.INVISIBLE);
    		}
    		else {
    			saveHighScore();
    			wrongCount++;
    			wrongScoreText.setText("Wrong: " + wrongCount);
    			correctScoreText.setText("Score: " + (--scoreCount));
    			checkImage.setImageResource(R.drawable.icon_wrong);
    			secondResponseImage.setImageResource(R.drawable.icon_cross);
    			secondResponseImage.setVisibility(ImageView.VISIBLE);
    			releaseMediaPlayer();
    			mediaPlayer = MediaPlayer.create(this, R.raw.noirenex_game_over);
    			mediaPlayer.start();
    		}
    	}
    	else if(view.getId() == R.id.btn2) {
    		nextButton.setVisibility(Button.INVISIBLE);
    		checkImage.setVisibility(ImageView.VISIBLE);
    		
    		String answer = thirdButton.getText().toString();

    		
    		int scoreCount =  readScore();

    		if(answer.equals(correctSign)) {

    			correctScoreText.setText("Score: " + (++scoreCount));
    			checkImage.setImageResource(R.drawable.icon_correct);
    			thirdResponseImage.setImageResource(R.drawable.icon_tick);
    			signImage.setImageResource(correctSignImage);
    			thirdResponseImage.setVisibility(ImageView.VISIBLE);
    			nextButton.setVisibility(Button.VISIBLE);
    			nextButton.startAnimation(animation);
    			releaseMediaPlayer();
    			mediaPlayer = MediaPlayer.create(this, praiseSounds[random.nextInt(praiseSounds.length)]);
    			mediaPlayer.start();
	    		
	    		firstButton.setVisibility(Button.INVISIBLE);
	    		secondButton.setVisibility(Button.INVISIBLE);
	    		firstResponseImage.setVisibility(ImageView.INVISIBLE);
	    		secondResponseImage.setVisibility(ImageView.INVISIBLE);
    		}
    		else {

    			saveHighScore();
    			correctScoreText.setText("Score: " + (--scoreCount));
    			wrongCount++;
    			wrongScoreText.setText("Wrong: " + wrongCount);
    			checkImage.setImageResource(R.drawable.icon_wrong);
    			thirdResponseImage.setImageResource(R.drawable.icon_cross);
    			thirdResponseImage.setVisibility(ImageView.VISIBLE);
    			releaseMediaPlayer();
    			mediaPlayer = MediaPlayer.create(this, R.raw.noirenex_game_over);
    			mediaPlayer.start();

    		}
    		

    	}

    }
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById call below, or those calls find nothing.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.greater_lesser_than_pict);
        preferences = getSharedPreferences("LesserGreaterFile",MODE_PRIVATE);
        animation = AnimationUtils.loadAnimation(this,R.anim.fade_in_anim_cont);
        questionText = findViewById(R.id.question);
        correctScoreText = findViewById(R.id.correct_score);
        wrongScoreText = findViewById(R.id.wrong_score);
        answerText = findViewById(R.id.answer);

        responseImage = findViewById(R.id.response);
        firstResponseImage = findViewById(R.id.response0);
        secondResponseImage  = findViewById(R.id.response1);
        thirdResponseImage  = findViewById(R.id.response2);
        responseImage.setVisibility(ImageView.INVISIBLE);


        firstButton = findViewById(R.id.btn0);
        secondButton = findViewById(R.id.btn1);
        thirdButton = findViewById(R.id.btn2);

        checkImage = findViewById(R.id.check);
        
        nextButton = findViewById(R.id.next);
        signImage = findViewById(R.id.sign_plus);
        
        // The options are wired before the first question is drawn; Next is wired just after the
        // saved state is restored.
        firstButton.setOnClickListener(this);     
    	secondButton.setOnClickListener(this);
    	thirdButton.setOnClickListener(this);

        // Only the score and this game's saved entry are carried across recreation, and the score
        // comes back through the label text.
        if (savedInstanceState != null) {

        	// The keys match those written in onSaveInstanceState; the restored score goes
        	// straight into the label, where readScore will find it.
        	int scoreCount = savedInstanceState.getInt("score");
  	      	correctScoreText.setText("Score: " + scoreCount);
        	sessionBest = savedInstanceState.getInt("sessionBest");
        	sessionEntry = savedInstanceState.getString("sessionEntry");

        }
        nextButton.setOnClickListener(this);

         // Must exist before newQuestion, which draws every value from it.
         random = new Random();
        
    	newQuestion();
        // The first question starts with Next and every answer icon hidden, as after a tap on
        // Next.
        nextButton.setVisibility(Button.INVISIBLE);

        firstResponseImage.setVisibility(ImageView.INVISIBLE);
        secondResponseImage.setVisibility(ImageView.INVISIBLE);
        thirdResponseImage.setVisibility(ImageView.INVISIBLE);
        checkImage.setVisibility(ImageView.INVISIBLE);

    	questionText.setText("Q." + questionNumber);
    }

    @Override
	protected void onDestroy() {

		// Saved before super.onDestroy, while the views and preferences are still in use. A
		// recreated activity goes on with the score and saves it later.
		if (!isChangingConfigurations()) saveHighScore();
		// Frees any sound still playing before the activity goes away.
		releaseMediaPlayer();
		
		super.onDestroy();
	} 

    @Override
     protected void onStop() {    

    	super.onStop();

    }

    @Override
    public void onSaveInstanceState (Bundle savedInstanceState) {

    	// Reads the score from the label; the keys here must match the ones onCreate reads back.
    	savedInstanceState.putInt("score", readScore());
    	savedInstanceState.putInt("sessionBest", sessionBest);
    	savedInstanceState.putString("sessionEntry", sessionEntry);

    	super.onSaveInstanceState(savedInstanceState);
    }
}
