// Stand-in for the analytics library's tracker (its obfuscated name kept).
package com.google.analytics.tracking.android;

public class ap {

	public final String trackingId;

	ap(String trackingId) {
		this.trackingId = trackingId;
	}
}
