package com.game.maxspeed;

import com.google.android.gms.ads.AdListener;

/**
 * Requests the next interstitial once the shown one closes.
 */
final class InterstitialListener extends AdListener {

	final AdManager adManager;

	InterstitialListener(AdManager adManager) {
		this.adManager = adManager;
	}

	@Override
	public final void onAdClosed() {
		adManager.requestAd();
	}
}
