// Stand-in for the analytics library's activity tracker (its obfuscated name kept): keeps the
// activity between its start and stop reports. Nothing is sent anywhere.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

public class m {

	private static m instance;

	public Activity startedActivity;

	public static m a(Context context) {
		if (instance == null) {
			instance = new m();
		}
		return instance;
	}

	public void a(Activity activity) {
		startedActivity = activity;
	}

	public void a() {
		startedActivity = null;
	}
}
