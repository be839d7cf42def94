package com.brimetec.number;

import com.google.android.gms.ads.AdListener;

class ScoreAdListener extends AdListener {

    final ScoreActivity activity;

    ScoreAdListener(ScoreActivity activityIn) {
        super();
        this.activity = activityIn;
    }

    /**
     * Shows the interstitial once the ad SDK says that it has loaded.
     */
    @Override
    public void onAdLoaded() {
        activity.showInterstitialAd();
    }

}
