/*
 * Stand-in for the Smaato interstitial ad service (com.smaato.sdk.interstitial), which is not
 * rebuilt here: it loads no ad, and every request is reported as failed.
 */
package com.smaato.sdk.interstitial;

public final class InterstitialRequestError {
}
