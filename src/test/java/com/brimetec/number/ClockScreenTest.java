/*
 * Robolectric tests of ClockActivty, opened from the home screen button with ScreenTestBase.open.
 * They cover browsing the hours with wrap-around, replaying the name, the question mode, ticking
 * of the chronometer, and the home button. Helpers read resource ids back through Robolectric
 * shadows: sound from the current MediaPlayer and picture from an ImageView's drawable. hourHandAt
 * checks pixels of the rendered clock. idle moves the paused main looper's clock on by one second,
 * so tasks the screen has delayed, such as the follow-up sound, run before the next assertions.
 */
package com.brimetec.number;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClockScreenTest extends ScreenTestBase {

    /**
     * Draws the clock and tells whether the hour hand covers the point halfway along its way to the hour, one
     * pixel beside its middle line, where the thin red second hand, which stands at 12, does not reach.
     */
    static boolean hourHandAt(View clock, int hour) {
        Bitmap picture = Bitmap.createBitmap(clock.getWidth(), clock.getHeight(), Bitmap.Config.ARGB_8888);
        clock.draw(new Canvas(picture));
        // Clock angles start at 12 and turn clockwise, 30 degrees per hour.
        double angle = Math.toRadians(hour * 30);
        // The distance from the centre: 90 percent of half the shorter side, times 0.35.
        double reach = Math.min(clock.getWidth(), clock.getHeight()) / 2.0 * 0.9 * 0.35;
        // Screen y grows downwards, hence the minus before cos; adding (cos, sin) steps one pixel
        // sideways. For a 200 by 200 view and hour 3: reach 31.5, x = round(131.5) = 132, y = 101.
        int pixel = picture.getPixel((int) Math.round(clock.getWidth() / 2.0 + reach * Math.sin(angle) + Math.cos(angle)),
                (int) Math.round(clock.getHeight() / 2.0 - reach * Math.cos(angle) + Math.sin(angle)));
        // The white dial and the red second hand both have a red channel of 255, so a value under
        // 128 can only come from a black hand.
        return Color.red(pixel) < 128;
    }

    static int sound(ClockActivty screen) {
        // The raw resource the activity's current player was created from.
        return shadowOf(screen.player).getSourceResId();
    }

    static int picture(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    static void idle() {
        // idleFor runs every task due within the next second of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void arrowsWrapWithNamePictureSoundAndHandsAndTheNameReplays() throws Exception {
        // The screen opens at index 0, which shows 1 o'clock.
        ClockActivty screen = open(R.id.clock_learning);
        idle();
        assertEquals("1  O'Clock", screen.nameText.getText().toString());
        assertTrue(hourHandAt(screen.clockView, 1));

        // Previous from the first hour wraps to 12; picture, sound and hour hand all change with
        // it.
        screen.findViewById(R.id.PreButton).performClick();
        assertEquals("12  O'Clock", screen.nameText.getText().toString());
        assertEquals(R.drawable.icon_n12, picture(screen.changeImage));
        assertEquals(R.raw.n12, sound(screen));
        assertFalse(hourHandAt(screen.clockView, 1));
        // Right after the click the next arrow is hidden; after a second the o_clock2 sound has
        // replaced the hour sound and the arrows show again.
        assertEquals(View.INVISIBLE, visibility(screen, R.id.NextButton));
        idle();
        assertEquals(R.raw.o_clock2, sound(screen));
        assertEquals(View.VISIBLE, visibility(screen, R.id.NextButton));
        assertEquals(View.VISIBLE, visibility(screen, R.id.PreButton));

        // Next from 12 wraps back to 1.
        screen.findViewById(R.id.NextButton).performClick();
        assertEquals("1  O'Clock", screen.nameText.getText().toString());
        assertEquals(R.drawable.icon_n1, picture(screen.changeImage));
        assertEquals(R.raw.n1, sound(screen));
        assertTrue(hourHandAt(screen.clockView, 1));
        idle();
        assertEquals(View.VISIBLE, visibility(screen, R.id.PreButton));

        // Tapping the name replays the hour sound and hides the arrows again until the o_clock2
        // sound follows.
        screen.nameText.performClick();
        assertEquals(R.raw.n1, sound(screen));
        assertEquals(View.INVISIBLE, visibility(screen, R.id.PreButton));
        idle();
        assertEquals(R.raw.o_clock2, sound(screen));
        assertEquals(View.VISIBLE, visibility(screen, R.id.PreButton));
    }

    @Test
    public void questionModeMarksAnswersAndClockModeBringsTheArrowsBack() throws Exception {
        ClockActivty screen = open(R.id.clock_learning);
        // Question mode hides the arrows and the next button, shows the question and empties the
        // name.
        screen.findViewById(R.id.Question_Mode_Btn).performClick();
        assertEquals(View.INVISIBLE, visibility(screen, R.id.NextButton));
        assertEquals(View.INVISIBLE, visibility(screen, R.id.next));
        assertEquals(View.VISIBLE, visibility(screen, R.id.QuestionText));
        assertEquals("", screen.nameText.getText().toString());
        // currentIndex 0 stands for 1 o'clock, hence the + 1.
        int hour = screen.currentIndex + 1;
        assertTrue(hourHandAt(screen.clockView, hour));

        int[] buttons = { R.id.btn0, R.id.btn1, R.id.btn2 };
        int[] responses = { R.id.response0, R.id.response1, R.id.response2 };
        // Finds which of the three buttons shows the asked hour; the next one, mod 3, is a wrong
        // one, so a right answer at 2 makes 0 the wrong one.
        int right = -1;
        for (int i = 0; i < 3; i++)
            if (((Button) screen.findViewById(buttons[i])).getText().toString().equals(hour + ""))
                right = i;
        int wrong = (right + 1) % 3;
        // A wrong answer shows a cross, plays the game-over sound and keeps next hidden.
        screen.findViewById(buttons[wrong]).performClick();
        ImageView wrongResponse = screen.findViewById(responses[wrong]);
        assertEquals(View.VISIBLE, wrongResponse.getVisibility());
        assertEquals(R.drawable.icon_cross, picture(wrongResponse));
        assertEquals(R.raw.noirenex_game_over, sound(screen));
        assertEquals(View.INVISIBLE, visibility(screen, R.id.next));

        // A right answer shows a tick, hides the wrong button and its cross, and names the hour
        // with one space, where browsing uses two.
        screen.findViewById(buttons[right]).performClick();
        ImageView rightResponse = screen.findViewById(responses[right]);
        assertEquals(View.VISIBLE, rightResponse.getVisibility());
        assertEquals(R.drawable.icon_tick, picture(rightResponse));
        assertEquals(View.INVISIBLE, wrongResponse.getVisibility());
        assertEquals(View.INVISIBLE, visibility(screen, buttons[wrong]));
        assertEquals(hour + " O'Clock", screen.nameText.getText().toString());
        assertEquals(View.VISIBLE, visibility(screen, R.id.next));
        assertEquals(screen.soundIds[hour - 1], sound(screen));
        idle();
        assertEquals(R.raw.o_clock2, sound(screen));

        // A new question clears the tick, brings the wrong button back and hides next again.
        screen.findViewById(R.id.next).performClick();
        hour = screen.currentIndex + 1;
        assertTrue(hourHandAt(screen.clockView, hour));
        assertEquals(View.INVISIBLE, rightResponse.getVisibility());
        assertEquals(View.VISIBLE, visibility(screen, buttons[wrong]));
        assertEquals(View.INVISIBLE, visibility(screen, R.id.next));

        // Clock mode brings back the arrows and the question button, hides the answer area and
        // names the same hour, with two spaces.
        screen.findViewById(R.id.Clock_Mode_Btn).performClick();
        assertEquals(View.VISIBLE, visibility(screen, R.id.NextButton));
        assertEquals(View.VISIBLE, visibility(screen, R.id.PreButton));
        assertEquals(View.INVISIBLE, visibility(screen, R.id.RelativeLayout_Answer));
        assertEquals(View.VISIBLE, visibility(screen, R.id.Question_Mode_Btn));
        assertEquals(hour + "  O'Clock", screen.nameText.getText().toString());
    }

    @Test
    public void theChronometerTicksOnlyWhileStarted() throws Exception {
        ClockActivty screen = open(R.id.clock_learning);
        AnalogChronometer chronometer = (AnalogChronometer) screen.clockView;
        // A one-element array, so the lambda can change the count.
        int[] ticks = { 0 };
        chronometer.setOnChronometerTickListener(changed -> ticks[0]++);
        idle();
        // A second of looper time before start gives no ticks.
        assertEquals(0, ticks[0]);
        chronometer.start();
        idle();
        idle();
        // Two one-second steps after start give at least two ticks.
        assertTrue(ticks[0] >= 2);
        chronometer.stop();
        int stopped = ticks[0];
        // After stop, more looper time adds none.
        idle();
        assertEquals(stopped, ticks[0]);
    }

    @Test
    public void homeGoesBack() throws Exception {
        ClockActivty screen = open(R.id.clock_learning);
        // The home button finishes the screen.
        screen.findViewById(R.id.HomeButton).performClick();
        assertTrue(screen.isFinishing());
    }
}
