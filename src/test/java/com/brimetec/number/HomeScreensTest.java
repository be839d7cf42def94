/*
 * Checks the home menu and what its buttons start: each tile opens its activity, Exit kills the
 * process, and rate, share and other-apps send view or chooser intents. The numbers screen is
 * stepped through its pictures and sounds. Scores handed to games as saved state are checked on
 * the score screen, best first, once those games are destroyed.
 */
package com.brimetec.number;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Process;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProcess;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeScreensTest extends ScreenTestBase {

    @Test
    public void eachHomeTileAndHighScoresOpensItsScreen() throws Exception {
        // tiles[i] must open screens[i], so both arrays keep the same order.
        int[] tiles = { R.id.NumberImage, R.id.MathImage, R.id.count, R.id.spelling, R.id.ascending,
                R.id.descending, R.id.missing, R.id.biggest_smallest, R.id.draw_picture, R.id.clock_learning,
                R.id.writeWords, R.id.greaterLesser, R.id.HighSorebtn };
        Class<?>[] screens = { NumberActivty.class, AdditionHorActivty.class, CountingHorActivty.class,
                SpellingActivty.class, AscendActivity.class, DescendingActivity.class, MissingHomeActivity.class,
                HighLowHorActivty.class, DrawDottedPictActivity.class, ClockActivty.class,
                WriteWordSmallActivity.class, LesserGreaterThanActivty.class, ScoreActivity.class };
        for (int i = 0; i < tiles.length; i++) {
            // A fresh home screen on each pass, so openFrom reads the intent of this tile alone.
            HomeActivity home = home();
            assertSame(screens[i], openFrom(home, tiles[i]).getClass());
            // The tile's start is expected to carry request code 0.
            assertEquals(0, shadowOf(home).getNextStartedActivityForResult().requestCode);
        }
    }

    @Test
    public void exitKillsTheProcess() {
        home().findViewById(R.id.ExitButton).performClick();
        // ShadowProcess records the pid passed to killProcess instead of ending the test run.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void rateShareAndOtherAppsSendTheirIntents() {
        HomeActivity home = home();
        home.findViewById(R.id.Ratting).performClick();
        Intent rate = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.brimetec.number", rate.getDataString());

        home.findViewById(R.id.ShareApp).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The send intent travels inside the chooser as its EXTRA_INTENT extra.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("https://play.google.com/store/apps/details?id=com.brimetec.number",
                share.getStringExtra(Intent.EXTRA_TEXT));

        home.findViewById(R.id.OtherApp).performClick();
        Intent other = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, other.getAction());
        assertEquals("market://search?q=com.brimetec", other.getDataString());
    }

    @Test
    public void numbersWrapAroundWithPictureNameAndSoundReplayAndGoHome() throws Exception {
        NumberActivty numbers = open(R.id.NumberImage);
        // The pictures run from Zero to Twenty: Previous on Zero wraps to Twenty, and Next on
        // Twenty wraps back to Zero.
        assertShows(numbers, "Zero", R.drawable.icon_n0, R.raw.n0);
        MediaPlayer first = numbers.player;
        numbers.findViewById(R.id.PreButton).performClick();
        assertShows(numbers, "Twenty", R.drawable.icon_n20, R.raw.n20);
        // Moving on releases the old player, leaving its shadow in the END state.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        numbers.findViewById(R.id.NextButton).performClick();
        assertShows(numbers, "Zero", R.drawable.icon_n0, R.raw.n0);
        numbers.findViewById(R.id.NextButton).performClick();
        assertShows(numbers, "One", R.drawable.icon_n1, R.raw.n1);

        MediaPlayer before = numbers.player;
        // Tapping the name replays the sound on a new player, with the same picture and sound
        // kept.
        numbers.nameText.performClick();
        assertNotSame(before, numbers.player);
        assertShows(numbers, "One", R.drawable.icon_n1, R.raw.n1);

        numbers.findViewById(R.id.HomeButton).performClick();
        // Home ends this screen, leaving it finishing.
        assertTrue(numbers.isFinishing());
    }

    private static void assertShows(NumberActivty numbers, String name, int picture, int sound) {
        assertEquals(name, numbers.nameText.getText().toString());
        // The picture view must show the very bitmap the screen keeps, and that bitmap must come
        // from the expected drawable.
        assertSame(numbers.currentBitmap, ((BitmapDrawable) numbers.pictureView.getDrawable()).getBitmap());
        assertEquals(picture, shadowOf(numbers.currentBitmap).getCreatedFromResId());
        assertEquals(sound, shadowOf(numbers.player).getSourceResId());
        // Playing succeeds because ScreenTestBase supplies media info for every sound source.
        assertTrue(numbers.player.isPlaying());
    }

    @Test
    public void missingNumberMenuOpensItsThreeGames() throws Exception {
        MissingHomeActivity menu = open(R.id.missing);
        assertSame(MissingBeforeNumberActivity.class, openFrom(menu, R.id.BeforeImage).getClass());
        assertSame(MissingNumberActivity.class, openFrom(menu, R.id.BetweenImage).getClass());
        assertSame(MissingAfterNumberActivity.class, openFrom(menu, R.id.AfterImage).getClass());
    }

    @Test
    public void scoreScreenShowsWhatTheGamesStoredBestFirst() throws Exception {
        Class<?>[] games = { CountingHorActivty.class, AdditionHorActivty.class, AscendActivity.class,
                DescendingActivity.class, MissingBeforeNumberActivity.class, HighLowHorActivty.class,
                LesserGreaterThanActivty.class };
        int[] lists = { R.id.high_scores_list_count, R.id.high_scores_math, R.id.high_scores_ascend,
                R.id.high_scores_descend, R.id.high_scores_missing, R.id.high_scores_biggest_smallest,
                R.id.high_score_greaterLesser };
        // Two sessions per game, ending with scores 3 and 7.
        for (Class<?> game : games) {
            playAndLeave(game, 3);
            playAndLeave(game, 7);
        }
        // The after-number game shares high_scores_missing with the before-number game at index 4,
        // so that list alone holds three entries: 7, 5 and 3.
        playAndLeave(MissingAfterNumberActivity.class, 5);
        ScoreActivity scores = open(R.id.HighSorebtn);
        String today = new SimpleDateFormat("dd MMMM yyyy").format(new Date());
        for (int i = 0; i < lists.length; i++) {
            // For i = 4 this reads today - 7, today - 5, today - 3, one per line.
            String expected = today + " - 7\n" + (i == 4 ? today + " - 5\n" : "") + today + " - 3\n";
            assertEquals(games[i].getSimpleName(), expected,
                    ((TextView) scores.findViewById(lists[i])).getText().toString());
        }
    }

    /** A game session that ends with the given score: the game stores it as it is destroyed. */
    @SuppressWarnings("unchecked")
    private static void playAndLeave(Class<?> game, int score) {
        Bundle state = new Bundle();
        state.putInt("score", score);
        // The saved state hands the game its score; setup runs it to resumed, and destroy makes it
        // store that score.
        Robolectric.buildActivity((Class<? extends Activity>) game).setup(state).destroy();
    }
}
