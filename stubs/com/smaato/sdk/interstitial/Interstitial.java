/*
 * Stand-in for the Smaato interstitial ad service (com.smaato.sdk.interstitial), which is not
 * rebuilt here: it loads no ad, and every request is reported as failed.
 */
package com.smaato.sdk.interstitial;

import android.os.Handler;
import android.os.Looper;

public final class Interstitial {
    private Interstitial() {
    }

    /** Reports the failure on the main thread, after the caller has finished its own set-up. */
    public static void loadAd(final String adSpaceId, final EventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailedToLoad(new InterstitialRequestError());
            }
        });
    }
}
