/*
 * Logs a banner ad view's load and failure reports at info level under the "vserv" tag;
 * MainActivityTest looks for the onAdLoaded entry.
 */
package com.game.maxspeed;

import android.util.Log;

import com.vserv.android.ads.api.VservAdView;

final class BannerAdListener implements VservAdView.AdListener {

	final MainActivity activity;

	BannerAdListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAdLoaded(VservAdView view) {
		Log.i("vserv", "onAdLoaded");
	}

	@Override
	public final void onAdFailed(VservAdView view, String error) {
		Log.i("vserv", "onAdFailed: " + error);
	}
}
