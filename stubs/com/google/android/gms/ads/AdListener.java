// Stand-in for the ad service's listener: ad services are not rebuilt here. onAdLoaded() is the
// call made once an ad has loaded, which never happens with the stand-in.
package com.google.android.gms.ads;

/**
 * Only onAdLoaded exists here; the library class has more callbacks.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }
}
