/*
 * When the exit dialog is cancelled, clears the activity's exitDialogShown flag so a later
 * showExitDialog opens a new dialog.
 */
package com.game.maxspeed;

import android.content.DialogInterface;

final class ExitCancelListener implements DialogInterface.OnCancelListener {

	final ExitDialogRunnable runnable;

	ExitCancelListener(ExitDialogRunnable runnable) {
		this.runnable = runnable;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		runnable.activity.exitDialogShown = false;
	}
}
