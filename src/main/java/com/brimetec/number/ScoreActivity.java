/*
 * Shows the saved high-score lists of seven games, each read from the "highScores" key of its own
 * preferences file, and loads a banner and an interstitial ad. Each list is split on "|" and shown
 * one entry per line in its own text view. The file names must match the ones the games write, as
 * "MissingNumbersFile" does for MissingNumberActivity.
 */
package com.brimetec.number;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class ScoreActivity extends Activity {

	private InterstitialAd interstitialAd;

	/**
	 * Shows the interstitial only once it has finished loading, and otherwise does nothing; it is
	 * public, so code outside this class can trigger it.
	 */
	public void showInterstitialAd() {
		if(interstitialAd.isLoaded())
			interstitialAd.show();
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_score);

		  // Initialize an interstitial ad view.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		// Create an ad request.
	    AdView adView = findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
	    // The same request serves both the banner and the interstitial.
	    interstitialAd.loadAd(adRequest);

		// The listener is given this activity.
		interstitialAd.setAdListener(new ScoreAdListener(this));
		
		TextView listCount = findViewById(R.id.high_scores_list_count);
		TextView math = findViewById(R.id.high_scores_math);
		TextView ascend = findViewById(R.id.high_scores_ascend);
		TextView descend = findViewById(R.id.high_scores_descend);
		TextView missing = findViewById(R.id.high_scores_missing);
		TextView bigSmall = findViewById(R.id.high_scores_biggest_smallest);
		TextView greaterLesser = findViewById(R.id.high_score_greaterLesser);

		SharedPreferences prefsListCount = getSharedPreferences("CountNumbersFile", MODE_PRIVATE);
		String highScoresCount = prefsListCount.getString("highScores", "");
		SharedPreferences prefsAdding = getSharedPreferences("AdditionNumbersFile", MODE_PRIVATE);
		String highScoresMath = prefsAdding.getString("highScores", "");
		
		SharedPreferences prefsAscend = getSharedPreferences("AscendNumbersFile", MODE_PRIVATE);
		String highScoresAscend = prefsAscend.getString("highScores", "");
		
		SharedPreferences prefsDescend= getSharedPreferences("DescendNumbersFile", MODE_PRIVATE);
		String highScoresDescend = prefsDescend.getString("highScores", "");
		
		SharedPreferences prefsMissing = getSharedPreferences("MissingNumbersFile", MODE_PRIVATE);
		String highScoresMissing = prefsMissing.getString("highScores", "");
		
		SharedPreferences prefsBig = getSharedPreferences("BigSmallNumbersFile", MODE_PRIVATE);
		String highScoresBigSmall = prefsBig.getString("highScores", "");

		SharedPreferences prefsLesserGreater = getSharedPreferences("LesserGreaterFile", MODE_PRIVATE);
		String highScoresGreaterLesser = prefsLesserGreater.getString("highScores", "");
		
		// A missing or empty list reads as "", which split turns into a single empty string, so
		// that view shows one blank line.
		String[] elementsCount = highScoresCount.split("\\|");
		String[] elementsMath = highScoresMath.split("\\|");
		String[] elementsAscend = highScoresAscend.split("\\|");
		String[] elementsDescend = highScoresDescend.split("\\|");
		String[] elementsMissing = highScoresMissing.split("\\|");
		String[] elementsBigSmall = highScoresBigSmall.split("\\|");
		String[] elementsGreaterLesser = highScoresGreaterLesser.split("\\|");

		StringBuilder builderCount = new StringBuilder("");
		StringBuilder builderMath = new StringBuilder("");
		StringBuilder builderAscend = new StringBuilder("");
		StringBuilder builderDescend = new StringBuilder("");
		StringBuilder builderMissing = new StringBuilder("");
		StringBuilder builderBigSmall = new StringBuilder("");
		StringBuilder builderGreaterLesser = new StringBuilder("");
		// Every entry, the last one included, is followed by a newline.
		for(String item : elementsCount)
			builderCount.append(item + "\n");
		for(String item : elementsMath)
			builderMath.append(item + "\n");
		for(String item : elementsAscend)
			builderAscend.append(item + "\n");
		for(String item : elementsDescend)
			builderDescend.append(item + "\n");
		for(String item : elementsMissing)
			builderMissing.append(item + "\n");
		for(String item : elementsBigSmall)
			builderBigSmall.append(item + "\n");
		for(String item : elementsGreaterLesser)
			builderGreaterLesser.append(item + "\n");

		listCount.setText(builderCount.toString());
		math.setText(builderMath.toString());
		ascend.setText(builderAscend.toString());
		descend.setText(builderDescend.toString());
		missing.setText(builderMissing.toString());
		bigSmall.setText(builderBigSmall.toString());
		greaterLesser.setText(builderGreaterLesser.toString());
	}
}
