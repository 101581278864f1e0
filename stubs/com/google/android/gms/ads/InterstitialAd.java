// Stand-in for the ads library's interstitial: no ad server here, so a request loads at once, and
// a shown ad is closed at once and reports its close.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	public String adUnitId;
	private AdListener listener;
	private boolean loaded;
	public int requests;
	public int shows;

	public InterstitialAd(Context context) {}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		requests++;
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		shows++;
		loaded = false;
		if (listener != null) {
			listener.onAdClosed();
		}
	}
}
