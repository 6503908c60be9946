/*
 * Stand-in for the Smaato interstitial ad service (com.smaato.sdk.interstitial), which is not
 * rebuilt here: it loads no ad, and every request is reported as failed.
 */
package com.smaato.sdk.interstitial;

public interface EventListener {
    void onAdClicked(InterstitialAd ad);

    void onAdClosed(InterstitialAd ad);

    void onAdError(InterstitialAd ad, InterstitialError error);

    void onAdFailedToLoad(InterstitialRequestError error);

    void onAdImpression(InterstitialAd ad);

    void onAdLoaded(InterstitialAd ad);

    void onAdOpened(InterstitialAd ad);

    void onAdTTLExpired(InterstitialAd ad);
}
