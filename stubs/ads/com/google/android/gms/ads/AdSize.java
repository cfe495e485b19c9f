// Stand-in for Google's ads SDK (not on the registries): only what AndroidLauncher calls. No network.
package com.google.android.gms.ads;

/** A banner size; SMART_BANNER spans the screen's width. */
public class AdSize {
	/**
	 * This stub holds no dimensions, unlike the SDK's SMART_BANNER.
	 */
	public static final AdSize SMART_BANNER = new AdSize();

	private AdSize() {
	}
}
