/*
 * Gives every screen test the Robolectric runner and helpers that start screens as a user reaches
 * them: tap a view, take the intent the tap queued, and build that activity from it.
 */
package com.brimetec.number;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.robolectric.Shadows.shadowOf;

/** Opens the app's screens as a user does: from the home menu's tiles. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {

    @Before
    public void describeEveryMedia() {
        // Gives every media source a 100 ms duration with no preparation delay, so the shadow
        // player can prepare and play any sound a screen loads.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    static HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Taps the view on the given screen and starts the activity that the tap asked for. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T openFrom(Activity screen, int viewId) throws Exception {
        screen.findViewById(viewId).performClick();
        // Takes the next queued start, so each tap consumes one intent; a tap that starts nothing
        // leaves started null.
        Intent started = shadowOf(screen).getNextStartedActivity();
        Class<T> screenClass = (Class<T>) Class.forName(started.getComponent().getClassName());
        // Building from the intent itself passes its extras on to the started screen.
        return Robolectric.buildActivity(screenClass, started).setup().get();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static int visibility(Activity screen, int id) {
        return screen.findViewById(id).getVisibility();
    }

    /** Opens a screen from its tile on the home menu. */
    static <T extends Activity> T open(int tileId) throws Exception {
        return openFrom(home(), tileId);
    }
}
