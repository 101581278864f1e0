/*
 * Sets up an analytics tracker from a tracking id string resource and records the construction
 * time with System.nanoTime.
 */
package com.game.maxspeed;

import android.content.Context;

import com.google.analytics.tracking.android.ab;
import com.google.analytics.tracking.android.ap;
import com.xk.speedracing.R;

public final class AnalyticsTracker {

	private Context context;
	ap tracker;
	long startTimeNanos;
	String sessionLabel;

	public AnalyticsTracker(Context context) {
		this.context = context;
        ab ga = ab.a(this.context);
        String gaTrackingId = this.context.getString(R.string.ga_trackingId);
        // The same resource id is passed as both arguments.
        tracker = ga.a(gaTrackingId, gaTrackingId);
        startTimeNanos = System.nanoTime();
	}

}
