/*
 * Drives MainActivity through Robolectric. The ad, analytics, games and engine classes it uses
 * keep fields that record what was done to them. The tests check the startup layout and flags,
 * lifecycle calls, the exit dialog, sign-in before score submission, toasts and interstitials.
 */
package com.game.maxspeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.google.analytics.tracking.android.m;
import com.google.android.gms.ads.InterstitialAd;
import com.vserv.android.ads.api.VservAdView;
import com.xk.speedracing.R;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void start() {
		// setup runs the activity through create, start, resume and becoming visible, so each test
		// starts from a shown activity.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	private InterstitialAd interstitial() throws Exception {
		// Reflection reaches AdManager's private interstitialAd, whose requests and shows counters
		// the tests read.
		Field field = AdManager.class.getDeclaredField("interstitialAd");
		field.setAccessible(true);
		return (InterstitialAd) field.get(activity.adManager);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startsFullScreenWithBannerOverGameViewAndAdsAnalyticsAndSignIn() throws Exception {
		RelativeLayout layout = activity.layout;
		assertSame(layout, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
		// The game view comes first and the banner second, so the banner is drawn over it, pinned
		// bottom-centre.
		assertEquals(2, layout.getChildCount());
		assertSame(activity.bannerAd, layout.getChildAt(1));
		int[] rules = ((RelativeLayout.LayoutParams) activity.bannerAd.getLayoutParams()).getRules();
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_HORIZONTAL]);
		int flags = activity.getWindow().getAttributes().flags;
		assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

		assertEquals(activity.getString(R.string.admob_id3), interstitial().adUnitId);
		assertEquals(1, interstitial().requests);
		assertEquals(activity.getString(R.string.ga_trackingId), activity.gameAdapter.analyticsTracker.tracker.trackingId);
		assertFalse(activity.isSignedIn());
		// The banner reported its load to BannerAdListener when it was shown.
		assertTrue(ShadowLog.getLogsForTag("vserv").stream().anyMatch(log -> log.msg.equals("onAdLoaded")));
	}

	@Test
	public void lifecycleReachesAnalyticsAdsAndBanner() {
		// m.a(Context) hands out one shared instance whose startedActivity is set by a(Activity)
		// and cleared by a(). Here it holds the activity after start and is null after stop.
		assertSame(activity, m.a((Context) activity).startedActivity);
		assertTrue(activity.bannerAd.resumed);
		controller.pause();
		assertFalse(activity.bannerAd.resumed);
		controller.stop();
		assertNull(m.a((Context) activity).startedActivity);
		controller.destroy();

		MainActivity other = Robolectric.buildActivity(MainActivity.class).setup().get();
		// A back press alone finishes the activity with no dialog; the explicit finish then
		// reaches the banner's finish.
		other.onBackPressed();
		assertTrue(other.isFinishing());
		other.finish();
		assertTrue(other.bannerAd.finished);
	}

	@Test
	public void exitDialogAsksOnceAndYesFinishes() {
		activity.gameAdapter.showExitDialog();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		ShadowAlertDialog shadow = shadowOf(dialog);
		assertTrue(dialog.isShowing());
		assertEquals(activity.getString(R.string.app_name), shadow.getTitle());
		assertEquals(activity.getString(R.string.STR_EXIT), shadow.getMessage());
		// The positive button carries the STR_NO label; the negative one is the button that
		// finishes.
		assertEquals(activity.getString(R.string.STR_NO), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());

		activity.gameAdapter.showExitDialog();
		assertSame(dialog, ShadowAlertDialog.getLatestDialog());

		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void exitDialogShowsAgainAfterNoOrCancel() {
		activity.gameAdapter.showExitDialog();
		AlertDialog first = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// The positive, No-labelled button closes the dialog without finishing, and a later call
		// then builds a new dialog.
		first.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(first.isShowing());
		assertFalse(activity.isFinishing());

		activity.gameAdapter.showExitDialog();
		AlertDialog second = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertNotSame(first, second);
		// Cancelling resets the flag the same way, so a third dialog appears.
		second.cancel();
		idle();
		activity.gameAdapter.showExitDialog();
		assertNotSame(second, ShadowAlertDialog.getLatestDialog());
		assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
	}

	@Test
	public void signedOutScoreWaitsForSignInThenGoesToTheLeaderboardOnce() {
		String board = activity.getString(R.string.leaderboard_max_speed);
		ShadowActivity shadow = shadowOf(activity);
		// The player starts signed out. beginUserInitiatedSignIn signs in and calls
		// onSignInSucceeded inside this call, so the kept score 1234 is submitted and the
		// leaderboard opened before it returns.
		activity.gameAdapter.submitScoreAndShowLeaderboard(1234);

		assertTrue(activity.isSignedIn());
		assertFalse(activity.scorePending);
		assertEquals(Long.valueOf(1234), activity.gamesHelper.getApiClient().scores.get(board));
		ShadowActivity.IntentForResult opened = shadow.getNextStartedActivityForResult();
		assertEquals(105, opened.requestCode);
		assertEquals(board, opened.intent.getStringExtra("leaderboardId"));
		assertNull(shadow.getNextStartedActivityForResult());

		// With no score pending, a second sign-in success opens nothing.
		activity.onSignInSucceeded();
		assertNull(shadow.getNextStartedActivityForResult());

		// Now signed in, the score goes straight to the leaderboard with no sign-in step.
		activity.gameAdapter.submitScoreAndShowLeaderboard(2000);
		assertEquals(Long.valueOf(2000), activity.gamesHelper.getApiClient().scores.get(board));
		assertEquals(105, shadow.getNextStartedActivityForResult().requestCode);
	}

	@Test
	public void messageFromTheGameThreadIsToasted() throws Exception {
		// The message comes from a non-UI thread; join and then idle let the posted toast run.
		Thread game = new Thread(() -> activity.gameAdapter.showMessage("Best lap!"));
		game.start();
		game.join();
		idle();
		assertEquals("Best lap!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void interstitialShowsWhenLoadedAndTheNextIsRequestedOnClose() throws Exception {
		// Passing false shows nothing, even though the startup request has loaded an ad.
		activity.adManager.showInterstitial(false);
		assertEquals(0, interstitial().shows);

		activity.gameAdapter.showInterstitial();
		// show reports the close at once, so InterstitialListener requests the next ad and
		// requests reaches 2.
		assertEquals(1, interstitial().shows);
		assertEquals(2, interstitial().requests);
	}
}
