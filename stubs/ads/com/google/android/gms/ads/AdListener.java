// Stand-in for Google's ads SDK (not on the registries): only what AndroidLauncher calls. No network.
package com.google.android.gms.ads;

/** Callbacks of a banner or interstitial; each does nothing unless overridden. */
public abstract class AdListener {
	public void onAdClosed() {}
	public void onAdFailedToLoad(int errorCode) {}
	public void onAdLeftApplication() {}
	public void onAdOpened() {}
	public void onAdLoaded() {}
}
