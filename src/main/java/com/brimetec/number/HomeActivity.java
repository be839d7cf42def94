/*
 * A home menu. onCreate looks up each menu image and button in the layout and gives each one its
 * own click-listener object, passing this activity to its constructor. The activity holds a
 * MediaPlayer field that stopMusic stops and releases. When destroyed, it asks the runtime to
 * collect garbage before handing on to the platform teardown.
 */
package com.brimetec.number;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

public class HomeActivity extends Activity {
    /**
     * Null when no sound is held. stopMusic relies on that to decide whether to release.
     */
    MediaPlayer player;
    final String packageName = "com.brimetec.number";

    /**
     * Declared final, so subclasses cannot change how the player is stopped and released.
     */
    final void stopMusic() {
        if (this.player != null) {
            this.player.stop();
            this.player.release();
            this.player = null;
        }
    }

    /**
     * Always allows the click here. Being protected, it can be overridden by a subclass.
     */
    protected boolean isClickAllowed(View v) {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ImageView numberImage = findViewById(R.id.NumberImage);
        ImageView mathImage = findViewById(R.id.MathImage);
        ImageView count_Image = findViewById(R.id.count);
        ImageView ascending_Image = findViewById(R.id.ascending);
        ImageView descending_Image = findViewById(R.id.descending);
        ImageView missing_Image = findViewById(R.id.missing);
        ImageView spelling_Image = findViewById(R.id.spelling);
        ImageView bigsmall_Image = findViewById(R.id.biggest_smallest);
        ImageView draw_Image = findViewById(R.id.draw_picture);
        ImageView clock_Image = findViewById(R.id.clock_learning);
        ImageView writeWords_Image = findViewById(R.id.writeWords);
        ImageView greater_lesser = findViewById(R.id.greaterLesser);
        Button Exitbtn = findViewById(R.id.ExitButton);
        Button Highscorebtn = findViewById(R.id.HighSorebtn);
        ImageView rate_image = findViewById(R.id.Ratting);
        ImageView Share_image = findViewById(R.id.ShareApp);
        ImageView Other_image = findViewById(R.id.OtherApp);
        // Every listener gets this activity as its constructor argument, so it can act from the
        // home screen.
        numberImage.setOnClickListener(new NumberClickListener(this));
        mathImage.setOnClickListener(new AdditionClickListener(this));
        count_Image.setOnClickListener(new CountingClickListener(this));
        spelling_Image.setOnClickListener(new SpellingClickListener(this));
        ascending_Image.setOnClickListener(new AscendClickListener(this));
        descending_Image.setOnClickListener(new HomeDescendingClickListener(this));
        missing_Image.setOnClickListener(new HomeMissingHomeClickListener(this));
        bigsmall_Image.setOnClickListener(new HomeHighLowClickListener(this));
        draw_Image.setOnClickListener(new HomeDrawDottedClickListener(this));
        clock_Image.setOnClickListener(new ClockClickListener(this));
        writeWords_Image.setOnClickListener(new WriteWordsClickListener(this));
        greater_lesser.setOnClickListener(new GreaterLesserClickListener(this));
        Highscorebtn.setOnClickListener(new HighScoreClickListener(this));
        Exitbtn.setOnClickListener(new ExitClickListener(this));
        rate_image.setOnClickListener(new RatingClickListener(this));
        Share_image.setOnClickListener(new ShareClickListener(this));
        Other_image.setOnClickListener(new OtherAppClickListener(this));
    }

    @Override
    public void onDestroy() {
        // Both calls only request a collection, and the runtime is free to ignore them.
        System.gc();
        Runtime.getRuntime().gc();
        // The superclass teardown runs last, after the collection requests.
        super.onDestroy();
    }
}
