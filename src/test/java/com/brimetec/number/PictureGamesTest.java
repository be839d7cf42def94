/*
 * Works out the right answer of each three-choice game from the screen alone: counting, adding and
 * taking away, biggest or smallest, and greater, lesser or equal. play then runs every game
 * through one fixed sequence of taps. HighScoreRuleTest reuses rightChoice, wrongChoice and tap to
 * reach known scores. Picture counts rely on empty slots carrying the math_empty_100 background.
 */
package com.brimetec.number;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The games with three choices, opened from their home tiles. */
public class PictureGamesTest extends ScreenTestBase {

    static final int[] CHOICES = { R.id.btn0, R.id.btn1, R.id.btn2 };

    static boolean shown(Activity game, int id) {
        return game.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static void tap(Activity game, int id) {
        game.findViewById(id).performClick();
    }

    static int imageOf(Activity game, int id) {
        // Returns the resource id the drawable was created from, as recorded by its Robolectric
        // shadow.
        return shadowOf(((ImageView) game.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Pictures drawn in the rows, empty slots left out. */
    static int pictures(Activity game, int... rows) {
        int count = 0;
        for (int row : rows) {
            ViewGroup group = (ViewGroup) game.findViewById(row);
            for (int i = 0; i < group.getChildCount(); i++)
                if (shadowOf(group.getChildAt(i).getBackground()).getCreatedFromResId() != R.drawable.math_empty_100)
                    count++;
        }
        return count;
    }

    static int indexOf(int[] values, int value) {
        // Returns -1 when the value is absent.
        return Arrays.stream(values).boxed().toList().indexOf(value);
    }

    static int left(Activity game) {
        return pictures(game, R.id.firstLayImage, R.id.secLayImage, R.id.thirdLayImage);
    }

    static int right(Activity game) {
        return pictures(game, R.id.firstLayImage01, R.id.secLayImage01, R.id.thirdLayImage01);
    }

    /** The choice that answers the question on the screen, worked out from what the screen shows. */
    static int rightChoice(Activity game) {
        if (game instanceof HighLowHorActivty) {
            // A choice's number is the position of its icon in numberIcons, so sorting those
            // positions gives the smallest and the biggest.
            int[] icons = ((HighLowHorActivty) game).numberIcons;
            int[] numbers = new int[3];
            for (int i = 0; i < 3; i++)
                numbers[i] = indexOf(icons, imageOf(game, CHOICES[i]));
            int[] sorted = numbers.clone();
            Arrays.sort(sorted);
            // A question containing Biggest asks for sorted[2]; any other asks for the smallest,
            // sorted[0].
            int wanted = text(game, R.id.TextQuestion).contains("Biggest") ? sorted[2] : sorted[0];
            return CHOICES[indexOf(numbers, wanted)];
        }
        String answer;
        if (game instanceof CountingHorActivty)
            answer = "" + pictures(game, R.id.firstLayImage, R.id.secLayImage);
        else if (game instanceof AdditionHorActivty)
            answer = "" + (imageOf(game, R.id.sign_plus) == R.drawable.icon_plus
                    ? left(game) + right(game) : left(game) - right(game));
        else
            answer = left(game) < right(game) ? "<" : left(game) > right(game) ? ">" : "=";
        for (int id : CHOICES)
            if (text(game, id).equals(answer))
                return id;
        throw new AssertionError("no choice " + answer);
    }

    static int wrongChoice(Activity game) {
        // Any choice but the right one; btn1 is used only when btn0 is right.
        return rightChoice(game) == R.id.btn0 ? R.id.btn1 : R.id.btn0;
    }

    /** A wrong tap, a right tap and a repeat of it, Next, and a right tap on the new question. */
    static <T extends Activity> T play(int tile) throws Exception {
        T game = open(tile);
        assertEquals("Q.1", text(game, R.id.question));
        assertFalse(shown(game, R.id.next));
        tap(game, wrongChoice(game));
        assertEquals("Score: -1", text(game, R.id.correct_score));
        assertEquals("Wrong: 1", text(game, R.id.wrong_score));
        assertFalse(shown(game, R.id.next));
        int right = rightChoice(game);
        tap(game, right);
        // From -1 the right pick brings the score to 0; the repeat tap keeps it there, and
        // question 2's right pick reaches 1.
        assertEquals("Score: 0", text(game, R.id.correct_score));
        assertTrue(shown(game, R.id.next));
        for (int id : CHOICES)
            assertEquals(id == right, shown(game, id));
        tap(game, right);
        assertEquals("Score: 0", text(game, R.id.correct_score));
        tap(game, R.id.next);
        assertEquals("Q.2", text(game, R.id.question));
        assertFalse(shown(game, R.id.next));
        assertFalse(shown(game, R.id.check));
        for (int id : CHOICES)
            assertTrue(shown(game, id));
        tap(game, rightChoice(game));
        assertEquals("Score: 1", text(game, R.id.correct_score));
        return game;
    }

    @Test
    public void addingAndTakingAwayPictures() throws Exception {
        Activity game = play(R.id.MathImage);
        assertTrue(text(game, R.id.answer).matches("= -?\\d+"));
        tap(game, R.id.next);
        assertEquals("= ?", text(game, R.id.answer));
    }

    @Test
    public void counting() throws Exception {
        Activity game = play(R.id.count);
        tap(game, R.id.next);
        // The first counting row holds ten slots on the new question.
        assertEquals(10, ((ViewGroup) game.findViewById(R.id.firstLayImage)).getChildCount());
    }

    @Test
    public void biggestOrSmallest() throws Exception {
        Activity game = play(R.id.biggest_smallest);
        assertTrue(text(game, R.id.AnswerTextView1).matches("(Biggest|Smallest)= \\d+"));
    }

    @Test
    public void greaterLesserOrEqual() throws Exception {
        Activity game = play(R.id.greaterLesser);
        String sign = text(game, rightChoice(game));
        int[] icons = { R.drawable.icon_lesser_than_bottom, R.drawable.icon_greater_than_bottom, R.drawable.icon_equal };
        // The sign image follows the answer's place in "<>=", so "<" shows the lesser-than icon.
        assertEquals(icons["<>=".indexOf(sign)], imageOf(game, R.id.sign_plus));
        tap(game, R.id.next);
        assertEquals(R.drawable.icon_question_bottom, imageOf(game, R.id.sign_plus));
    }
}
