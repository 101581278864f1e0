/*
 * Finishes the activity reached through its ExitDialogRunnable; in MainActivityTest the exit
 * dialog's negative button does this.
 */
package com.game.maxspeed;

import android.content.DialogInterface;

final class YesClickListener implements DialogInterface.OnClickListener {

	final ExitDialogRunnable runnable;

	YesClickListener(ExitDialogRunnable runnable) {
		this.runnable = runnable;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		runnable.activity.finish();
	}
}
