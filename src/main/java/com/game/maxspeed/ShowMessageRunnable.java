package com.game.maxspeed;

import android.widget.Toast;

/**
 * Shows a toast, so it must run on the UI thread.
 */
final class ShowMessageRunnable implements Runnable {

	final MainActivity activity;
	final String message;

	ShowMessageRunnable(MainActivity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public final void run() {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
