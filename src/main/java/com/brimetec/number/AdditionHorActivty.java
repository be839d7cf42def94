/*
 * Runs a picture-based arithmetic quiz: each question adds or subtracts two small numbers shown as
 * rows of identical pictures, and the player picks one of three answer buttons. onCreate binds the
 * views and calls generateQuestion, which builds the operands, the picture grid and the shuffled
 * choices. onClick scores a tapped choice against expectedAnswer and, after a right answer, waits
 * for Next to generate the following question. The running score lives only in the text of
 * correctScoreView, which getScore parses back whenever it is needed. saveHighScore merges that
 * score into a pipe-separated list in SharedPreferences, keeping one entry per game through
 * sessionBest and sessionEntry.
 */
package com.brimetec.number;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * Handles its own clicks: onCreate registers the three choice buttons and Next with this listener,
 * and onClick tells them apart by view id.
 */
public class AdditionHorActivty extends Activity implements View.OnClickListener {

    /**
     * Shows "= ?" until a choice is tapped, then "= " followed by that choice; onClick reads the
     * number back from this text after its two-character prefix.
     */
    private TextView answerView;

    /**
     * Each question, generateQuestion writes the choices onto these buttons in the order held by
     * choiceValues.
     */
    private Button choice0Button;
    private Button choice1Button;
    private Button choice2Button;
    /**
     * The visibility of nextButton doubles as the answered state: while it is visible, onClick
     * ignores every other view.
     */
    private Button nextButton;

    /**
     * responseImage is hidden in onCreate and not touched afterwards; responseImage0 to
     * responseImage2 show a tick or a cross beside the matching choice button.
     */
    private ImageView responseImage;
    private ImageView responseImage0;
    private ImageView responseImage1;
    private ImageView responseImage2;
    private ImageView checkImage;
    private ImageView signImage;

    /**
     * At most one player exists at a time, because releaseMediaPlayer runs before every
     * MediaPlayer.create.
     */
    private MediaPlayer mediaPlayer;
    private SharedPreferences prefs;
    /**
     * The best score this game has saved, and the entry holding it: a later save replaces that
     * entry, so one game keeps one entry in the list.
     */
    private int sessionBest = 0;
    private String sessionEntry;
    /**
     * Created in onCreate before the first generateQuestion call, which needs it to draw the
     * operator, the picture and the operands.
     */
    private Random random;
    private int spareValue = 0;
    /**
     * Set by generateQuestion and compared against the tapped choice in onClick.
     */
    private int expectedAnswer = 0;
    private int operatorIndex = 0;
    /**
     * These are positions in operatorSymbols and operatorIcons, and they must stay final with
     * constant initialisers because generateQuestion uses them as switch case labels.
     */
    private final int addIndex = 0;
    private final int subtractIndex = 1;
    private TextView questionView;
    private TextView wrongScoreView;
    private TextView correctScoreView;
    private Animation fadeInAnimation;
    private int firstOperand = 0;
    private int secondOperand = 0;
    /**
     * generateQuestion reads only its length, to draw operatorIndex; its entries line up with
     * operatorIcons.
     */
    private String[] operatorSymbols = { "+", "-" };
    private int[] operatorIcons = { R.drawable.icon_plus, R.drawable.icon_minus };

    private int[][] operandGroups = { { 1, 11, 21 }, { 1, 5, 10 }, { 2, 5, 10 }, { 2, 3, 5 } };

    private int[][] valueGroups = { { 10, 25, 50 }, { 10, 20, 30 }, { 5, 10, 15 }, { 10, 50, 100 } };

    /**
     * Fills grid slots that hold no picture, so rows keep equal slot widths.
     */
    int emptySlotIcon = R.drawable.math_empty_100;
    /**
     * Starts at 1 and goes up on each Next tap; it is not kept in the saved instance state, so a
     * recreated activity shows Q.1 again.
     */
    private int questionNumber = 1;

    /**
     * One picture per question, used for every filled slot of both operands.
     */
    private int pictureIndex = 0;
    int[] pictureIcons = { R.drawable.math_apple_250, R.drawable.math_ball_250, R.drawable.math_drum_100,
            R.drawable.math_flag_250, R.drawable.math_ice_250, R.drawable.math_leaf_250, R.drawable.math_lolipop_250,
            R.drawable.math_mango_250, R.drawable.math_orange_250, R.drawable.math_sun_100,
            R.drawable.math_tamato_250, R.drawable.math_tree_250, R.drawable.math_ball_white_250,
            R.drawable.math_ballon_250, R.drawable.math_basket_ball_250, R.drawable.math_book_250,
            R.drawable.math_cake_250, R.drawable.math_flower_green_250, R.drawable.math_flower_liven_250,
            R.drawable.math_flower_pink_250, R.drawable.math_pencil_250 };

    int[] numberSounds = { R.raw.n1, R.raw.n2, R.raw.n3, R.raw.n4, R.raw.n5, R.raw.n6, R.raw.n7, R.raw.n8, R.raw.n9, R.raw.n10,
            R.raw.n11, R.raw.n12, R.raw.n13, R.raw.n14, R.raw.n15, R.raw.n16, R.raw.n17, R.raw.n18, R.raw.n19, R.raw.n20 };

    /**
     * Goes up on every wrong tap, including repeated wrong taps on the same question.
     */
    int wrongCount = 0;
    

    // FOR CORRECT MESSAGES

    int[] praiseSounds = { R.raw.awesome, R.raw.beautiful, R.raw.excellent, R.raw.fantastic, R.raw.great_job,
            R.raw.marvelous, R.raw.outstanding, R.raw.wonderful };

    /**
     * Takes the text after the last space of the score label, e.g. "Score: 12" gives 12 and
     * "Score: -2" gives -2. parseInt throws NumberFormatException if that text is not an integer,
     * so every place that writes the label keeps the "Score: n" form.
     */
    private int getScore() {

        String scoreString = correctScoreView.getText().toString();

        int spaceIndex = scoreString.lastIndexOf(" ");
        scoreString = scoreString.substring(spaceIndex + 1);
        return Integer.parseInt(scoreString);

    }

    /**
     * Boxes src into a list, shuffles it and copies the first n values; src itself is not changed.
     * n equal to src.length gives a permutation, which is how generateQuestion uses it, n of 0
     * gives an empty array, and n above src.length throws IndexOutOfBoundsException from list.get.
     */
    public static int[] pickRandomSubset(int[] src, int n) {
        List<Integer> list = new ArrayList<Integer>(src.length);
        for (int i : src)
            list.add(i);
        Collections.shuffle(list);

        int[] result = new int[n];
        for (int i = 0; i < n; i++)
            result[i] = list.get(i);

        return result;
    }

    /**
     * Reused for every question; after generateQuestion it holds the three choices in button
     * order.
     */
    int[] choiceValues = { 0, 1, 2 };

    /**
     * Each call makes all three buttons visible again and resets the answer to "= ?", which undoes
     * the hiding a correct answer leaves behind.
     */
    private void generateQuestion() {

        choice0Button.setVisibility(View.VISIBLE);
        choice1Button.setVisibility(View.VISIBLE);
        choice2Button.setVisibility(View.VISIBLE);
        answerView.setText("= ?");
        operatorIndex = random.nextInt(operatorSymbols.length);
        pictureIndex = random.nextInt(pictureIcons.length);

        // randomOperand returns 1 to 8, so both operands are at least 1.
        firstOperand = randomOperand();
        secondOperand = randomOperand();

        // For subtraction both operands are redrawn until the second is not larger, so
        // expectedAnswer never goes below zero: 3 and 7 are thrown away, while 7 and 3 give 4.
        // Equal operands are kept and give 0.
        if (operatorIndex == subtractIndex) {
            while (secondOperand > firstOperand) {
                firstOperand = randomOperand();
                secondOperand = randomOperand();
            }
        }

        switch (operatorIndex) {
        case addIndex:
            expectedAnswer = firstOperand + secondOperand;
            break;
        case subtractIndex:
            expectedAnswer = firstOperand - secondOperand;
            break;
        }

        // The sign icon is taken from the same operatorIndex that chose the arithmetic, so the
        // picture and the answer always agree.
        signImage.setImageResource(operatorIcons[operatorIndex]);

        // Each operand gets three stacked rows: the first three layouts hold firstOperand and the
        // three "01" layouts hold secondOperand. All six are cleared because every question
        // rebuilds them from scratch.
        LinearLayout layImage = findViewById(R.id.firstLayImage);
        LinearLayout layImage1 = findViewById(R.id.secLayImage);
        LinearLayout layImage3 = findViewById(R.id.thirdLayImage);

        LinearLayout layImage01 = findViewById(R.id.firstLayImage01);
        LinearLayout layImage11 = findViewById(R.id.secLayImage01);
        LinearLayout layImage31 = findViewById(R.id.thirdLayImage01);

        layImage.removeAllViews();
        layImage1.removeAllViews();
        layImage3.removeAllViews();
        layImage01.removeAllViews();
        layImage11.removeAllViews();
        layImage31.removeAllViews();

        int layCount1, layCount2, layCount3, layCount4, layCount5, layCount6;
        // operand / 3 picks how many full rows of three come before the remainder: 2 gives 2,0,0,
        // 5 gives 3,2,0 and 8 gives 3,3,2. The third row only stays within three slots for
        // operands up to 9, and randomOperand returns at most 8.
        int rowCount1 = firstOperand / 3;
        if (rowCount1 == 0) {
            layCount1 = firstOperand;
            layCount2 = 0;
            layCount3 = 0;
        } else if (rowCount1 == 1) {
            layCount1 = 3;
            layCount2 = firstOperand - 3;
            layCount3 = 0;
        } else {
            layCount1 = 3;
            layCount2 = 3;
            layCount3 = firstOperand - 6;
        }

        // The same split as above, applied to secondOperand for the lower set of rows.
        int rowCount2 = secondOperand / 3;
        if (rowCount2 == 0) {
            layCount4 = secondOperand;
            layCount5 = 0;
            layCount6 = 0;
        } else if (rowCount2 == 1) {
            layCount4 = 3;
            layCount5 = secondOperand - 3;
            layCount6 = 0;
        } else {
            layCount4 =  3;
            layCount5 = 3;
            layCount6 = secondOperand - 6;
        }

        // Zero width with weight 1 gives each slot an equal share of its row's width; the one
        // params object is set on every button added below.
        LinearLayout.LayoutParams layParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        layParams.weight = 1;

        // Adds the question's picture once per counted item; the next five loops do the same for
        // the other rows.
        for (int i = 0; i < layCount1; i++) {
            // add icon
            ImageButton button = new ImageButton(AdditionHorActivty.this);
            button.setLayoutParams(layParams);

            button.setScaleType(ScaleType.FIT_CENTER);
            button.setBackgroundResource(pictureIcons[pictureIndex]);
            layImage.addView(button);

        }
        for (int i = 0; i < layCount2; i++) {
            // add icon
            ImageButton button = new ImageButton(AdditionHorActivty.this);
            button.setLayoutParams(layParams);

            button.setScaleType(ScaleType.FIT_CENTER);
            button.setBackgroundResource(pictureIcons[pictureIndex]);
            layImage1.addView(button);

        }
        for (int i = 0; i < layCount3; i++) {
            // add icon
            ImageButton button = new ImageButton(AdditionHorActivty.this);
            button.setLayoutParams(layParams);

            button.setScaleType(ScaleType.FIT_CENTER);
            button.setBackgroundResource(pictureIcons[pictureIndex]);
            layImage3.addView(button);

        }
        for (int i = 0; i < layCount4; i++) {
            // add icon
            ImageButton button = new ImageButton(AdditionHorActivty.this);
            button.setLayoutParams(layParams);

            button.setScaleType(ScaleType.FIT_CENTER);
            button.setBackgroundResource(pictureIcons[pictureIndex]);
            layImage01.addView(button);

        }
        for (int i = 0; i < layCount5; i++) {
            // add icon
            ImageButton button = new ImageButton(AdditionHorActivty.this);
            button.setLayoutParams(layParams);

            button.setScaleType(ScaleType.FIT_CENTER);
            button.setBackgroundResource(pictureIcons[pictureIndex]);
            layImage11.addView(button);

        }
        for (int i = 0; i < layCount6; i++) {
            // add icon
            ImageButton button = new ImageButton(AdditionHorActivty.this);
            button.setLayoutParams(layParams);

            button.setScaleType(ScaleType.FIT_CENTER);
            button.setBackgroundResource(pictureIcons[pictureIndex]);
            layImage31.addView(button);

        }
        
        // fill partly used rows with empty slots
        if (layCount1 != 0 && layCount1 != 3) {
            // A row holding fewer than three pictures is padded to three slots, so pictures line
            // up across rows; e.g. an operand of 5 puts 2 pictures and 1 empty slot in its second
            // row.
            for (int i = 0; i < 3 - layCount1; i++) {
                ImageButton button = new ImageButton(AdditionHorActivty.this);
                button.setLayoutParams(layParams);

                button.setScaleType(ScaleType.FIT_CENTER);

                button.setBackgroundResource(emptySlotIcon);
                layImage.addView(button);

            }

        }

        if (layCount2 != 0 && layCount2 != 3) {
            for (int i = 0; i < 3 - layCount2; i++) {
                ImageButton button = new ImageButton(AdditionHorActivty.this);
                button.setLayoutParams(layParams);

                button.setScaleType(ScaleType.FIT_CENTER);

                button.setBackgroundResource(emptySlotIcon);
                layImage1.addView(button);

            }

        }

        if (layCount3 != 0 && layCount3 != 3) {
            for (int i = 0; i < 3 - layCount3; i++) {
                ImageButton button = new ImageButton(AdditionHorActivty.this);
                button.setLayoutParams(layParams);

                button.setScaleType(ScaleType.FIT_CENTER);

                button.setBackgroundResource(emptySlotIcon);
                layImage3.addView(button);

            }

        }

        if (layCount4 != 0 && layCount4 != 3) {
            for (int i = 0; i < 3 - layCount4; i++) {
                ImageButton button = new ImageButton(AdditionHorActivty.this);
                button.setLayoutParams(layParams);

                button.setScaleType(ScaleType.FIT_CENTER);

                button.setBackgroundResource(emptySlotIcon);
                layImage01.addView(button);

            }

        }

        if (layCount5 != 0 && layCount5 != 3) {
            for (int i = 0; i < 3 - layCount5; i++) {
                ImageButton button = new ImageButton(AdditionHorActivty.this);
                button.setLayoutParams(layParams);

                button.setScaleType(ScaleType.FIT_CENTER);

                button.setBackgroundResource(emptySlotIcon);
                layImage11.addView(button);

            }

        }

        if (layCount6 != 0 && layCount6 != 3) {
            for (int i = 0; i < 3 - layCount6; i++) {
                ImageButton button = new ImageButton(AdditionHorActivty.this);
                button.setLayoutParams(layParams);

                button.setScaleType(ScaleType.FIT_CENTER);

                button.setBackgroundResource(emptySlotIcon);
                layImage31.addView(button);

            }

        }
        
        // keep empty rows from collapsing
        if (layCount2 == 0) {
            // A row with no pictures gets a single empty slot, which the weight stretches across
            // the row. An operand of 2 leaves its second and third rows like this, and an operand
            // of 6 its third row. The first rows need no such check because operands are at least
            // 1.
            for (int i = 0; i < 1; i++) {
                ImageButton button = new ImageButton(AdditionHorActivty.this);
                button.setLayoutParams(layParams);

                button.setScaleType(ScaleType.FIT_CENTER);

                button.setBackgroundResource(emptySlotIcon);
                layImage1.addView(button);

            }

        }

        if (layCount3 == 0) {
            for (int i = 0; i < 1; i++) {
                ImageButton button = new ImageButton(AdditionHorActivty.this);
                button.setLayoutParams(layParams);

                button.setScaleType(ScaleType.FIT_CENTER);

                button.setBackgroundResource(emptySlotIcon);
                layImage3.addView(button);

            }

        }

        if (layCount5 == 0) {
            for (int i = 0; i < 1; i++) {
                ImageButton button = new ImageButton(AdditionHorActivty.this);
                button.setLayoutParams(layParams);

                button.setScaleType(ScaleType.FIT_CENTER);

                button.setBackgroundResource(emptySlotIcon);
                layImage11.addView(button);

            }

        }

        if (layCount6 == 0) {
            for (int i = 0; i < 1; i++) {
                ImageButton button = new ImageButton(AdditionHorActivty.this);
                button.setLayoutParams(layParams);

                button.setScaleType(ScaleType.FIT_CENTER);

                button.setBackgroundResource(emptySlotIcon);
                layImage31.addView(button);

            }

        }

        // The choices are the answer and its two neighbours, shuffled so the right one can land on
        // any button; an answer of 7 gives 7, 8 and 6 in some order. An answer of 0 makes one
        // choice -1.
        choiceValues[0] = expectedAnswer;
        choiceValues[1] = expectedAnswer + 1;
        choiceValues[2] = expectedAnswer - 1;
        int[] selected = new int[choiceValues.length];
        selected = pickRandomSubset(choiceValues, choiceValues.length);
        for (int i = 0; i < selected.length; i++) {
            choiceValues[i] = selected[i];
        }

        String[] choices = new String[choiceValues.length];
        for (int i = 0; i < choices.length; i++) {
            choices[i] = choiceValues[i] + "";
        }
        choice0Button.setText(choices[0]);
        choice1Button.setText(choices[1]);
        choice2Button.setText(choices[2]);
    }

    /**
     * nextInt(9) gives 0 to 8 and 0 is turned into 1, so results run from 1 to 8, with 1 twice as
     * likely as each other value (2 in 9).
     */
    private int randomOperand() {
        int result = random.nextInt(9);
        if (result == 0) {
            result += 1;
        }
        return result;
    }

    /**
     * The lint suppression covers building SimpleDateFormat without an explicit locale, so the
     * month name follows the device's default locale.
     */
    @SuppressLint("SimpleDateFormat")
    private void saveHighScore() {

        // Only positive scores above this game's best saved one are stored; others leave the saved
        // list as it is.
        int newScore = getScore();
        if (newScore > sessionBest) {
            Editor scoreEdit = prefs.edit();
            DateFormat dateForm = new SimpleDateFormat("dd MMMM yyyy");
            String dateOutput = dateForm.format(new Date());
            // The stored list holds entries of the form "label - score" joined by "|", where the
            // label is the formatted date.
            String scores = prefs.getString("highScores", "");
            if (scores.length() > 0) {
                List<NamedScore> scoreStrings = new ArrayList<NamedScore>();
                String[] exScores = scores.split("\\|");

                // The entry this game saved earlier is dropped so the new score replaces it.
                // sessionEntry is cleared at the first match, so a second identical entry, such as
                // another game's on the same day with the same score, stays in the list.
                for (String entry : exScores) {
                    if (entry.equals(sessionEntry)) {
                        sessionEntry = null;
                        continue;
                    }

                    // Each stored entry must hold " - " followed by an integer, or the array index
                    // or parseInt throws.
                    String[] parts = entry.split(" - ");
                    scoreStrings.add(new NamedScore(parts[0], Integer.parseInt(parts[1])));
                }

                // The list is sorted by NamedScore's own ordering, and only its first ten entries
                // are written back, each as its label() text.
                scoreStrings.add(new NamedScore(dateOutput, newScore));
                Collections.sort(scoreStrings);
                StringBuilder scoreBuild = new StringBuilder("");
                for (int i = 0; i < scoreStrings.size(); i++) {
                    if (i < 10) {
                        if (i > 0) {
                            scoreBuild.append("|");
                        }
                        scoreBuild.append(scoreStrings.get(i).label());
                    }
                }
                scoreEdit.putString("highScores", scoreBuild.toString());
                // commit writes the preferences before returning, so the list is stored before
                // onClick or onDestroy goes on.
                scoreEdit.commit();

            } else {
                // With no saved list yet, the new entry becomes the whole list.
                scoreEdit.putString("highScores", "" + dateOutput + " - " + newScore);
                scoreEdit.commit();
            }
            // Recording the score and its entry text lets the next save in this game find and
            // replace this entry.
            sessionBest = newScore;
            sessionEntry = dateOutput + " - " + newScore;
        }
    }

    // Release resources
    private void releaseMediaPlayer() {
        // The null check and the reset to null make a second call do nothing, so callers can
        // release before every new sound and again in onDestroy.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onClick(View view) {

        // Next shows once the question is answered, and until it is tapped the choices score no
        // more.
        if (view.getId() != R.id.next && nextButton.getVisibility() == View.VISIBLE) {
            return;
        }
        // Moves to the next question: counts it, rebuilds the grid and choices, and hides the
        // feedback of the last answer, clearing Next's fade animation.
        if (view.getId() == R.id.next) {
            questionNumber++;
            questionView.setText("Q." + questionNumber);
            generateQuestion();
            nextButton.setVisibility(View.INVISIBLE);
            nextButton.setAnimation(null);
            responseImage0.setVisibility(View.INVISIBLE);
            responseImage1.setVisibility(View.INVISIBLE);
            responseImage2.setVisibility(View.INVISIBLE);
            checkImage.setVisibility(View.INVISIBLE);

        } else if (view.getId() == R.id.btn0) {
            // The tapped choice is written into answerView and then parsed back out of it. The
            // text is "= " plus the button's number, so the "?" test passes here.
            nextButton.setVisibility(View.INVISIBLE);
            checkImage.setVisibility(View.VISIBLE);

            answerView.setText("= " + choice0Button.getText());
            String answerStr = answerView.getText().toString();
            if (!answerStr.endsWith("?")) {

                // substring(2) strips the "= " prefix, e.g. "= 7" becomes "7".
                answerStr = answerStr.substring(2);

                int answerEntered = Integer.parseInt(answerStr);
                int qScore = getScore();

                // A right answer adds one point, shows the tick, fades Next in and hides the other
                // two choices, so only Next can move the game on.
                if (answerEntered == expectedAnswer) {

                    correctScoreView.setText("Score: " + (++qScore));
                    checkImage.setImageResource(R.drawable.icon_correct);
                    responseImage0.setImageResource(R.drawable.icon_tick);
                    responseImage0.setVisibility(View.VISIBLE);
                    nextButton.setVisibility(View.VISIBLE);
                    nextButton.startAnimation(fadeInAnimation);

                    releaseMediaPlayer();
                    mediaPlayer = MediaPlayer.create(this, praiseSounds[random.nextInt(praiseSounds.length)]);
                    mediaPlayer.start();

                    choice1Button.setVisibility(View.INVISIBLE);
                    choice2Button.setVisibility(View.INVISIBLE);
                    responseImage1.setVisibility(View.INVISIBLE);
                    responseImage2.setVisibility(View.INVISIBLE);

                } else {
                    // saveHighScore runs before the penalty, so the score saved is the one reached
                    // before this mistake; from a score of 4 a 4 may be saved and the label then
                    // shows 3. Next stays hidden, so the player can tap another choice, and each
                    // wrong tap costs a further point, which can take the score below zero.
                    saveHighScore();
                    wrongCount = wrongCount + 1;
                    wrongScoreView.setText("Wrong: " + (wrongCount));
                    correctScoreView.setText("Score: " + (--qScore));
                    checkImage.setImageResource(R.drawable.icon_wrong);
                    responseImage0.setImageResource(R.drawable.icon_cross);
                    responseImage0.setVisibility(View.VISIBLE);
                    // wrong message
                    releaseMediaPlayer();
                    mediaPlayer = MediaPlayer.create(this, R.raw.noirenex_game_over);
                    mediaPlayer.start();

                }
            }
        } else if (view.getId() == R.id.btn1) {
            nextButton.setVisibility(View.INVISIBLE);
            checkImage.setVisibility(View.VISIBLE);

            answerView.setText("= " + choice1Button.getText());
            String answerStr = answerView.getText().toString();
            if (!answerStr.endsWith("?")) {

                answerStr = answerStr.substring(2);

                int answerEntered = Integer.parseInt(answerStr);
                int qScore = getScore();

                if (answerEntered == expectedAnswer) {

                    correctScoreView.setText("Score: " + (++qScore));
                    checkImage.setImageResource(R.drawable.icon_correct);
                    responseImage1.setImageResource(R.drawable.icon_tick);
                    responseImage1.setVisibility(View.VISIBLE);
                    nextButton.setVisibility(View.VISIBLE);
                    nextButton.startAnimation(fadeInAnimation);

                    releaseMediaPlayer();
                    mediaPlayer = MediaPlayer.create(this, praiseSounds[random.nextInt(praiseSounds.length)]);
                    mediaPlayer.start();
                    choice0Button.setVisibility(View.INVISIBLE);
                    choice2Button.setVisibility(View.INVISIBLE);
                    responseImage0.setVisibility(View.INVISIBLE);
                    responseImage2.setVisibility(View.INVISIBLE);

                } else {
                    saveHighScore();
                    wrongCount = wrongCount + 1;
                    wrongScoreView.setText("Wrong: " + (wrongCount));
                    correctScoreView.setText("Score: " + (--qScore));
                    checkImage.setImageResource(R.drawable.icon_wrong);
                    responseImage1.setImageResource(R.drawable.icon_cross);
                    responseImage1.setVisibility(View.VISIBLE);
                    // wrong message
                    releaseMediaPlayer();
                    mediaPlayer = MediaPlayer.create(this, R.raw.noirenex_game_over);
                    mediaPlayer.start();

                }
            }
        } else if (view.getId() == R.id.btn2) {
            nextButton.setVisibility(View.INVISIBLE);
            checkImage.setVisibility(View.VISIBLE);

            answerView.setText("= " + choice2Button.getText());
            String answerStr = answerView.getText().toString();
            if (!answerStr.endsWith("?")) {

                answerStr = answerStr.substring(2);

                int answerEntered = Integer.parseInt(answerStr);
                int qScore = getScore();

                if (answerEntered == expectedAnswer) {

                    correctScoreView.setText("Score: " + (++qScore));
                    checkImage.setImageResource(R.drawable.icon_correct);
                    responseImage2.setImageResource(R.drawable.icon_tick);
                    responseImage2.setVisibility(View.VISIBLE);
                    nextButton.setVisibility(View.VISIBLE);
                    nextButton.startAnimation(fadeInAnimation);

                    releaseMediaPlayer();
                    mediaPlayer = MediaPlayer.create(this, praiseSounds[random.nextInt(praiseSounds.length)]);
                    mediaPlayer.start();

                    choice0Button.setVisibility(View.INVISIBLE);
                    choice1Button.setVisibility(View.INVISIBLE);
                    responseImage0.setVisibility(View.INVISIBLE);
                    responseImage1.setVisibility(View.INVISIBLE);

                } else {
                    saveHighScore();
                    correctScoreView.setText("Score: " + (--qScore));
                    wrongCount = wrongCount + 1;
                    wrongScoreView.setText("Wrong: " + (wrongCount));
                    checkImage.setImageResource(R.drawable.icon_wrong);
                    responseImage2.setImageResource(R.drawable.icon_cross);
                    responseImage2.setVisibility(View.VISIBLE);
                    // wrong message
                    releaseMediaPlayer();
                    mediaPlayer = MediaPlayer.create(this, R.raw.noirenex_game_over);
                    mediaPlayer.start();

                }
            }
        } else {
            // Any other view routed here must carry a tag holding an integer. Its digit replaces
            // the "?" or is appended, so tapping 1 then 2 from "= ?" gives "= 12".
            int number = Integer.parseInt(view.getTag().toString());

            String currentAnswer = answerView.getText().toString();
            if (currentAnswer.endsWith("?")) {
                answerView.setText("= " + number);
            } else
                answerView.append("" + number);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must provide every id looked up below.
        setContentView(R.layout.add_hor_number);

        // Holds the saved "highScores" list, private to this app.
        prefs = getSharedPreferences("AdditionNumbersFile", MODE_PRIVATE);

        // Played on Next each time a right answer is given.
        fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in_anim_cont);
        questionView = findViewById(R.id.question);
        correctScoreView = findViewById(R.id.correct_score);
        wrongScoreView = findViewById(R.id.wrong_score);

        answerView = findViewById(R.id.answer);
        responseImage = findViewById(R.id.response);
        responseImage0 = findViewById(R.id.response0);
        responseImage1 = findViewById(R.id.response1);
        responseImage2 = findViewById(R.id.response2);

        // Only the per-button response images are used for feedback; this one stays hidden.
        responseImage.setVisibility(View.INVISIBLE);

        choice0Button = findViewById(R.id.btn0);
        choice1Button = findViewById(R.id.btn1);
        choice2Button = findViewById(R.id.btn2);
        checkImage = findViewById(R.id.check);
        
        nextButton = findViewById(R.id.next);
        signImage = findViewById(R.id.sign_plus);
        choice0Button.setOnClickListener(this);
        choice1Button.setOnClickListener(this);
        choice2Button.setOnClickListener(this);
        // Only the score and this game's saved entry are restored; questionNumber and wrongCount
        // start again at 1 and 0. The keys must match the ones written in onSaveInstanceState.
        if(savedInstanceState != null){
            int qScore=savedInstanceState.getInt("score");
            correctScoreView.setText("Score: "+qScore);
            sessionBest = savedInstanceState.getInt("sessionBest");
            sessionEntry = savedInstanceState.getString("sessionEntry");
        }
        // random must exist before generateQuestion runs, so this order matters.
        nextButton.setOnClickListener(this);

        random = new Random();

        generateQuestion();

        // The first question starts unanswered: Next and all feedback images hidden.
        nextButton.setVisibility(View.INVISIBLE);
        responseImage0.setVisibility(View.INVISIBLE);
        responseImage1.setVisibility(View.INVISIBLE);
        responseImage2.setVisibility(View.INVISIBLE);
        checkImage.setVisibility(View.INVISIBLE);
        questionView.setText("Q." + questionNumber);

    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy while correctScoreView still shows the final score. A
        // recreated activity goes on with the score and saves it later.
        if (!isChangingConfigurations()) saveHighScore();
        // The player is released only after the score is saved.
        releaseMediaPlayer();
        super.onDestroy();
    }
     
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState){
         // getScore parses the label, so the score is read as currently displayed; these keys must
         // match the ones onCreate reads back.
         savedInstanceState.putInt("score",getScore());
         savedInstanceState.putInt("sessionBest", sessionBest);
         savedInstanceState.putString("sessionEntry", sessionEntry);
         super.onSaveInstanceState(savedInstanceState);
     }
    /**
     * Adds nothing beyond the framework's onStop; scores are saved in onClick and onDestroy
     * instead.
     */
    @Override
    protected void onStop() {

        super.onStop();
    }

}
