package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/** Stand-in for Google's banner (no ads are served here): a grey strip that keeps its unit id and size. */
public class AdView extends View {
	private String adUnitId;
	private AdSize adSize;
	private boolean loaded;

	public AdView(Context context) {
		super(context);
		setBackgroundColor(Color.LTGRAY);
		setMinimumHeight((int) (50 * context.getResources().getDisplayMetrics().density));
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public AdSize getAdSize() {
		return adSize;
	}

	/**
	 * This only flags the ad as loaded; Google's AdView requests an ad.
	 */
	public void loadAd(AdRequest request) {
		loaded = adUnitId != null && adSize != null;
	}

	public boolean isLoaded() {
		return loaded;
	}
}
