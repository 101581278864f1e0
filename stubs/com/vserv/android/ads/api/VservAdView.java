// Stand-in for the Vserv ad view: no ad server here, so the banner is a plain strip reading "Ad"
// that reports a load as soon as it is shown.
package com.vserv.android.ads.api;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class VservAdView extends TextView {

	public static final int UX_BANNER = 1;

	public interface AdListener {
		void onAdLoaded(VservAdView view);

		void onAdFailed(VservAdView view, String error);
	}

	private AdListener listener;
	public String zoneId;
	public boolean resumed;
	public boolean finished;

	public VservAdView(Context context, String zoneId, int uxType) {
		super(context);
		this.zoneId = zoneId;
		setText("Ad");
		setGravity(Gravity.CENTER);
		setTextColor(Color.WHITE);
		setBackgroundColor(Color.DKGRAY);
		setMinimumWidth(320);
		setMinimumHeight(50);
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void setZoneId(String zoneId) {
		this.zoneId = zoneId;
	}

	public void setRefresh(boolean refresh) {}

	public void setRefreshRate(int seconds) {}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (listener != null) {
			listener.onAdLoaded(this);
		}
	}

	public void onResume() {
		resumed = true;
	}

	public void onPause() {
		resumed = false;
	}

	public void onBackPressed() {}

	public void finish() {
		finished = true;
	}
}
