// Stand-in for the ads library's listener: only the close event is used.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdClosed() {}
}
