/*
 * Wraps a single interstitial ad. initialize creates it with an ad unit id from resources and
 * starts loading it, and showInterstitial displays it only when it is loaded and requested. The
 * lifecycle methods forward resume, pause and destroy to a banner view when one is set.
 */
package com.game.maxspeed;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.xk.speedracing.R;

public final class AdManager {

    private AdView bannerAdView;
    private InterstitialAd interstitialAd;
    private int loadCount = 0;

    public final void initialize(Activity activity) {
    	interstitialAd = new InterstitialAd(activity);
    	interstitialAd.setAdUnitId(activity.getString(R.string.admob_id3));
        requestAd();
        interstitialAd.setAdListener(new InterstitialListener(this));
    }


    public final void requestAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    public final void showInterstitial(boolean refresh) {
    	// Does nothing when the ad is not yet loaded or refresh is false, and requests no reload
    	// here.
    	if(interstitialAd.isLoaded() && refresh) {
    		interstitialAd.show();
    	}
    }

    public final void onResume() {
		if(bannerAdView!=null) {
			bannerAdView.resume();
		}

    }

    public final void onPause() {
		if(bannerAdView!=null) {
			bannerAdView.pause();
		}
    }

    public final void onDestroy() {
    	if(bannerAdView!=null) {
    		bannerAdView.destroy();
    	}
    }
}
