/*
 * Plays the four three-choice games from their home tiles, ends each session through the
 * lifecycle, and reads the score screen to check the saving rule. Each session adds at most one
 * entry: its best score, and only when that is above zero. Each list keeps ten entries, best
 * first. Tests read and seed the games' preference files directly under the key highScores.
 */
package com.brimetec.number;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

import static com.brimetec.number.PictureGamesTest.rightChoice;
import static com.brimetec.number.PictureGamesTest.tap;
import static com.brimetec.number.PictureGamesTest.wrongChoice;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The high scores with the games of three choices: what each game saves reaches the score screen. */
public class HighScoreRuleTest extends ScreenTestBase {

    /**
     * The four arrays are parallel: index g gives a game's home tile, its preference file and its
     * list on the score screen.
     */
    static final int[] TILES = { R.id.MathImage, R.id.count, R.id.biggest_smallest, R.id.greaterLesser };
    static final String[] FILES = { "AdditionNumbersFile", "CountNumbersFile", "BigSmallNumbersFile", "LesserGreaterFile" };
    static final int[] LISTS = { R.id.high_scores_math, R.id.high_scores_list_count,
            R.id.high_scores_biggest_smallest, R.id.high_score_greaterLesser };
    /**
     * Today's date in the form each listed entry begins with, as in "TODAY - 3".
     */
    static final String TODAY = new SimpleDateFormat("dd MMMM yyyy").format(new Date());

    static SharedPreferences prefs(String file) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    /** Right answers, a wrong one, which saves the score reached, more right answers; then the player leaves. */
    static void playAndLeave(int tile, int rights, int more) throws Exception {
        Activity game = open(tile);
        // Runs rights + more + 1 steps: step rights is the wrong tap, and every other step is a
        // right tap then Next. For (1, 3) the score goes 1, down to 0 on the wrong tap, then up to
        // 3.
        for (int i = 0; i <= rights + more; i++) {
            if (i == rights) {
                tap(game, wrongChoice(game));
            } else {
                tap(game, rightChoice(game));
                tap(game, R.id.next);
            }
        }
        // Pause, stop and destroy end the session as leaving the screen would.
        Instrumentation instrumentation = new Instrumentation();
        instrumentation.callActivityOnPause(game);
        instrumentation.callActivityOnStop(game);
        instrumentation.callActivityOnDestroy(game);
    }

    @Test
    public void eachGameKeepsOneEntryWithItsBestScoreAboveZero() throws Exception {
        for (int game = 0; game < 4; game++) {
            // A session with only a wrong tap never rises above zero and stores nothing. (2, 0)
            // peaks at 2 and (1, 3) peaks at 3, so each list shows 3 then 2.
            playAndLeave(TILES[game], 0, 0);
            assertFalse(prefs(FILES[game]).contains("highScores"));
            playAndLeave(TILES[game], 2, 0);
            playAndLeave(TILES[game], 1, 3);
        }
        Activity scores = open(R.id.HighSorebtn);
        for (int list : LISTS)
            assertEquals(TODAY + " - 3\n" + TODAY + " - 2\n", text(scores, list));
    }

    @Test
    public void keepsTheTenBestFirst() throws Exception {
        // Seeds ten stored entries scoring 1 to 10, joined by |. After a new session peaking at 2,
        // the list shows the stored 10 down to 2 and then the new 2: the stored 1 drops off, and
        // the older tied 2 comes first.
        StringBuilder earlier = new StringBuilder("01 May 2020 - 1");
        for (int score = 2; score <= 10; score++)
            earlier.append("|01 May 2020 - ").append(score);
        StringBuilder shown = new StringBuilder();
        for (int score = 10; score >= 2; score--)
            shown.append("01 May 2020 - ").append(score).append("\n");
        for (int game = 0; game < 4; game++) {
            prefs(FILES[game]).edit().putString("highScores", earlier.toString()).commit();
            playAndLeave(TILES[game], 2, 0);
        }
        Activity scores = open(R.id.HighSorebtn);
        for (int list : LISTS)
            assertEquals(shown + TODAY + " - 2\n", text(scores, list));
    }
}
