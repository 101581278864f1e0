// Stand-in for the analytics library's entry point (its obfuscated name kept): hands out trackers.
// Nothing is sent anywhere.
package com.google.analytics.tracking.android;

import android.content.Context;

public class ab {

	private static ab instance;

	public static ab a(Context context) {
		if (instance == null) {
			instance = new ab();
		}
		return instance;
	}

	public ap a(String name, String trackingId) {
		return new ap(trackingId);
	}
}
