// Stand-in for Google's ads SDK (not on the registries): only what AndroidLauncher calls. No network.
package com.google.android.gms.ads;

import android.content.Context;

/** A full-screen ad: a load marks it loaded and tells its listener; show() uses the loaded ad up. */
public class InterstitialAd {
	private AdListener adListener;
	private String adUnitId;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void loadAd(AdRequest request) {
		loaded = true;
		if (adListener != null) adListener.onAdLoaded();
	}

	/**
	 * onAdClosed is never called in this stub, while the SDK calls it when the user dismisses the
	 * ad.
	 */
	public void show() {
		if (!loaded) return;
		loaded = false;
		if (adListener != null) adListener.onAdOpened();
	}
}
