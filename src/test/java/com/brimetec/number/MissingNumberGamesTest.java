/*
 * Drives the three missing-number games opened from the missing-number menu. Each shows a sequence
 * with a blank middle slot and three number buttons. The helpers read numbers from picture
 * resource names, pick the right or a wrong button, and check what a right pick changes on screen.
 * The last test plays wrong and right picks over several questions, then reads the shared
 * missing-number list on the score screen.
 */
package com.brimetec.number;

import android.app.Activity;
import android.view.View;

import org.junit.Test;

import static com.brimetec.number.OrderGamesTest.number;
import static com.brimetec.number.OrderGamesTest.pictureName;
import static com.brimetec.number.OrderGamesTest.score;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class MissingNumberGamesTest extends ScreenTestBase {

    /**
     * BUTTONS[k] and MARKS[k] go together: the mark for button k shows its tick or cross.
     */
    static final int[] BUTTONS = {R.id.btn0, R.id.btn1, R.id.btn2};
    static final int[] MARKS = {R.id.response0, R.id.response1, R.id.response2};

    /** The choice showing the answer (right) or the first one not showing it. */
    static int choice(Activity game, int answer, boolean right) {
        for (int k = 0; k < 3; k++)
            if ((number(game, BUTTONS[k]) == answer) == right) return k;
        throw new AssertionError("no choice " + answer);
    }

    /** Picks the answer: the blank fills with it, the others go, Next shows; picking it again scores nothing. */
    static void answer(Activity game, int answer) {
        // The score is read before the pick so the checks can expect exactly one more.
        int right = choice(game, answer, true), score = score(game);
        game.findViewById(BUTTONS[right]).performClick();
        assertEquals("Score: " + (score + 1), text(game, R.id.correct_score));
        assertEquals(answer, number(game, R.id.sequenceImage2));
        assertEquals("icon_tick", pictureName(game, MARKS[right]));
        for (int k = 0; k < 3; k++)
            assertEquals(k == right ? View.VISIBLE : View.INVISIBLE, visibility(game, BUTTONS[k]));
        assertEquals(View.VISIBLE, visibility(game, R.id.next));
        // A second tap on the same button must leave the score unchanged.
        game.findViewById(BUTTONS[right]).performClick();
        assertEquals("Score: " + (score + 1), text(game, R.id.correct_score));
    }

    static Activity game(int tile) throws Exception {
        // Goes through the missing-number menu, as a user does, and returns the game that menu
        // started.
        return openFrom(open(R.id.missing), tile);
    }

    @Test
    public void beforeShowsANumberAndAsksTheOneBeforeIt() throws Exception {
        Activity game = game(R.id.BeforeImage);
        assertEquals(View.GONE, visibility(game, R.id.sequenceImage1));
        assertEquals("empty_200", pictureName(game, R.id.sequenceImage2));
        // The blank is the middle slot, so the asked number is one below the third slot.
        answer(game, number(game, R.id.sequenceImage3) - 1);
    }

    @Test
    public void betweenShowsTwoNumbersAndAsksTheOneBetween() throws Exception {
        Activity game = game(R.id.BetweenImage);
        assertEquals(View.VISIBLE, visibility(game, R.id.sequenceImage1));
        assertEquals(View.VISIBLE, visibility(game, R.id.sequenceImage3));
        assertEquals(2, number(game, R.id.sequenceImage3) - number(game, R.id.sequenceImage1));
        answer(game, number(game, R.id.sequenceImage1) + 1);
    }

    @Test
    public void afterShowsANumberAndAsksTheOneAfterIt() throws Exception {
        Activity game = game(R.id.AfterImage);
        assertEquals(View.GONE, visibility(game, R.id.sequenceImage3));
        answer(game, number(game, R.id.sequenceImage1) + 1);
    }

    @Test
    public void eachGameCountsWrongsAsksAnewOnNextAndSavesItsScore() throws Exception {
        for (int tile : new int[] {R.id.BeforeImage, R.id.BetweenImage, R.id.AfterImage}) {
            Activity game = game(tile);
            int answer = number(game, R.id.sequenceImage1) + 1;
            int wrong = choice(game, answer, false);
            game.findViewById(BUTTONS[wrong]).performClick();
            // A wrong pick takes one off, so from zero the score shows -1, and Next stays hidden.
            assertEquals("Score: -1", text(game, R.id.correct_score));
            assertEquals("Wrong: 1", text(game, R.id.wrong_score));
            assertEquals("icon_cross", pictureName(game, MARKS[wrong]));
            assertEquals(View.INVISIBLE, visibility(game, R.id.next));
            answer(game, answer);
            game.findViewById(R.id.next).performClick();
            assertEquals("Q.2", text(game, R.id.question));
            assertEquals(View.INVISIBLE, visibility(game, R.id.next));
            assertEquals("empty_200", pictureName(game, R.id.sequenceImage2));
            for (int k = 0; k < 3; k++) {
                assertEquals(View.VISIBLE, visibility(game, BUTTONS[k]));
                assertEquals(View.INVISIBLE, visibility(game, MARKS[k]));
            }
            // Java evaluates the first argument before the assignment, so the old answer is
            // compared with the new question's answer and then replaced by it.
            assertNotEquals(answer, answer = number(game, R.id.sequenceImage1) + 1);
            answer(game, answer);
            game.findViewById(R.id.next).performClick();
            // After two right picks and two wrong ones, the score is back to 0.
            game.findViewById(BUTTONS[choice(game, number(game, R.id.sequenceImage1) + 1, false)]).performClick();
            assertEquals("Score: 0", text(game, R.id.correct_score));
            assertEquals("Wrong: 2", text(game, R.id.wrong_score));
        }
        String list = text(open(R.id.HighSorebtn), R.id.high_scores_missing);
        // Each of the three sessions peaked at 1, so the shared list holds three entries of 1,
        // even though every game ended at 0.
        assertTrue(list, list.matches("(.+ - 1\n){3}"));
    }
}
