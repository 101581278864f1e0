/*
 * Runnable that builds and shows an exit confirmation dialog on the given MainActivity. It stores
 * the dialog in the activity's exitDialog field and sets exitDialogShown, so later runs do nothing
 * while that flag stays true.
 */
package com.game.maxspeed;

import android.app.AlertDialog;

import com.xk.speedracing.R;

final class ExitDialogRunnable implements Runnable {

	final MainActivity activity;

	ExitDialogRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if(!activity.exitDialogShown) {
	        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle(R.string.app_name);
			builder.setMessage(R.string.STR_EXIT);
			// The positive button carries the "No" label and the negative one the "Yes" label, so
			// the button roles are swapped relative to their text.
			builder.setPositiveButton(R.string.STR_NO, new NoClickListener(this));
			builder.setNegativeButton(R.string.STR_YES,new YesClickListener(this));
			builder.setOnCancelListener(new ExitCancelListener(this));
			activity.exitDialog = builder.create();
			activity.exitDialog.show();
			activity.exitDialogShown = true;
		}
	}
}
