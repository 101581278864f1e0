/*
 * Hosts a libGDX game inside a full-screen RelativeLayout with a bottom-centred banner ad, and
 * links it to Google Play Games leaderboards. onCreate sets up the window, the games helper, the
 * game view, AdManager and the banner in that order. Lifecycle callbacks forward to AdManager and
 * the ad views. When scorePending is true at sign-in, pendingScore is submitted and the
 * leaderboard opened. Back presses reach an open web view or a pending interstitial before the
 * default handling.
 */
package com.game.maxspeed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.game.core.Game;
import com.google.analytics.tracking.android.m;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.GameHelper;
import com.vserv.android.ads.api.VservAdView;
import com.xk.speedracing.R;

public class MainActivity extends AndroidApplication implements GameHelper.GameHelperListener {

    private static String interstitialZoneId = "YOUR_INTERSTITIAL_ZONE_ID";
    private static String bannerZoneId = "YOUR_BANNER_ZONE_ID";

    /**
     * Created and shown by ExitDialogRunnable, which also sets exitDialogShown.
     */
    AlertDialog exitDialog;
    /**
     * Read by onSignInSucceeded: when true, pendingScore is submitted and the leaderboard shown,
     * then the flag is reset.
     */
    public boolean scorePending;
    public int pendingScore;
    WebView webView;

    AdManager adManager;
    GameHelper gamesHelper;
    RelativeLayout layout;
    Game game;
    GameAdapter gameAdapter;
    VservAdView bannerAd;
    private VservAdView interstitialAd;
    private boolean backAdPending = false;
    private boolean adLoaded = false;
    private boolean adShown = false;
    public boolean exitDialogShown = false;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        cfg.a = false;
        cfg.i = true;
        
        // Keeps the display on while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        // requestWindowFeature must run before setContentView, which is called further down.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Clearing FORCE_NOT_FULLSCREEN stops it from overriding the fullscreen flag just set.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

		gamesHelper = new GameHelper(this, 1);
        gameAdapter = new GameAdapter(this);

        layout = new RelativeLayout(this);

        game = new Game(gameAdapter);
        // initializeForView returns the game's view instead of installing it as content, so it can
        // share the layout with the banner.
        View gameView = initializeForView(game, cfg);
        layout.addView(gameView);

    	adManager = new AdManager();
    	// The interstitial starts loading here, before the layout is shown.
    	adManager.initialize(this);
    	setContentView(layout);


		// setup registers this activity as the GameHelperListener, so onSignInSucceeded is called
		// back on sign-in.
		gamesHelper.setup(this);

		RelativeLayout.LayoutParams bannerAdViewLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Anchors the banner at the bottom centre; it is added after the game view, so it draws on
        // top of it.
        bannerAdViewLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bannerAdViewLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);

        bannerAd = new VservAdView(this, "", VservAdView.UX_BANNER);
        bannerAd.setAdListener(new BannerAdListener(this));
        bannerAd.setZoneId(bannerZoneId);
        bannerAd.setRefresh(true);
        bannerAd.setRefreshRate(30);
        layout.addView(bannerAd, bannerAdViewLayout);
    }

    @Override
    public void onStart() {
    	super.onStart();
    	m.a((Context) this).a(this);
    }

    @Override
    public void onStop() {
    	super.onStop();
    	m.a((Context) this).a();
    }

    @Override
    public void onResume() {
        super.onResume();

        adManager.onResume();

        if (bannerAd != null)
        {
            Log.i("vserv", "onResume1");
            bannerAd.onResume();
        }
        if (interstitialAd != null)
        {
            Log.i("vserv", "onResume2");
            interstitialAd.onResume();
        }
    }

    @Override
    public void onPause() {
        // The ad manager is paused before super.onPause, the reverse of the order in onResume.
        adManager.onPause();

        super.onPause();

        if (bannerAd != null)
        {
            Log.i("vserv", "onPause1");
            bannerAd.onPause();
        }
        if (interstitialAd != null)
        {
            Log.i("vserv", "onPause2");
            interstitialAd.onPause();
        }
    }

    @Override
    public void onBackPressed()
    {
        Log.i("vserv", "onBackPressed");

        // When an interstitial exists and backAdPending is set, the press goes to the ad and the
        // flag is cleared, so the next press takes the default path.
        if (interstitialAd != null && backAdPending)
        {
            interstitialAd.onBackPressed();

            backAdPending = false;
        }
        else
        {
            super.onBackPressed();
        }
    }

    @Override
    public void finish()
    {
        // Ad views are finished before the activity itself.
        if (bannerAd != null)
        {
            bannerAd.finish();
        }
        if (interstitialAd != null)
        {
            interstitialAd.finish();
        }

        super.finish();
    }

    @Override
    public void onDestroy() {
    	adManager.onDestroy();

        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);
        gamesHelper.a(requestCode, resultCode);
    }

    public final void submitScore(int score) {
    	// Without sign-in the score is dropped, and nothing is queued here.
    	if (gamesHelper.isSignedIn()) {
    		Games.Leaderboards.submitScore(gamesHelper.getApiClient(), getString(R.string.leaderboard_max_speed), score);
    	}
    }

    public final void showLeaderboard() {
    	if (gamesHelper.isSignedIn()) {
    		 // 105 is the request code, so the result comes back through onActivityResult.
    		 startActivityForResult(Games.Leaderboards.getLeaderboardIntent(gamesHelper.getApiClient(), getString(R.string.leaderboard_max_speed)), 105);
    	}
    }

    @Override
	public final void onSignInSucceeded() {
		   // The score is submitted before the leaderboard opens, and the flag is cleared only
		   // after both calls.
		   if (scorePending) {
	        	submitScore(pendingScore);
	        	showLeaderboard();
	        	scorePending = false;
	        }

	}

	public final boolean isSignedIn()
    {
    	return gamesHelper.isSignedIn();
    }

    public final void showMessage(String message)
    {
    	// Hands the message to ShowMessageRunnable on the UI thread, so callers that are off the
    	// UI thread can use it.
    	runOnUiThread(new ShowMessageRunnable(this, message));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
	    // While a web view exists, back only hides it and consumes the key, without reaching
	    // onBackPressed.
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	    	if(webView!=null) {
	    		webView.setVisibility(View.GONE);
	    		return true;
	    	}
	    }
		return super.onKeyDown(keyCode, event);
    }

	/**
	 * Every link the web view tries to follow hides the view and opens the URL through ACTION_VIEW
	 * instead; returning true stops the web view from loading it itself.
	 */
	private class MyWebViewClient extends WebViewClient {
	    @Override
	    public boolean shouldOverrideUrlLoading(WebView view, String url) {
	        webView.setVisibility(View.GONE);
	        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
	        startActivity(browserIntent);
	        return true;
	    }
	}

}
