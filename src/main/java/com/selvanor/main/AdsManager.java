/*
 * Each call creates an interstitial ad for the activity held by ResourcesManager and shows it at
 * once.
 */
package com.selvanor.main;

import com.google.android.gms.ads.InterstitialAd;
import com.selvanor.bl.general.ResourcesManager;

public class AdsManager {
	public static void displayInterstitial() {
		new InterstitialAd(ResourcesManager.getInstance().activity).show();
	}
}
