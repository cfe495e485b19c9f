// Stand-in for Google's ads SDK (not on the registries): only what AndroidLauncher calls. No network.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** A banner view: a load tells its listener that the ad is loaded. It draws nothing. */
public class AdView extends View {
	private AdListener adListener;
	private AdSize adSize;
	private String adUnitId;

	public AdView(Context context) {
		super(context);
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	/**
	 * This stub reports success at once on the calling thread; the SDK loads over the network and
	 * may call onAdFailedToLoad instead.
	 */
	public void loadAd(AdRequest request) {
		if (adListener != null) adListener.onAdLoaded();
	}
}
