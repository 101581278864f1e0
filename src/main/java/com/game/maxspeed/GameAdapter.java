package com.game.maxspeed;

/**
 * The game core's calls to the platform. Each may come from the game's own thread.
 */
public final class GameAdapter {

	final MainActivity activity;
	final AnalyticsTracker analyticsTracker;

	public GameAdapter(MainActivity activity) {
		this.activity = activity;
		analyticsTracker = new AnalyticsTracker(activity);
	}

	public final void showExitDialog() {
		activity.runOnUiThread(new ExitDialogRunnable(activity));
	}

	/**
	 * Signed out, the score is kept and sign-in begun; onSignInSucceeded then submits it.
	 */
	public final void submitScoreAndShowLeaderboard(int score) {
		if (activity.isSignedIn()) {
			activity.submitScore(score);
			activity.showLeaderboard();
		} else {
			activity.pendingScore = score;
			activity.scorePending = true;
			activity.gamesHelper.beginUserInitiatedSignIn();
		}
	}

	public final void showMessage(String message) {
		activity.showMessage(message);
	}

	public final void showInterstitial() {
		activity.adManager.showInterstitial(true);
	}
}
