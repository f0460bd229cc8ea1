// Stand-in for the interstitial ad service: showing an ad is only logged (tag "Ads").
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
	public InterstitialAd(Context context) {
	}

	public void show() {
		Log.i("Ads", "interstitial shown");
	}
}
