package com.brimetec.number;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Shows the stored high-score list of each game, one entry per line, together with a banner and an
 * interstitial ad.
 */
public class ScoreActivity extends Activity {

	private InterstitialAd interstitialAd;

	/**
	 * Does nothing if the interstitial has not finished loading.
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
	    // The same request loads both the banner and the interstitial.
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
	    interstitialAd.loadAd(adRequest);

		interstitialAd.setAdListener(new ScoreAdListener(this));
		
		TextView listCount = findViewById(R.id.high_scores_list_count);
		TextView math = findViewById(R.id.high_scores_math);
		TextView ascend = findViewById(R.id.high_scores_ascend);
		TextView descend = findViewById(R.id.high_scores_descend);
		TextView missing = findViewById(R.id.high_scores_missing);
		TextView bigSmall = findViewById(R.id.high_scores_biggest_smallest);
		TextView greaterLesser = findViewById(R.id.high_score_greaterLesser);

		// Each file name and the "highScores" key must match what the matching game writes.
		// MissingNumberActivity writes "MissingNumbersFile".
		SharedPreferences prefsListCount = getSharedPreferences("CountNumbersFile", MODE_PRIVATE);
		String highScores = prefsListCount.getString("highScores", "");
		SharedPreferences prefsAdding = getSharedPreferences("AdditionNumbersFile", MODE_PRIVATE);
		String highScores2 = prefsAdding.getString("highScores", "");
		
		SharedPreferences prefsAscend = getSharedPreferences("AscendNumbersFile", MODE_PRIVATE);
		String highScores3 = prefsAscend.getString("highScores", "");
		
		SharedPreferences prefsDescend= getSharedPreferences("DescendNumbersFile", MODE_PRIVATE);
		String highScores4 = prefsDescend.getString("highScores", "");
		
		SharedPreferences prefsMissing = getSharedPreferences("MissingNumbersFile", MODE_PRIVATE);
		String highScores5 = prefsMissing.getString("highScores", "");
		
		SharedPreferences prefsBig = getSharedPreferences("BigSmallNumbersFile", MODE_PRIVATE);
		String highScores6 = prefsBig.getString("highScores", "");

		SharedPreferences prefsLesserGreater = getSharedPreferences("LesserGreaterFile", MODE_PRIVATE);
		String highScores7 = prefsLesserGreater.getString("highScores", "");
		
		// Entries are separated by "|", which is escaped because split takes a regex. An empty
		// string still yields one empty element, so a game with no scores shows a single blank
		// line.
		String[] elements = highScores.split("\\|");
		String[] elements2 = highScores2.split("\\|");
		String[] elements3 = highScores3.split("\\|");
		String[] elements4 = highScores4.split("\\|");
		String[] elements5 = highScores5.split("\\|");
		String[] elements6 = highScores6.split("\\|");
		String[] elements7 = highScores7.split("\\|");

		StringBuilder builder = new StringBuilder("");
		StringBuilder builder2 = new StringBuilder("");
		StringBuilder builder3 = new StringBuilder("");
		StringBuilder builder4 = new StringBuilder("");
		StringBuilder builder5 = new StringBuilder("");
		StringBuilder builder6 = new StringBuilder("");
		StringBuilder builder7 = new StringBuilder("");
		// Each entry gets its own line, so the last one is followed by a trailing newline too.
		for(String item : elements)
			builder.append(item + "\n");
		for(String item : elements2)
			builder2.append(item + "\n");
		for(String item : elements3)
			builder3.append(item + "\n");
		for(String item : elements4)
			builder4.append(item + "\n");
		for(String item : elements5)
			builder5.append(item + "\n");
		for(String item : elements6)
			builder6.append(item + "\n");
		for(String item : elements7)
			builder7.append(item + "\n");

		listCount.setText(builder.toString());
		math.setText(builder2.toString());
		ascend.setText(builder3.toString());
		descend.setText(builder4.toString());
		missing.setText(builder5.toString());
		bigSmall.setText(builder6.toString());
		greaterLesser.setText(builder7.toString());
	}
}
