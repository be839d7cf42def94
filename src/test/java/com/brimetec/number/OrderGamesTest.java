/*
 * Tests the spelling game and the ascending and descending games, which fill five slots as numbers
 * are tapped in order. The helpers read numbers from the resource names of the shown pictures,
 * read the score text, and find a visible letter balloon. play and round work out the expected
 * tapping order from the game's own array of shown values. They check each tap, the switch between
 * the 0–10 and 11–20 ranges, and the stored best score.
 */
package com.brimetec.number;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderGamesTest extends ScreenTestBase {

    static final int[] BUTTONS = {R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4};
    static final int[] SLOTS = {R.id.sequenceImage0, R.id.sequenceImage1, R.id.sequenceImage2, R.id.sequenceImage3, R.id.sequenceImage4};

    static String pictureName(Activity screen, int id) {
        BitmapDrawable picture = (BitmapDrawable) ((ImageView) screen.findViewById(id)).getDrawable();
        // Maps the bitmap back to the resource it was decoded from and returns that resource's
        // entry name.
        return screen.getResources().getResourceEntryName(shadowOf(picture.getBitmap()).getCreatedFromResId());
    }

    /** The number an icon_nX picture shows. */
    static int number(Activity screen, int id) {
        // For example icon_n12 gives 12; any name without a number after the prefix fails to
        // parse.
        return Integer.parseInt(pictureName(screen, id).substring("icon_n".length()));
    }

    static int score(Activity game) {
        String score = text(game, R.id.correct_score);
        // Takes what follows the last space, so "Score: -1" gives -1.
        return Integer.parseInt(score.substring(score.lastIndexOf(' ') + 1));
    }

    static View balloon(SpellingActivty game, int letter) {
        for (int row : new int[] {R.id.firstLayImage, R.id.secLayImage}) {
            ViewGroup balloons = game.findViewById(row);
            for (int i = 0; i < balloons.getChildCount(); i++)
                if (balloons.getChildAt(i).getId() == letter && balloons.getChildAt(i).isShown()) return balloons.getChildAt(i);
        }
        throw new AssertionError("no balloon " + game.getResources().getResourceEntryName(letter));
    }

    @Test
    public void spellingTypesOnlyTheRightLetterAndNextWalksAllTwentyWords() throws Exception {
        SpellingActivty game = open(R.id.spelling);
        // ONE starts with O, so tapping N types nothing and plays the hit sound.
        balloon(game, R.drawable.char_n).performClick();
        assertEquals("", text(game, R.id.numberText));
        assertEquals(R.raw.hit, shadowOf(game.mediaPlayer).getSourceResId());
        String words = "ONE TWO THREE FOUR FIVE SIX SEVEN EIGHT NINE TEN ELEVEN TWELVE THIRTEEN FOURTEEN"
                + " FIFTEEN SIXTEEN SEVENTEEN EIGHTEEN NINETEEN TWENTY ONE";
        int n = 0;
        for (String word : words.split(" ")) {
            // Runs 1 to 20 and wraps back to 1, so the final ONE checks that Next after TWENTY
            // starts over.
            n = n % 20 + 1;
            assertEquals("icon_n" + n, pictureName(game, R.id.ChangePicture));
            for (int k = 0; k < word.length(); k++) {
                assertEquals(View.INVISIBLE, visibility(game, R.id.NextButton));
                // The letter expected at step k comes from the game's own table for its current
                // word.
                int letter = game.letterImageWords[game.currentIndex][k];
                assertEquals("char_" + Character.toLowerCase(word.charAt(k)), game.getResources().getResourceEntryName(letter));
                balloon(game, letter).performClick();
            }
            assertEquals(word, text(game, R.id.numberText));
            assertEquals(View.VISIBLE, visibility(game, R.id.NextButton));
            // A finished word plays the sound named after its number, such as n7.
            assertEquals("n" + n, game.getResources().getResourceEntryName(shadowOf(game.mediaPlayer).getSourceResId()));
            game.findViewById(R.id.NextButton).performClick();
            assertEquals("", text(game, R.id.numberText));
        }
    }

    @Test
    public void ascendingTakesFiveNumbersSmallestFirstInBothRanges() throws Exception {
        AscendActivity game = open(R.id.ascending);
        assertEquals("Ascending", text(game, R.id.TextQuestion));
        play(game, game.chosenIndices, 1, R.id.high_scores_ascend);
    }

    @Test
    public void descendingTakesFiveNumbersLargestFirstInBothRanges() throws Exception {
        DescendingActivity game = open(R.id.descending);
        play(game, game.optionOrder, -1, R.id.high_scores_descend);
        // After play the range is 0 to 10 again; one more round and Next then check that Next
        // carries no animation while the new question is answered.
        round(game, game.optionOrder, -1, 0, 10);
        View next = game.findViewById(R.id.next);
        next.performClick();
        Integer[] order = order(game.optionOrder, -1);
        for (int step = 0; step < 2; step++) {
            assertNull(next.getAnimation());
            game.findViewById(BUTTONS[order[step]]).performClick();
        }
        assertNull(next.getAnimation());
    }

    /** shown[k] is the game's own index of the number on button k; direction 1 is smallest first. */
    static void play(Activity game, int[] shown, int direction, int scoreList) throws Exception {
        assertEquals(View.GONE, visibility(game, R.id.Question1));
        // order[4] is the number to be taken last, so tapping it first is always wrong.
        game.findViewById(BUTTONS[order(shown, direction)[4]]).performClick();
        assertEquals("Score: -1", text(game, R.id.correct_score));
        assertEquals("Wrong: 1", text(game, R.id.wrong_score));
        round(game, shown, direction, 0, 10);
        game.findViewById(R.id.next).performClick();
        assertEquals("Q.2", text(game, R.id.question));
        assertEquals(View.INVISIBLE, visibility(game, R.id.next));
        game.findViewById(R.id.Question2).performClick();
        assertEquals(View.GONE, visibility(game, R.id.Question2));
        round(game, shown, direction, 11, 20);
        game.findViewById(R.id.next).performClick();
        round(game, shown, direction, 11, 20);
        game.findViewById(R.id.Question1).performClick();
        assertEquals(View.GONE, visibility(game, R.id.Question1));
        assertTrue(number(game, R.id.btn0) <= 10);
        game.findViewById(BUTTONS[order(shown, direction)[4]]).performClick();
        // The score runs -1, then 4 after the first round, 9 and 14 after the two rounds in 11 to
        // 20, then 13 after the final wrong tap.
        assertEquals("Score: 13", text(game, R.id.correct_score));
        // The list ends with 14, the score reached before the last wrong tap, not the 13 shown.
        assertTrue(text(open(R.id.HighSorebtn), scoreList).endsWith(" - 14\n"));
    }

    static Integer[] order(int[] shown, int direction) {
        Integer[] order = {0, 1, 2, 3, 4};
        // Sorts button indices by shown value times direction. With shown {3, 0, 4, 1, 2} and
        // direction 1 the order is 1, 3, 4, 0, 2; direction -1 reverses it.
        Arrays.sort(order, (a, b) -> direction * (shown[a] - shown[b]));
        return order;
    }

    static void round(Activity game, int[] shown, int direction, int low, int high) {
        // last starts beyond any shown number, at -100 ascending or 100 descending, so the first
        // tap always passes the ordering check.
        int start = score(game), last = -direction * 100;
        Integer[] order = order(shown, direction);
        for (int step = 0; step < 5; step++) {
            assertEquals(View.INVISIBLE, visibility(game, R.id.next));
            int value = number(game, BUTTONS[order[step]]);
            assertTrue(value >= low && value <= high && direction * value > direction * last);
            game.findViewById(BUTTONS[order[step]]).performClick();
            assertEquals(View.INVISIBLE, visibility(game, BUTTONS[order[step]]));
            // Each tapped number fills the next slot in turn and adds one to the score.
            assertEquals(value, number(game, SLOTS[step]));
            assertEquals(start + step + 1, score(game));
            last = value;
        }
        assertEquals(View.VISIBLE, visibility(game, R.id.next));
    }
}
