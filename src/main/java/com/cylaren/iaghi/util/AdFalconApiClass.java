/*
 * Creates ad views for an activity: a banner added to the given layout, and an interstitial whose
 * load and show calls follow each other directly.
 */
package com.cylaren.iaghi.util;

import android.app.Activity;
import android.widget.LinearLayout;

import standin.ads.AdView;
import standin.ads.InterstitialAd;

/**
 * Puts the ad banner and the interstitial on a screen.
 */
public class AdFalconApiClass {

	public static void setupAds(Activity act, LinearLayout layout) {
		AdView ad = new AdView(act);
		layout.addView(ad);
		ad.loadAd();
	}

	public static void setupInterstitial(Activity act) {
		InterstitialAd ad = new InterstitialAd(act);
		ad.loadAd();
		ad.show();
	}
}
