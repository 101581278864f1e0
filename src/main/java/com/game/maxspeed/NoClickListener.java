package com.game.maxspeed;

import android.content.DialogInterface;

/**
 * "No": the dialog closes itself; the flag is cleared so it can be shown again.
 */
final class NoClickListener implements DialogInterface.OnClickListener {

	final ExitDialogRunnable runnable;

	NoClickListener(ExitDialogRunnable runnable) {
		this.runnable = runnable;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		runnable.activity.exitDialogShown = false;
	}
}
