package com.brimetec.number;

import com.google.android.gms.ads.AdListener;

class ScoreAdListener extends AdListener {

    final ScoreActivity activity;

    ScoreAdListener(ScoreActivity activityIn) {
        super();
        this.activity = activityIn;
    }

    /**
     * Shows the interstitial whenever the ad SDK calls a().
     */
    @Override
    public void a() {
        activity.showInterstitialAd();
    }

}
