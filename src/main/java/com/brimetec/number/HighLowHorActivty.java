/*
 * A three-choice quiz. Each round picks a mode, biggest or smallest, and three different numbers
 * shown as icon buttons, and the player taps the one that fits. nextRound sets up the round and
 * stores the expected value in answer. onClick compares the tapped button's number with answer and
 * updates the score shown in correctScoreView. A right answer reveals Next; a wrong one marks a
 * cross and the player may tap again. The score lives only as that view's text and is read back by
 * currentScore. saveHighScore keeps up to ten "date - score" entries joined by "|" in shared
 * preferences, and it runs after wrong answers and when the activity is finally destroyed.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class HighLowHorActivty extends Activity implements View.OnClickListener {
    /**
     * The value, not the position, of the correct choice, set by nextRound and compared against
     * number0 to number2.
     */
    private int answer;
    private TextView answerTextView;
    /**
     * Index into both modeNames and modeSounds: 0 asks for the biggest value, 1 for the smallest.
     */
    private int category;
    /**
     * number0, number1 and number2 are the values shown on button0, button1 and button2. Each also
     * indexes numberIcons and numberSounds.
     */
    private int number0;
    private int number1;
    private int number2;
    private ImageButton button0;
    private ImageButton button1;
    private ImageButton button2;
    private ImageView checkView;
    private TextView correctScoreView;
    int defaultImage;
    private Animation fadeIn3xAnim;
    private Animation fadeInAnim;
    private Animation jumpAnim;
    private final int firstIndex;
    private final int fourthIndex;
    int[] mathImages;
    private String[] modeNames;
    private int[] modeSounds;
    private ImageView nextView;
    int[] numberIcons;
    int[] numberSounds;
    int[] positionIndexes;
    /**
     * Holds at most one player at a time. stopMusic releases it before any new sound is created.
     */
    private MediaPlayer player;
    private ImageView plusSignView;
    private TextView questionText;
    private TextView questionView;
    /**
     * Shown as "Q.n". Only the Next button increments it.
     */
    private int questionNumber;
    private ImageView response0View;
    private ImageView response1View;
    private ImageView response2View;
    private int[] operatorIcons;
    private String[] operatorSymbols;
    private Random random;
    private SharedPreferences prefs;
    /**
     * The best score this game has saved, and the entry holding it: a later save replaces that
     * entry, so one game keeps one entry in the list.
     */
    private int sessionBest = 0;
    /**
     * The exact "date - score" string of that entry, matched text-for-text when saving again. It
     * is null until the first save.
     */
    private String sessionEntry;
    private final int secondIndex;
    private final int thirdIndex;
    /**
     * Counts wrong taps, so several wrong taps in one round each add one.
     */
    int wrongCount;
    private TextView wrongScoreView;
    private int pendingCount;

    /**
     * modeNames and modeSounds are parallel arrays indexed by category. numberIcons and
     * numberSounds are parallel arrays of 21 entries each, indexed by the number's value from 0 to
     * 20.
     */
    public HighLowHorActivty() {
        this.firstIndex = 0;
        this.secondIndex = 1;
        this.thirdIndex = 0;
        this.fourthIndex = 1;
        this.category = 0;
        this.number1 = 0;
        this.number2 = 0;
        this.number0 = 0;
        this.answer = 0;
        this.operatorSymbols = new String[]{"+", "-"};
        this.modeNames = new String[]{"Biggest", "Smallest"};
        this.operatorIcons = new int[]{R.drawable.icon_plus, R.drawable.icon_minus};
        this.modeSounds = new int[]{R.raw.find_biggest, R.raw.find_smallest};
        this.defaultImage = R.drawable.math_empty_100;
        this.questionNumber = 1;
        this.wrongCount = 0;
        this.pendingCount = 0;
        this.mathImages = new int[]{R.drawable.math_apple_250, R.drawable.math_ball_250, R.drawable.math_drum_100, R.drawable.math_flag_250, R.drawable.math_ice_250, R.drawable.math_leaf_250, R.drawable.math_lolipop_250, R.drawable.math_mango_250, R.drawable.math_orange_250, R.drawable.math_sun_100, R.drawable.math_tamato_250, R.drawable.math_tree_250};
        this.numberIcons = new int[]{R.drawable.icon_n0, R.drawable.icon_n1, R.drawable.icon_n2, R.drawable.icon_n3, R.drawable.icon_n4, R.drawable.icon_n5, R.drawable.icon_n6, R.drawable.icon_n7, R.drawable.icon_n8, R.drawable.icon_n9, R.drawable.icon_n10, R.drawable.icon_n11, R.drawable.icon_n12, R.drawable.icon_n13, R.drawable.icon_n14, R.drawable.icon_n15, R.drawable.icon_n16, R.drawable.icon_n17, R.drawable.icon_n18, R.drawable.icon_n19, R.drawable.icon_n20};
        this.numberSounds = new int[]{R.raw.n0, R.raw.n1, R.raw.n2, R.raw.n3, R.raw.n4, R.raw.n5, R.raw.n6, R.raw.n7, R.raw.n8, R.raw.n9, R.raw.n10, R.raw.n11, R.raw.n12, R.raw.n13, R.raw.n14, R.raw.n15, R.raw.n16, R.raw.n17, R.raw.n18, R.raw.n19, R.raw.n20};
        this.positionIndexes = new int[]{0, 1, 2};
    }

    /**
     * Takes the text after the last space, so "Score: -3" gives -3. Integer.parseInt throws
     * NumberFormatException if that text is not an integer.
     */
    private int currentScore() {
        String scoreString = this.correctScoreView.getText().toString();
        return Integer.parseInt(scoreString.substring(scoreString.lastIndexOf(" ") + 1));
    }

    private void nextRound() {
        this.button0.setVisibility(View.VISIBLE);
        this.button1.setVisibility(View.VISIBLE);
        this.button2.setVisibility(View.VISIBLE);
        // Picks mode 0 or 1 with equal chance.
        this.category = this.random.nextInt(this.modeNames.length);
        this.questionText.setText("Find " + this.modeNames[this.category] + " number?");
        // Shows the mode with "= ?". A right answer later replaces the "?" with the value.
        this.answerTextView.setText(new StringBuilder(String.valueOf(this.modeNames[this.category])).append("= ?").toString());
        stopMusic();
        this.player = MediaPlayer.create(this, this.modeSounds[this.category]);
        this.player.start();
        // First draws are 0 to 19.
        this.number0 = randomNumber();
        this.number1 = randomNumber();
        this.number2 = randomNumber();
        // A clashing value is redrawn from randomDigit, which gives 1 to 8. After these two loops
        // the three values are all different.
        while (this.number1 == this.number0) {
            this.number1 = randomDigit();
        }
        while (this.number2 == this.number0 || this.number2 == this.number1) {
            this.number2 = randomDigit();
        }
        // Because the three values differ, exactly one is the strict maximum or minimum, so the
        // else branch is reached only when that value is number2. For example, with 4, 15, 9 in
        // mode 0, number0 fails, number1 beats both others, and answer becomes 15.
        switch (this.category) {
            case 0:
                if (this.number0 > this.number1 && this.number0 > this.number2) {
                    this.answer = this.number0;
                    break;
                } else if (this.number1 > this.number0 && this.number1 > this.number2) {
                    this.answer = this.number1;
                    break;
                } else {
                    this.answer = this.number2;
                    break;
                }
            case 1:
                if (this.number0 < this.number1 && this.number0 < this.number2) {
                    this.answer = this.number0;
                    break;
                } else if (this.number1 < this.number0 && this.number1 < this.number2) {
                    this.answer = this.number1;
                    break;
                } else {
                    this.answer = this.number2;
                    break;
                }
            default:
                break;
        }
        // Each value picks its icon directly from numberIcons.
        this.button0.setImageResource(this.numberIcons[this.number0]);
        this.button1.setImageResource(this.numberIcons[this.number1]);
        this.button2.setImageResource(this.numberIcons[this.number2]);
        this.button0.startAnimation(this.jumpAnim);
        this.button1.startAnimation(this.jumpAnim);
        this.button2.startAnimation(this.jumpAnim);
    }

    private int randomDigit() {
        // nextInt(9) gives 0 to 8, and a 0 becomes 1. The result is 1 to 8, with 1 twice as likely
        // as each other value.
        int selectnumber = this.random.nextInt(9);
        if (selectnumber == 0) {
            return selectnumber + 1;
        }
        return selectnumber;
    }

    private int randomNumber() {
        // Gives 0 to 19 inclusive.
        return this.random.nextInt(20);
    }

    @SuppressLint({"SimpleDateFormat"})
    private void saveHighScore() {
        // Only positive scores above this game's best saved one are stored, in place of the entry
        // it saved before.
        int lastScore = currentScore();
        if (lastScore > this.sessionBest) {
            SharedPreferences.Editor scoreEdit = this.prefs.edit();
            // The entry label is the current date in the default locale.
            String dateOutput = new SimpleDateFormat("dd MMMM yyyy").format(new Date());
            // The stored list has the form "label - score|label - score|..." and is empty when
            // nothing has been saved yet.
            String scores = this.prefs.getString("highScores", "");
            // With nothing stored, this branch is skipped and the single-entry write below is
            // used.
            if (scores.length() > 0) {
                List<NamedScore> scoreList = new ArrayList<>();
                int i = 0;
                // The pipe is escaped because split takes a regular expression.
                for (String score : scores.split("\\|")) {
                    // Drops the entry this game saved last so the new score replaces it. Clearing
                    // sessionEntry on the first match means an identical entry from another game
                    // is kept.
                    if (score.equals(this.sessionEntry)) {
                        this.sessionEntry = null;
                        continue;
                    }
                    // Each entry must hold " - " followed by an integer. Otherwise scrParts[1] or
                    // parseInt throws.
                    String[] scrParts = score.split(" - ");
                    scoreList.add(new NamedScore(scrParts[0], Integer.parseInt(scrParts[1])));
                }
                scoreList.add(new NamedScore(dateOutput, lastScore));
                // Order comes from NamedScore's compareTo, and the loop below keeps the first ten
                // in that order.
                Collections.sort(scoreList);
                StringBuilder scoreBuild = new StringBuilder("");
                while (i < scoreList.size() && i < 10) {
                    if (i > 0) {
                        scoreBuild.append("|");
                    }
                    scoreBuild.append(scoreList.get(i).label());
                    i++;
                }
                scoreEdit.putString("highScores", scoreBuild.toString());
                // commit writes the preferences synchronously on this thread.
                scoreEdit.commit();
                // Remembering the score and its exact entry lets the next save find and replace
                // it.
                this.sessionBest = lastScore;
                this.sessionEntry = dateOutput + " - " + lastScore;
                return;
            }
            scoreEdit.putString("highScores", dateOutput + " - " + lastScore);
            scoreEdit.commit();
            this.sessionBest = lastScore;
            this.sessionEntry = dateOutput + " - " + lastScore;
        }
    }

    /**
     * Does nothing when no player is held. Otherwise it stops and releases the player and clears
     * the field, so the next MediaPlayer.create starts clean.
     */
    private void stopMusic() {
        if (this.player != null) {
            this.player.stop();
            this.player.release();
            this.player = null;
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Next shows once the question is answered, and until it is tapped the choices score no
        // more.
        if (viewId != R.id.next && this.nextView.getVisibility() == View.VISIBLE) {
            return;
        }
        // Advances the question counter, sets up a new round, and hides Next, the tick or cross
        // marks and the check image.
        if (viewId == R.id.next) {
            this.questionNumber++;
            this.questionView.setText("Q." + this.questionNumber);
            nextRound();
            this.nextView.setVisibility(View.INVISIBLE);
            // Clears the fade-in animation left on Next by the last right answer.
            this.nextView.setAnimation(null);
            this.response0View.setVisibility(View.INVISIBLE);
            this.response1View.setVisibility(View.INVISIBLE);
            this.response2View.setVisibility(View.INVISIBLE);
            this.checkView.setVisibility(View.INVISIBLE);
            return;
        }
        int score;
        // The three button branches are the same apart from which number and which response view
        // they use.
        if (viewId == R.id.btn0) {
            this.nextView.setVisibility(View.INVISIBLE);
            this.checkView.setVisibility(View.VISIBLE);
            // Read before the check so the score can move by exactly one either way.
            score = currentScore();
            if (this.number0 == this.answer) {
                TextView textView = this.correctScoreView;
                // A right answer adds one and shows a tick over the tapped button.
                score++;
                textView.setText("Score: " + score);
                this.checkView.setImageResource(R.drawable.icon_correct);
                this.response0View.setImageResource(R.drawable.icon_tick);
                this.response0View.setVisibility(View.VISIBLE);
                this.nextView.setVisibility(View.VISIBLE);
                this.nextView.startAnimation(this.fadeInAnim);
                stopMusic();
                // Speaks the correct value, using numberSounds indexed by answer.
                this.player = MediaPlayer.create(this, this.numberSounds[this.answer]);
                this.player.start();
                // The other two buttons fade and are hidden, leaving only the right choice
                // visible.
                this.button1.startAnimation(this.fadeIn3xAnim);
                this.button1.setVisibility(View.INVISIBLE);
                this.button2.startAnimation(this.fadeIn3xAnim);
                this.button2.setVisibility(View.INVISIBLE);
                this.response1View.setVisibility(View.INVISIBLE);
                this.response2View.setVisibility(View.INVISIBLE);
                // Shows the solved line, for example "Biggest= 15".
                this.answerTextView.setText(new StringBuilder(String.valueOf(this.modeNames[this.category])).append("= ").append(this.answer).toString());
            } else {
                // Runs before the decrement, so the score saved is the one from before this wrong
                // tap. For example, a score of 5 saves 5 if it beats sessionBest and then shows 4.
                saveHighScore();
                this.wrongCount++;
                this.wrongScoreView.setText("Wrong: " + this.wrongCount);
                TextView textView = this.correctScoreView;
                // Next stays hidden, so the player can tap again, and each further wrong tap costs
                // another point.
                score--;
                textView.setText("Score: " + score);
                this.checkView.setImageResource(R.drawable.icon_wrong);
                this.response0View.setImageResource(R.drawable.icon_cross);
                this.response0View.setVisibility(View.VISIBLE);
                stopMusic();
                // A wrong tap plays this fixed sound in place of a number.
                this.player = MediaPlayer.create(this, R.raw.noirenex_game_over);
                this.player.start();
            }
        } else if (viewId == R.id.btn1) {
            this.nextView.setVisibility(View.INVISIBLE);
            this.checkView.setVisibility(View.VISIBLE);
            score = currentScore();
            if (this.number1 == this.answer) {
                TextView textView = this.correctScoreView;
                score++;
                textView.setText("Score: " + score);
                this.checkView.setImageResource(R.drawable.icon_correct);
                this.response1View.setImageResource(R.drawable.icon_tick);
                this.response1View.setVisibility(View.VISIBLE);
                this.nextView.setVisibility(View.VISIBLE);
                this.nextView.startAnimation(this.fadeInAnim);
                stopMusic();
                this.player = MediaPlayer.create(this, this.numberSounds[this.answer]);
                this.player.start();
                this.button0.startAnimation(this.fadeIn3xAnim);
                this.button0.setVisibility(View.INVISIBLE);
                this.button2.startAnimation(this.fadeIn3xAnim);
                this.button2.setVisibility(View.INVISIBLE);
                this.response0View.setVisibility(View.INVISIBLE);
                this.response2View.setVisibility(View.INVISIBLE);
                this.answerTextView.setText(new StringBuilder(String.valueOf(this.modeNames[this.category])).append("= ").append(this.answer).toString());
            } else {
                saveHighScore();
                this.wrongCount++;
                this.wrongScoreView.setText("Wrong: " + this.wrongCount);
                TextView textView = this.correctScoreView;
                score--;
                textView.setText("Score: " + score);
                this.checkView.setImageResource(R.drawable.icon_wrong);
                this.response1View.setImageResource(R.drawable.icon_cross);
                this.response1View.setVisibility(View.VISIBLE);
                stopMusic();
                this.player = MediaPlayer.create(this, R.raw.noirenex_game_over);
                this.player.start();
            }
        } else if (viewId == R.id.btn2) {
            this.nextView.setVisibility(View.INVISIBLE);
            this.checkView.setVisibility(View.VISIBLE);
            score = currentScore();
            if (this.number2 == this.answer) {
                TextView textView = this.correctScoreView;
                score++;
                textView.setText("Score: " + score);
                this.checkView.setImageResource(R.drawable.icon_correct);
                this.response2View.setImageResource(R.drawable.icon_tick);
                this.response2View.setVisibility(View.VISIBLE);
                this.nextView.setVisibility(View.VISIBLE);
                this.nextView.startAnimation(this.fadeInAnim);
                stopMusic();
                this.player = MediaPlayer.create(this, this.numberSounds[this.answer]);
                this.player.start();
                this.button0.startAnimation(this.fadeIn3xAnim);
                this.button0.setVisibility(View.INVISIBLE);
                this.button1.startAnimation(this.fadeIn3xAnim);
                this.button1.setVisibility(View.INVISIBLE);
                this.response0View.setVisibility(View.INVISIBLE);
                this.response1View.setVisibility(View.INVISIBLE);
                this.answerTextView.setText(new StringBuilder(String.valueOf(this.modeNames[this.category])).append("= ").append(this.answer).toString());
            } else {
                saveHighScore();
                this.wrongCount++;
                this.wrongScoreView.setText("Wrong: " + this.wrongCount);
                TextView textView = this.correctScoreView;
                score--;
                textView.setText("Score: " + score);
                this.checkView.setImageResource(R.drawable.icon_wrong);
                this.response2View.setImageResource(R.drawable.icon_cross);
                this.response2View.setVisibility(View.VISIBLE);
                stopMusic();
                this.player = MediaPlayer.create(this, R.raw.noirenex_game_over);
                this.player.start();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.high_low_number);
        // The high-score list is kept in this preferences file under
        // "highScores".
        this.prefs = getSharedPreferences("BigSmallNumbersFile", MODE_PRIVATE);
        this.fadeInAnim = AnimationUtils.loadAnimation(this, R.anim.fade_in_anim_cont);
        this.jumpAnim = AnimationUtils.loadAnimation(this, R.anim.jump_up_down_with_offset);
        this.fadeIn3xAnim = AnimationUtils.loadAnimation(this, R.anim.fade_in_anim_3x);
        this.questionView = findViewById(R.id.question);
        this.questionText = findViewById(R.id.TextQuestion);
        this.correctScoreView = findViewById(R.id.correct_score);
        this.wrongScoreView = findViewById(R.id.wrong_score);
        this.answerTextView = findViewById(R.id.AnswerTextView1);
        this.response0View = findViewById(R.id.response0);
        this.response1View = findViewById(R.id.response1);
        this.response2View = findViewById(R.id.response2);
        this.button0 = findViewById(R.id.btn0);
        this.button1 = findViewById(R.id.btn1);
        this.button2 = findViewById(R.id.btn2);
        this.checkView = findViewById(R.id.check);
        this.nextView = findViewById(R.id.next);
        this.plusSignView = findViewById(R.id.sign_plus);
        // The activity itself handles all four clickable views and tells them apart by id in
        // onClick.
        this.button0.setOnClickListener(this);
        this.button1.setOnClickListener(this);
        this.button2.setOnClickListener(this);
        // Only the score and this game's saved entry survive recreation. questionNumber and
        // wrongCount start again from their constructor values.
        if (savedInstanceState != null) {
            // Restores the score into the view before nextRound. The sessionBest and sessionEntry
            // values keep later saves replacing the same entry.
            this.correctScoreView.setText("Score: " + savedInstanceState.getInt("score"));
            this.sessionBest = savedInstanceState.getInt("sessionBest");
            this.sessionEntry = savedInstanceState.getString("sessionEntry");
        }
        this.nextView.setOnClickListener(this);
        // Created before nextRound, which draws the mode and the numbers from it.
        this.random = new Random();
        // Starts the first round, then hides all feedback views until the player taps.
        nextRound();
        this.nextView.setVisibility(View.INVISIBLE);
        this.response0View.setVisibility(View.INVISIBLE);
        this.response1View.setVisibility(View.INVISIBLE);
        this.response2View.setVisibility(View.INVISIBLE);
        this.checkView.setVisibility(View.INVISIBLE);
        // Shows the counter, which starts from 1 on every creation.
        this.questionView.setText("Q." + this.questionNumber);
    }

    @Override
    protected void onDestroy() {
        // Saves the current score if it beats the one this game saved after wrong answers. A
        // recreated activity goes on with the score and saves it later.
        if (!isChangingConfigurations()) saveHighScore();
        // Releases any sound still held so the MediaPlayer is not left open.
        stopMusic();
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // The score is read from the view text, as currentScore holds no other copy.
        savedInstanceState.putInt("score", currentScore());
        savedInstanceState.putInt("sessionBest", this.sessionBest);
        savedInstanceState.putString("sessionEntry", this.sessionEntry);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
