/*
 * Implements AdsController by printing the name of each call to standard output instead of showing
 * an ad.
 */
package com.zalteza.color.states;

public class ActionResolverDesktop implements AdsController{
	
	public ActionResolverDesktop() {}
	@Override
	public void showInterstitialAd() {
		System.out.println("showInterstitialAd");
	}
	@Override
	public void adLoaded() {
		System.out.println("ad loaded");
	}
}
