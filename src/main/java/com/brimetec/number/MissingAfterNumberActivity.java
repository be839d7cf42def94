/*
 * Runs a quiz in which a number icon is shown beside a blank slot, and the player picks the number
 * that belongs in the blank from three image buttons. nextQuestion picks the numbers and which
 * button holds the answer, and onClick checks each tap against the shared answerIndex and
 * correctPosition. The score exists only as the text of correctScoreText, and getScore parses it
 * back, so every read and write of the score goes through that label. Wrong answers, and teardown
 * that is not a configuration change, call saveHighScore, which merges this game's best score into
 * a ten-entry list stored as one delimited string in SharedPreferences. onSaveInstanceState
 * carries the score and the save bookkeeping across recreation, and onCreate restores them before
 * the first question.
 */
package com.brimetec.number;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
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

public class MissingAfterNumberActivity extends Activity implements View.OnClickListener {

    private ImageView sequenceImage1;
    private ImageView sequenceImage2;
    private ImageView sequenceImage3;
    private ImageButton option0Button;
    private ImageButton option1Button;
    private ImageButton option2Button;
    private ImageView nextButton;
    /**
     * Bitmaps for the left neighbour, the blank middle slot and the right neighbour; nextQuestion
     * decodes them again for each question.
     */
    private Bitmap leftBitmap;
    private Bitmap targetBitmap;
    private Bitmap rightBitmap;
    private int answerIndex = 0; // index for correct answer
    /**
     * Decoded only after a correct tap, to replace the blank in the middle slot.
     */
    private Bitmap answerBitmap;
    private ImageView checkIcon;
    private TextView questionText;
    private TextView correctScoreText;
    private TextView wrongScoreText;
    private ImageView response0Image;
    private ImageView response1Image;
    private ImageView response2Image;
    private Animation fadeInAnimation;
    /**
     * Created with empty text in onCreate and only cancelled, in onStop and onDestroy.
     */
    private Toast toast = null;
    Random spareRandom = new Random();
    private Random random;
    /**
     * The button that holds the answer: 1 for btn0, 2 for btn1, 3 for btn2. nextQuestion sets it
     * and onClick compares against it; 0 only during setup.
     */
    private int correctPosition = 0;
    private MediaPlayer mediaPlayer;
    private SharedPreferences scorePrefs;
    /**
     * The best score this game has saved, and the entry holding it: a later save replaces that
     * entry, so one game keeps one entry in the list.
     */
    private int sessionBest = 0;
    /**
     * The exact text last written for this game's entry, or null before the first save; it is
     * restored from the bundle after recreation.
     */
    private String sessionEntry;
    /**
     * Shown as "Q." plus this value, and raised by one on each Next tap.
     */
    private int questionNumber = 1;

    int wrongCount = 0;

    /**
     * Drawn in the middle slot until the question is answered correctly.
     */
    int emptyImageId = R.drawable.empty_200;

    /**
     * 21 icons, where neighbours in the array are neighbours in the sequence; answerIndex and its
     * two neighbours index this array directly.
     */
    int[] iconIds = new int[]{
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
            R.drawable.icon_n10,
            R.drawable.icon_n11,
            R.drawable.icon_n12,
            R.drawable.icon_n13,
            R.drawable.icon_n14,
            R.drawable.icon_n15,
            R.drawable.icon_n16,
            R.drawable.icon_n17,
            R.drawable.icon_n18,
            R.drawable.icon_n19,
            R.drawable.icon_n20,
    };

    /**
     * For each correct answer, one of these clips is picked at random.
     */
    int[] soundIds = new int[] {
            R.raw.awesome,
            R.raw.beautiful,
            R.raw.excellent,
            R.raw.fantastic,
            R.raw.great_job,
            R.raw.marvelous,
            R.raw.outstanding,
            R.raw.wonderful,
    };


    /**
     * Finds the views, sets the listeners and restores a saved score, then shows the first
     * question. random must exist before nextQuestion runs, because that method draws from it.
     */
    @SuppressLint("ShowToast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.missing_number);

        // This private file holds the "highScores" string that saveHighScore reads and rewrites.
        scorePrefs = getSharedPreferences("MissingNumbersFile", Context.MODE_PRIVATE);

        fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in_anim_cont);

        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        toast = Toast.makeText(getApplicationContext(),"", Toast.LENGTH_SHORT);

        questionText = findViewById(R.id.question);
        correctScoreText = findViewById(R.id.correct_score);
        wrongScoreText = findViewById(R.id.wrong_score);
        response0Image = findViewById(R.id.response0);
        response1Image = findViewById(R.id.response1);
        response2Image = findViewById(R.id.response2);

        sequenceImage1 = findViewById(R.id.sequenceImage1);
        sequenceImage2 = findViewById(R.id.sequenceImage2);
        sequenceImage3 = findViewById(R.id.sequenceImage3);

        option0Button = findViewById(R.id.btn0);
        option1Button = findViewById(R.id.btn1);
        option2Button = findViewById(R.id.btn2);

        checkIcon = findViewById(R.id.check);

        nextButton = findViewById(R.id.next);

        option0Button.setOnClickListener(this);
        option1Button.setOnClickListener(this);
        option2Button.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        // On recreation the score is written back into the label, because getScore reads it from
        // there. sessionBest and sessionEntry come back too, so a later save still replaces this
        // game's stored entry instead of adding a second one.
        if (savedInstanceState != null) {
            int score = savedInstanceState.getInt("score");
            correctScoreText.setText("Score: " + score);
            sessionBest = savedInstanceState.getInt("sessionBest");
            sessionEntry = savedInstanceState.getString("sessionEntry");
        }

        random = new Random();

        nextQuestion();
        // Hides the right-hand neighbour, so each question shows the number before the blank and
        // the blank to fill.
        sequenceImage3.setVisibility(View.GONE);

        // Next stays hidden until a correct answer; while it is hidden, the guard in onClick lets
        // option taps through.
        nextButton.setVisibility(View.INVISIBLE);
        response0Image.setVisibility(View.INVISIBLE);
        response1Image.setVisibility(View.INVISIBLE);
        response2Image.setVisibility(View.INVISIBLE);
        checkIcon.setVisibility(View.INVISIBLE);

        questionText.setText("Q." + questionNumber);

        // mediaPlayer is still null on the first call, so this release does nothing; the prompt
        // clip then plays.
        releaseMediaPlayer();
        mediaPlayer = MediaPlayer.create(this, R.raw.find_after);
        mediaPlayer.start();

    }

    /**
     * Parses the text after the last space of the score label. For "Score: -2", lastIndexOf gives
     * 6, the substring is "-2" and the result is -2. The label must end in an integer, or parseInt
     * throws NumberFormatException.
     */
    private int getScore() {
        String scoreText = correctScoreText.getText().toString();
        int pos = scoreText.lastIndexOf(" ");
        String scoreNumberText = scoreText.substring(pos + 1);
        return Integer.parseInt(scoreNumberText);
    }

    /**
     * Restores the option buttons that a correct answer hid, picks the answer and two different
     * distractors, fills the sequence slots, and places the answer on the button chosen by
     * rollPosition.
     */
    private void nextQuestion() {

        option0Button.setVisibility(View.VISIBLE);
        option1Button.setVisibility(View.VISIBLE);
        option2Button.setVisibility(View.VISIBLE);

        correctPosition = 0;
        // Rejecting the previous answer keeps two questions in a row from having the same answer.
        // On the first call answerIndex is 0, which the loop rejects anyway.
        int previousAnswer = answerIndex;
        do {

            // nextInt(20) yields 0 to 19, and the loop rejects 0, so answerIndex ends in 1..19;
            // the test for 20 never matches. Keeping 0 out stops answerIndex - 1 from going
            // negative, and staying below 20 keeps answerIndex + 1 within the 21 icons.
            answerIndex = random.nextInt(iconIds.length - 1);   // pick random number between 0-19
        } while (answerIndex == 0 || answerIndex == previousAnswer || answerIndex == 20);
        int roll = rollPosition();

        // All three branches give answerIndex - 1 and answerIndex + 1; with answerIndex 7,
        // leftIndex is 6 and rightIndex is 8.
        int leftIndex, rightIndex;
        if (answerIndex == iconIds.length - 1) { // index is 20
            leftIndex = answerIndex - 1;
            rightIndex = answerIndex + 1;
        } else if (answerIndex == 1) {
            leftIndex = answerIndex - 1;
            rightIndex = answerIndex + 1;
        } else {
            leftIndex = answerIndex - 1;
            rightIndex = answerIndex + 1;
        }

        int firstWrongIndex;

        // Draws over all 21 icons until the value is neither the answer nor a neighbour. Three
        // values are excluded and 18 remain, so the loop ends.
        do {
            firstWrongIndex = random.nextInt(iconIds.length);
        } while (firstWrongIndex == answerIndex || firstWrongIndex == leftIndex || firstWrongIndex == rightIndex);

        int secondWrongIndex;

        // Also excludes the first distractor, which leaves 17 candidates, so the three buttons
        // always show three different icons.
        do {
            secondWrongIndex = random.nextInt(iconIds.length);
        } while (secondWrongIndex == answerIndex || secondWrongIndex == leftIndex || secondWrongIndex == rightIndex ||
                secondWrongIndex == firstWrongIndex);

        // A full-size decode is tried first. If it returns null, BitmapScaler decodes a sampled
        // copy at 100 by 100, and the left slot tries 80 by 80 as a last step.
        leftBitmap = BitmapFactory.decodeResource(getResources(), iconIds[leftIndex]);
        if (leftBitmap == null) {
            leftBitmap = BitmapScaler.decodeSampledBitmapFromResource(getResources(), iconIds[leftIndex], 100, 100);
            if (leftBitmap == null) {
                leftBitmap = BitmapScaler.decodeSampledBitmapFromResource(getResources(), iconIds[leftIndex], 80, 80);
            }
        }
        rightBitmap = BitmapFactory.decodeResource(getResources(), iconIds[rightIndex]);
        if (rightBitmap == null) {
            rightBitmap = BitmapScaler.decodeSampledBitmapFromResource(getResources(), iconIds[rightIndex], 100, 100);
        }
        targetBitmap = BitmapFactory.decodeResource(getResources(), emptyImageId);
        if (targetBitmap == null) {
            targetBitmap = BitmapScaler.decodeSampledBitmapFromResource(getResources(), emptyImageId, 100, 100);
        }

        sequenceImage1.setImageBitmap(leftBitmap);
        sequenceImage2.setImageBitmap(targetBitmap);
        sequenceImage3.setImageBitmap(rightBitmap);

        // roll is 1..11. Rolls 1 to 3 put the answer on btn0, 5 to 7 put it on btn1, and 4 and 8
        // to 11 fall to the else and put it on btn2. Since rollPosition folds 0 into 1, the
        // chances are 4, 3 and 5 in 12.
        if (roll < 4) {
            option0Button.setImageBitmap(BitmapScaler.decodeSampledBitmapFromResource(getResources(), iconIds[answerIndex], 100, 100));
            correctPosition = 1;
            option1Button.setImageBitmap(BitmapScaler.decodeSampledBitmapFromResource(getResources(), iconIds[firstWrongIndex], 100, 100));
            option2Button.setImageBitmap(BitmapScaler.decodeSampledBitmapFromResource(getResources(), iconIds[secondWrongIndex], 100, 100));
        } else if (roll > 4 && roll < 8) {
            option0Button.setImageBitmap(BitmapScaler.decodeSampledBitmapFromResource(getResources(), iconIds[firstWrongIndex], 100, 100));
            option1Button.setImageBitmap(BitmapScaler.decodeSampledBitmapFromResource(getResources(), iconIds[answerIndex], 100, 100));
            correctPosition = 2;
            option2Button.setImageBitmap(BitmapScaler.decodeSampledBitmapFromResource(getResources(), iconIds[secondWrongIndex], 100, 100));
        } else {
            option0Button.setImageBitmap(BitmapScaler.decodeSampledBitmapFromResource(getResources(), iconIds[secondWrongIndex], 100, 100));
            option1Button.setImageBitmap(BitmapScaler.decodeSampledBitmapFromResource(getResources(), iconIds[firstWrongIndex], 100, 100));
            option2Button.setImageBitmap(BitmapScaler.decodeSampledBitmapFromResource(getResources(), iconIds[answerIndex], 100, 100));
            correctPosition = 3;
        }
    }

    /**
     * nextInt(12) gives 0..11, and 0 is moved to 1, so the result is 1..11 and 1 comes up twice as
     * often as any other value.
     */
    private int rollPosition() {
        int roll = random.nextInt(12);// random between 0 and 11
        if (roll == 0) {
            roll = roll + 1;
        }
        return roll;
    }

    /**
     * Merges the current score into "highScores", a '|'-separated string of "name - score" entries
     * named by today's date, removing this game's earlier entry and keeping at most ten.
     */
    @SuppressLint("SimpleDateFormat")
    private void saveHighScore() {
        int score = getScore();
        // Zero and negative scores are never recorded, so a run that ends at or below zero leaves
        // the list unchanged; nor are scores not above this game's best saved one.
        if (score > sessionBest) {

            SharedPreferences.Editor editor = scorePrefs.edit();

            // get today's date as the name of the score
            SimpleDateFormat format = new SimpleDateFormat("dd MMMM yyyy");

            String scoreName = format.format(new Date());

            // An empty default sends the first save to the else branch, which writes a single
            // entry.
            String highScoreString = scorePrefs.getString("highScores", "");

            if (highScoreString.length() > 0) { // only if there is already a score stored

                List<NamedScore> namedScores = new ArrayList<>();

                // split takes a regex, in which a bare '|' would mean alternation, so it is
                // escaped to split on the literal character.
                String[] highScores = highScoreString.split("\\|"); // needs escaping

                for (String scoreData : highScores) { // construct the list of scores
                    // Only the first entry equal to sessionEntry is skipped, because sessionEntry
                    // becomes null once it matches. If that entry has already dropped out of the
                    // ten, nothing is removed.
                    if (scoreData.equals(sessionEntry)) { // this game's earlier entry gives way
                        sessionEntry = null;
                        continue;
                    }
                    // Each stored entry must contain " - " followed by an integer; otherwise
                    // data[1] throws ArrayIndexOutOfBoundsException or parseInt throws
                    // NumberFormatException.
                    String[] data = scoreData.split(" - ");
                    namedScores.add(new NamedScore(data[0], Integer.parseInt(data[1])));
                }

                namedScores.add(new NamedScore(scoreName, score));

                // The order comes from NamedScore's compareTo, and the loop below keeps the first
                // ten in that order.
                Collections.sort(namedScores);

                StringBuilder builder = new StringBuilder("");

                // '|' goes only between entries, so the string splits back into the same entries.
                // For example, if this game's stored entry holds 4 and the score is now 6, the 4
                // entry is skipped, a 6 entry is added, and the list keeps its length.
                for (int i = 0; i < namedScores.size() && i < 10; i++) {
                    if (i > 0) builder.append("|");
                    builder.append(namedScores.get(i).label());
                }

                editor.putString("highScores", builder.toString());

                // commit writes before returning, so the list is stored even if the process ends
                // right after this call.
                editor.commit();

            } else { // there are no scores in the preferences so just add this score

                editor.putString("highScores", scoreName + " - " + score);

                editor.commit();
            }
            // Set after either branch, so the next save needs a strictly higher score and knows
            // which stored text to replace.
            sessionBest = score;
            sessionEntry = scoreName + " - " + score;
        }
    }

    private void releaseMediaPlayer() {
        // If the media player is not null, then it may be currently playing a sound.
        if (mediaPlayer != null) {
            // Regardless of the current state of the media player, release its resources.
            mediaPlayer.stop();
            mediaPlayer.release();

            // Set the media player back to null.
            mediaPlayer = null;
        }
    }

    /**
     * Each option branch compares its own position with correctPosition. A correct tap adds one,
     * shows Next and fills the blank. A wrong tap leaves the options in place, so the player can
     * try again, and each miss costs one point, even on the same button.
     */
    @Override
    public void onClick(View view) { // determine what to do when one of the buttons has been pressed

        // Next shows once the question is answered, and until it is tapped the choices score no
        // more.
        if (view.getId() != R.id.next && nextButton.getVisibility() == View.VISIBLE) {
            return;
        }
        // Builds a fresh question, which makes all option buttons visible again. The feedback
        // icons and Next are hidden, so option taps pass the guard above.
        if (view.getId() == R.id.next) {

            questionNumber++;

            questionText.setText("Q." + questionNumber);

            nextQuestion();

            nextButton.setVisibility(View.INVISIBLE);
            nextButton.setAnimation(null);

            response0Image.setVisibility(View.INVISIBLE);
            response1Image.setVisibility(View.INVISIBLE);
            response2Image.setVisibility(View.INVISIBLE);

            checkIcon.setVisibility(View.INVISIBLE);

        } else if (view.getId() == R.id.btn0) {
            // Next is hidden first. A correct tap shows it again below; after a wrong tap it stays
            // hidden.
            nextButton.setVisibility(View.INVISIBLE);
            nextButton.setAnimation(null);
            checkIcon.setVisibility(View.VISIBLE);
            int correctScore;
            // Reads the current score from the label, since no field holds it.
            correctScore = getScore();
            if (correctPosition == 1) {
                correctScoreText.setText("Score: " + ++correctScore);

                checkIcon.setImageResource(R.drawable.icon_correct);

                response0Image.setImageResource(R.drawable.icon_tick);
                response0Image.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.VISIBLE);
                nextButton.startAnimation(fadeInAnimation);

                releaseMediaPlayer();
                // Releasing first stops and frees any clip still playing before the praise clip
                // starts.
                mediaPlayer = MediaPlayer.create(this, soundIds[random.nextInt(soundIds.length)]);
                mediaPlayer.start();

                // Only the correct button stays visible; while Next is visible, the guard ignores
                // the hidden buttons anyway.
                option1Button.setVisibility(View.INVISIBLE);
                option2Button.setVisibility(View.INVISIBLE);

                response1Image.setVisibility(View.INVISIBLE);
                response2Image.setVisibility(View.INVISIBLE);

                // Shows the answer in the blank, with the same full-size then sampled fallback as
                // nextQuestion.
                answerBitmap = BitmapFactory.decodeResource(getResources(), iconIds[answerIndex]);
                if (answerBitmap == null) {
                    answerBitmap = BitmapScaler.decodeSampledBitmapFromResource(getResources(), iconIds[answerIndex], 100, 100);
                }
                sequenceImage2.setImageBitmap(answerBitmap);

            } else {
                // Runs before the decrement, so the recorded value is the score reached before
                // this mistake. Every wrong answer and onDestroy save, and a higher score replaces
                // this game's entry.
                saveHighScore();
                wrongCount++;
                wrongScoreText.setText("Wrong: " + wrongCount);
                correctScoreText.setText("Score: " + --correctScore);
                checkIcon.setImageResource(R.drawable.icon_wrong);
                response0Image.setImageResource(R.drawable.icon_cross);
                response0Image.setVisibility(View.VISIBLE);

                releaseMediaPlayer();
                mediaPlayer = MediaPlayer.create(this, R.raw.noirenex_game_over);
                mediaPlayer.start();
            }
        } else if (view.getId() == R.id.btn1) {
            nextButton.setVisibility(View.INVISIBLE);
            nextButton.setAnimation(null);
            checkIcon.setVisibility(View.VISIBLE);
            int correctScore;
            correctScore = getScore();
            if (correctPosition == 2) {
                correctScoreText.setText("Score: " + ++correctScore);

                checkIcon.setImageResource(R.drawable.icon_correct);

                response1Image.setImageResource(R.drawable.icon_tick);
                response1Image.setVisibility(View.VISIBLE);

                nextButton.setVisibility(View.VISIBLE);
                nextButton.startAnimation(fadeInAnimation);

                releaseMediaPlayer();
                mediaPlayer = MediaPlayer.create(this, soundIds[random.nextInt(soundIds.length)]);
                mediaPlayer.start();

                option0Button.setVisibility(View.INVISIBLE);
                option2Button.setVisibility(View.INVISIBLE);
                response0Image.setVisibility(View.INVISIBLE);
                response2Image.setVisibility(View.INVISIBLE);

                answerBitmap = BitmapFactory.decodeResource(getResources(), iconIds[answerIndex]);
                if (answerBitmap == null) {
                    answerBitmap = BitmapScaler.decodeSampledBitmapFromResource(getResources(), iconIds[answerIndex], 100, 100);
                }
                sequenceImage2.setImageBitmap(answerBitmap);
            } else {
                // Same order as btn0: the save runs before the decrement. With a score of 3 and a
                // lower sessionBest, 3 is saved and the label then shows 2.
                saveHighScore();
                wrongCount++;
                wrongScoreText.setText("Wrong: " + wrongCount);
                correctScoreText.setText("Score: " + --correctScore);
                checkIcon.setImageResource(R.drawable.icon_wrong);
                response1Image.setImageResource(R.drawable.icon_cross);
                response1Image.setVisibility(View.VISIBLE);

                releaseMediaPlayer();
                mediaPlayer = MediaPlayer.create(this, R.raw.noirenex_game_over);
                mediaPlayer.start();

            }
        } else if (view.getId() == R.id.btn2) {
            nextButton.setVisibility(View.INVISIBLE);
            nextButton.setAnimation(null);
            checkIcon.setVisibility(View.VISIBLE);
            int correctScore;
            correctScore = getScore();
            if (correctPosition == 3) {
                correctScoreText.setText("Score: " + ++correctScore);

                checkIcon.setImageResource(R.drawable.icon_correct);

                response2Image.setImageResource(R.drawable.icon_tick);
                response2Image.setVisibility(View.VISIBLE);

                nextButton.setVisibility(View.VISIBLE);
                nextButton.startAnimation(fadeInAnimation);

                releaseMediaPlayer();
                mediaPlayer = MediaPlayer.create(this, soundIds[random.nextInt(soundIds.length)]);
                mediaPlayer.start();

                option0Button.setVisibility(View.INVISIBLE);
                option1Button.setVisibility(View.INVISIBLE);
                response0Image.setVisibility(View.INVISIBLE);
                response1Image.setVisibility(View.INVISIBLE);

                answerBitmap = BitmapFactory.decodeResource(getResources(), iconIds[answerIndex]);
                if (answerBitmap == null) {
                    answerBitmap = BitmapScaler.decodeSampledBitmapFromResource(getResources(), iconIds[answerIndex], 100, 100);
                }
                sequenceImage2.setImageBitmap(answerBitmap);
            } else {
                saveHighScore();
                // Here the decrement also follows saveHighScore, so the saved value is the score
                // before this miss.
                correctScoreText.setText("Score: " + --correctScore);
                wrongCount++;
                wrongScoreText.setText("Wrong: " + wrongCount);
                checkIcon.setImageResource(R.drawable.icon_wrong);
                response2Image.setImageResource(R.drawable.icon_cross);
                response2Image.setVisibility(View.VISIBLE);

                releaseMediaPlayer();
                mediaPlayer = MediaPlayer.create(this, R.raw.noirenex_game_over);
                mediaPlayer.start();

            }
        }
    }


    @Override
    protected void onDestroy() {
        toast.cancel();
        // Runs before super.onDestroy while correctScoreText can still be read for the score. A
        // recreated activity goes on with the score and saves it later.
        if (!isChangingConfigurations()) saveHighScore();
        // Frees the player after the save, since saveHighScore does not touch it.
        releaseMediaPlayer();
        super.onDestroy();
    }

    /**
     * Writes the parsed score and the save bookkeeping under the same three keys that onCreate
     * reads back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        int score = getScore();
        outState.putInt("score", score);
        outState.putInt("sessionBest", sessionBest);
        outState.putString("sessionEntry", sessionEntry);
        super.onSaveInstanceState(outState);
    }

    /**
     * Cancels any toast when the activity leaves the screen.
     */
    @Override
    protected void onStop() {
        super.onStop();
        toast.cancel();

    }
}
