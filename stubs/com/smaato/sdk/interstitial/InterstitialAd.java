/*
 * Stand-in for the Smaato interstitial ad service (com.smaato.sdk.interstitial), which is not
 * rebuilt here: it loads no ad, and every request is reported as failed.
 */
package com.smaato.sdk.interstitial;

import android.app.Activity;

/** Never created by this stand-in, since no ad ever loads. */
public abstract class InterstitialAd {
    public abstract void setBackgroundColor(int color);

    public abstract void showAd(Activity activity);
}
