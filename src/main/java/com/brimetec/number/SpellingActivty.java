/*
 * Runs a spelling game for the numbers one to twenty. Each round shows the number's picture and
 * lays that word's shuffled letter tiles on random balloon backgrounds, in two rows of five.
 * loadNumber builds a round from currentIndex using parallel per-number tables. onCreate sets the
 * layout, an ad, the animations and the views before calling it. Tile taps, the next button and
 * taps on the typed-text view go to listener objects built with this activity, so they can reach
 * its package-visible fields such as currentIndex, typedCount, numberText and nextButton.
 */
package com.brimetec.number;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimetec.number.bitmaps.BitmapScaler;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class SpellingActivty extends Activity {
    private ImageView pictureView;
    ImageView nextButton;
    Animation fadeInAnim;
    Animation fadeInContAnim;
    Animation fadeIn5xAnim;
    private Animation balloonAnim1;
    private Animation balloonAnim2;
	private Bitmap currentBitmap;
    MediaPlayer mediaPlayer;
    /**
     * Selects the row in numberImageRes, numberSoundRes, spellingWords and letterImageWords; 0 is
     * the word ONE.
     */
    int currentIndex = 0;
    /**
     * Reset to 0 by every loadNumber call.
     */
    int typedCount = 0;
    TextView numberText;    
	Random random = new Random();
	/**
	 * Background for filler slots that pad a tile row out to five columns.
	 */
	int blankImageRes = R.drawable.math_empty_100;
	
	/**
	 * Each entry from 1 to 25 holds its own index; entry 0 keeps the default 0.
	 */
	int[] indexMap = new int[26];
	{
		indexMap[1] = 1;
		indexMap[2] = 2;
		indexMap[3] = 3;
		indexMap[4] = 4;
		indexMap[5] = 5;
		indexMap[6] = 6;
		indexMap[7] = 7;
		indexMap[8] = 8;
		indexMap[9] = 9;
		indexMap[10] = 10;
		indexMap[11] = 11;
		indexMap[12] = 12;
		indexMap[13] = 13;
		indexMap[14] = 14;
		indexMap[15] = 15;
		indexMap[16] = 16;
		indexMap[17] = 17;
		indexMap[18] = 18;
		indexMap[19] = 19;
		indexMap[20] = 20;
		indexMap[21] = 21;
		indexMap[22] = 22;
		indexMap[23] = 23;
		indexMap[24] = 24;
		indexMap[25] = 25;
	}
	
	//Letters from A
	String[] letters = new String[]{
			"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
			"N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
	
    /**
     * Twenty entries, one per number, indexed by currentIndex; index 0 is the number one.
     */
    int[] numberImageRes = new int[] {
            R.drawable.icon_n1, R.drawable.icon_n2, R.drawable.icon_n3, R.drawable.icon_n4, R.drawable.icon_n5,
            R.drawable.icon_n6, R.drawable.icon_n7, R.drawable.icon_n8, R.drawable.icon_n9, R.drawable.icon_n10,
            R.drawable.icon_n11, R.drawable.icon_n12, R.drawable.icon_n13, R.drawable.icon_n14, R.drawable.icon_n15,
            R.drawable.icon_n16, R.drawable.icon_n17, R.drawable.icon_n18,
            R.drawable.icon_n19, R.drawable.icon_n20
    };
    
    int[] numberSoundRes = new int[] {
            R.raw.n1, R.raw.n2, R.raw.n3, R.raw.n4, R.raw.n5,
            R.raw.n6, R.raw.n7, R.raw.n8, R.raw.n9, R.raw.n10,
            R.raw.n11, R.raw.n12, R.raw.n13, R.raw.n14, R.raw.n15,
            R.raw.n16, R.raw.n17, R.raw.n18, R.raw.n19, R.raw.n20
    };
    
    int[] letterImageRes = new int[] {
    		R.drawable.char_a, R.drawable.char_b, R.drawable.char_c, R.drawable.char_d,
    		R.drawable.char_e, R.drawable.char_f, R.drawable.char_g, R.drawable.char_h,
    		R.drawable.char_i, R.drawable.char_j, R.drawable.char_k, R.drawable.char_l,
    		R.drawable.char_m, R.drawable.char_n, R.drawable.char_o, R.drawable.char_p,
    		R.drawable.char_q, R.drawable.char_r, R.drawable.char_s, R.drawable.char_t,
    		R.drawable.char_u, R.drawable.char_v, R.drawable.char_w, R.drawable.char_x,
    		R.drawable.char_y, R.drawable.char_z};
    
    /**
     * Row i spells number i+1 letter by letter. The longest row, SEVENTEEN, has nine letters, so
     * loadNumber's second row never gets more than four tiles.
     */
    String[][] spellingWords = new String[][]{
    		{"O", "N", "E"},
			{"T", "W", "O"},
			{"T", "H", "R", "E", "E"},
			{"F", "O", "U", "R"},
			{"F", "I", "V", "E"},
			{"S", "I", "X"},
			{"S", "E", "V", "E", "N"},
			{"E", "I", "G", "H", "T"},
			{"N", "I", "N", "E"},
			{"T", "E", "N"},
			{"E", "L", "E", "V", "E", "N"},
			{"T", "W", "E", "L", "V", "E"},
			{"T", "H", "I", "R", "T", "E", "E", "N"},
			{"F", "O", "U", "R", "T", "E", "E", "N"},
			{"F", "I", "F", "T", "E", "E", "N"},
			{"S", "I", "X", "T", "E", "E", "N"},
			{"S", "E", "V", "E", "N", "T", "E", "E", "N"},
			{"E", "I", "G", "H", "T", "E", "E", "N"},
			{"N", "I", "N", "E", "T", "E", "E", "N"},
			{"T", "W", "E", "N", "T", "Y"},
    };
    
 
    /**
     * Row i must hold the letter drawables for spellingWords row i in the same order, and must
     * match numberImageRes row i, or a round would show one number's picture with another word's
     * letters.
     */
    int[][] letterImageWords = new int[][]{
    		{R.drawable.char_o, R.drawable.char_n, R.drawable.char_e},
			{R.drawable.char_t, R.drawable.char_w, R.drawable.char_o},
			{R.drawable.char_t, R.drawable.char_h, R.drawable.char_r, R.drawable.char_e, R.drawable.char_e},
			{R.drawable.char_f, R.drawable.char_o, R.drawable.char_u, R.drawable.char_r},
			{R.drawable.char_f, R.drawable.char_i, R.drawable.char_v, R.drawable.char_e},
			{R.drawable.char_s, R.drawable.char_i, R.drawable.char_x},
			{R.drawable.char_s, R.drawable.char_e, R.drawable.char_v, R.drawable.char_e, R.drawable.char_n},
			{R.drawable.char_e, R.drawable.char_i, R.drawable.char_g, R.drawable.char_h, R.drawable.char_t},
			{R.drawable.char_n, R.drawable.char_i, R.drawable.char_n, R.drawable.char_e},
			{R.drawable.char_t, R.drawable.char_e, R.drawable.char_n},
			{R.drawable.char_e, R.drawable.char_l, R.drawable.char_e, R.drawable.char_v, R.drawable.char_e, R.drawable.char_n},
			{R.drawable.char_t, R.drawable.char_w, R.drawable.char_e, R.drawable.char_l, R.drawable.char_v, R.drawable.char_e},
			{R.drawable.char_t, R.drawable.char_h, R.drawable.char_i, R.drawable.char_r, R.drawable.char_t, R.drawable.char_e, R.drawable.char_e, R.drawable.char_n},
			{R.drawable.char_f, R.drawable.char_o, R.drawable.char_u, R.drawable.char_r, R.drawable.char_t, R.drawable.char_e, R.drawable.char_e, R.drawable.char_n},
			{R.drawable.char_f, R.drawable.char_i, R.drawable.char_f, R.drawable.char_t, R.drawable.char_e, R.drawable.char_e, R.drawable.char_n},
			{R.drawable.char_s, R.drawable.char_i, R.drawable.char_x, R.drawable.char_t, R.drawable.char_e, R.drawable.char_e, R.drawable.char_n},
			{R.drawable.char_s, R.drawable.char_e, R.drawable.char_v, R.drawable.char_e, R.drawable.char_n, R.drawable.char_t, R.drawable.char_e, R.drawable.char_e, R.drawable.char_n},
			{R.drawable.char_e, R.drawable.char_i, R.drawable.char_g, R.drawable.char_h, R.drawable.char_t, R.drawable.char_e, R.drawable.char_e, R.drawable.char_n},
			{R.drawable.char_n, R.drawable.char_i, R.drawable.char_n, R.drawable.char_e, R.drawable.char_t, R.drawable.char_e, R.drawable.char_e, R.drawable.char_n},
			{R.drawable.char_t, R.drawable.char_w, R.drawable.char_e, R.drawable.char_n, R.drawable.char_t, R.drawable.char_y}};
    
    /**
     * Seven colours; loadNumber picks one at random for each tile.
     */
    int[] balloonRes = new int[]{
			R.drawable.balloon_blue, 
			R.drawable.balloon_green, 
			R.drawable.balloon_levender,
			R.drawable.balloon_orange, 
			R.drawable.balloon_pink, 
			R.drawable.balloon_red,
			R.drawable.balloon_yellow};

	/**
	 * Entries 1 to 8 hold their own index; entry 0 stays 0.
	 */
	int[] slotIndexes = new int[9];
	{
		slotIndexes[1] = 1;
		slotIndexes[2] = 2;
		slotIndexes[3] = 3;
		slotIndexes[4] = 4;
		slotIndexes[5] = 5;
		slotIndexes[6] = 6;
		slotIndexes[7] = 7;
		slotIndexes[8] = 8;
	}

	/**
	 * Both are built during instance initialisation, before onCreate has found any views. A single
	 * tile listener instance serves every tile.
	 */
	View.OnClickListener imageClickListener = new SpellingTileClickListener(this);
	View.OnClickListener nextClickListener = new SpellingNextClickListener(this);
	
	/**
	 * Rebuilds the screen for currentIndex from scratch. It shows the picture, resets typedCount
	 * and the typed text, hides the next button and refills both tile rows. It must run after
	 * onCreate has found the views and loaded balloonAnim1 and balloonAnim2, which it reads for
	 * every tile.
	 */
	final void loadNumber(){
		pictureView.setImageResource(numberImageRes[currentIndex]);
		typedCount = 0;
		numberText.setText("");
		nextButton.setVisibility(View.INVISIBLE);
		
		int[] letterIds = new int[letterImageWords[currentIndex].length];
		
		for(int i = 0; i < letterIds.length; i++){
			letterIds[i] = letterImageWords[currentIndex][i];
		}
		
		// Passing the full length returns a complete random permutation with duplicates kept; for
		// THREE the order might be E, T, E, R, H.
		int[] optionsIds = shuffle(letterIds, letterIds.length);
		int firstAllocation = 0;
		int secondAllocation = 0;
		
		// Words under five letters go entirely into the first row. Longer words put five in the
		// first row and the rest in the second. For example, SIX splits 3 and 0, and SEVENTEEN
		// splits 5 and 4.
		if(optionsIds.length/5 == 0){
			firstAllocation = optionsIds.length;
		}else {
			firstAllocation = 5;
			secondAllocation = optionsIds.length - 5;
		}
		
		LinearLayout myLayout = findViewById(R.id.firstLayImage);
		LinearLayout myLayout2 = findViewById(R.id.secLayImage);
		 
		// Each call appends new views, so the previous round's tiles and fillers are removed
		// first.
		myLayout.removeAllViews();
		myLayout2.removeAllViews();

		// Width 0 with weight 1 splits a row's width equally among its children. This one params
		// object is set on every view added below.
		LinearLayout.LayoutParams vp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
		vp.weight = 1.0f;
		for(int i = 0; i < firstAllocation; i++){
			ImageView img = new ImageView(this);
			img.setLayoutParams(vp);
			img.setScaleType(ImageView.ScaleType.FIT_CENTER);
			// currentBitmap keeps only the last decoded tile; each ImageView holds its own bitmap
			// through setImageBitmap.
			currentBitmap = BitmapFactory.decodeResource(getResources(), optionsIds[i]);
			
			// If the full decode yields null, a decode requested at 100 by 100 through
			// BitmapScaler is tried instead.
			if(currentBitmap == null){
				currentBitmap = BitmapScaler.decodeSampledBitmapFromResource(getResources(), optionsIds[i], 100, 100);
			}
			
			img.setImageBitmap(currentBitmap);
			
			img.setPadding(10, 15, 10, 15);
			// The view id is the letter's drawable resource id, so repeated letters, such as the
			// two E tiles of THREE, share the same id.
			img.setId(optionsIds[i]);
			img.setOnClickListener(imageClickListener);
			// Any of the seven balloon colours.
			img.setBackgroundResource(balloonRes[random.nextInt(balloonRes.length)]);
			// nextFloat lies in [0, 1), so about 40 percent of tiles get balloonAnim1 and the rest
			// get balloonAnim2.
			img.startAnimation(random.nextFloat() > 0.6f ? balloonAnim1 :balloonAnim2);
			myLayout.addView(img);
		}
		
		for(int i = 0; i < secondAllocation; i++){
			ImageView img = new ImageView(this);
			img.setLayoutParams(vp);
			img.setScaleType(ImageView.ScaleType.FIT_CENTER);
			// Reads optionsIds after the tiles already placed in the first row, for example
			// indexes 5 to 8 for SEVENTEEN.
			currentBitmap = BitmapFactory.decodeResource(getResources(), optionsIds[firstAllocation+i]);
			
			if(currentBitmap == null){
				currentBitmap = BitmapScaler.decodeSampledBitmapFromResource(getResources(), optionsIds[firstAllocation+i], 100, 100);
			}
			
			img.setImageBitmap(currentBitmap);
			
			img.setPadding(10, 15, 10, 15);
			img.setId(optionsIds[firstAllocation+i]);
			img.setOnClickListener(imageClickListener);
			img.setBackgroundResource(balloonRes[random.nextInt(balloonRes.length)]);
			img.startAnimation(random.nextFloat() > 0.6f ? balloonAnim1 :balloonAnim2);
			myLayout2.addView(img);
		}
		
		// Pads a short first row with blanks to five equal columns, so tiles keep the same width;
		// SIX adds two blanks. A full row of five gets no filler.
		if(firstAllocation != 0 && firstAllocation != 5){
			int emptyCount =  5- firstAllocation;
			
			for(int i = 0; i < emptyCount; i++){
				ImageView img = new ImageView(this);
				img.setLayoutParams(vp);
				img.setScaleType(ImageView.ScaleType.FIT_CENTER);
				img.setBackgroundResource(blankImageRes);
				myLayout.addView(img);
			}
		}
		
		// With no second-row tiles, a single blank is added to that row. Otherwise the row is
		// padded to five; SEVENTEEN's four tiles get one blank.
		if(secondAllocation == 0){
			for(int i =0; i < 1; i++){
				ImageView img = new ImageView(this);
				img.setLayoutParams(vp);
				img.setScaleType(ImageView.ScaleType.FIT_CENTER);
				img.setBackgroundResource(blankImageRes);
				myLayout2.addView(img);
			}
		}else if(secondAllocation != 5){
			int emptyCount =  5- secondAllocation;
			
			for(int i = 0; i < emptyCount; i++){
				ImageView img = new ImageView(this);
				img.setLayoutParams(vp);
				img.setScaleType(ImageView.ScaleType.FIT_CENTER);
				img.setBackgroundResource(blankImageRes);
				myLayout2.addView(img);
			}
		}
	
	}
	
	//Fisher-Yates Shuffle
	public static int[] shuffle(int[] arr, int numberOfElements) {
		  // create an temporary list for shuffling
		  List<Integer> list = new ArrayList<Integer>(arr.length);
		  // Boxes each value into the list so that Collections.shuffle can permute it using its
		  // default random source.
		  for (int i : arr) {
		    list.add(i);
		  }
		  Collections.shuffle(list);
		  // numberOfElements must not exceed arr.length, or list.get throws. A smaller value
		  // returns only the first numberOfElements shuffled entries.
		  int[] intArr = new int[numberOfElements];
		  for (int j = 0; j < numberOfElements; j++) {
		    intArr[j] = list.get(j);
		  }
		  return intArr; 
		}
	
	/**
	 * Does nothing when no player exists. Otherwise it stops, releases and nulls the player, so
	 * repeated calls after the first are no-ops.
	 */
	final void stopSound(){
		if(mediaPlayer != null){
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below can find its views.
        setContentView(R.layout.spell_hor_number);
        
        // Loads a banner ad into the layout's AdView using a default request.
        AdView adView = this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        
        fadeInAnim = AnimationUtils.loadAnimation(this, R.anim.fade_in_anim);
        fadeInContAnim = AnimationUtils.loadAnimation(this, R.anim.fade_in_anim_cont);
        // These two must be loaded before loadNumber runs, because it starts one of them on every
        // tile.
        balloonAnim1 = AnimationUtils.loadAnimation(this, R.anim.fade_in_anim_bal1);
		balloonAnim2 = AnimationUtils.loadAnimation(this, R.anim.fade_in_anim_bal2);
		fadeIn5xAnim = AnimationUtils.loadAnimation(this, R.anim.fade_in_anim_5x);
		
        pictureView = findViewById(R.id.ChangePicture);
        nextButton = findViewById(R.id.NextButton);
        numberText = findViewById(R.id.numberText); 
        
        nextButton.setOnClickListener(nextClickListener);
        // Taps on the typed-letters text go to a replay listener that is also given this activity.
        numberText.setOnClickListener(new SpellingReplayClickListener(this));
        
        // The first round uses currentIndex 0, the number one.
        loadNumber();
    }
    
    @Override
    public void onDestroy(){
    	// Resource id 0 clears the picture before teardown.
    	pictureView.setImageResource(0);
    	stopSound();
    	// Only requests garbage collection; the runtime may ignore the request.
    	System.gc();
    	Runtime.getRuntime().gc();
    	super.onDestroy();
    }
}
