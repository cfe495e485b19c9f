/*
 * Declares the two ad calls that game screens make through Crash.adsController.
 */
package com.zalteza.color.states;

public interface AdsController {
	public void showInterstitialAd();
	public void adLoaded();
}
