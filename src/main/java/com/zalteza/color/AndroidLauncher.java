/*
 * Android activity that hosts the game and its ads: it puts the libGDX view running Crash in a
 * RelativeLayout with a smart banner pinned to the bottom, and acts as the game's AdsController.
 * The banner is requested once in onCreate, while the interstitial is only created there.
 * adLoaded() requests an interstitial when none is ready, and showInterstitialAd() shows one only
 * if it has loaded, so adLoaded() must be called first. Both post their work with runOnUiThread
 * and return at once.
 */
package com.zalteza.color;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.zalteza.color.states.AdsController;

public class AndroidLauncher extends AndroidApplication implements AdsController {
	private static final String INTERSTITIAL_AD_UNIT_ID =
			"YOUR_INTERSTITIAL_AD_UNIT_ID";
	protected View gameView;
	protected AdView adView;

	/**
	 * Created in onCreate but not loaded there; only adLoaded() requests an ad for it.
	 */
	public InterstitialAd interstitialAd;

	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		RelativeLayout layout = new RelativeLayout(this);
		AndroidApplicationConfiguration configuration = new AndroidApplicationConfiguration();
		// Passing this activity to Crash makes it the AdsController that the game reaches through
		// the static Crash.adsController.
		gameView = initializeForView(new Crash(this), configuration);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_TOP, -1);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
		layout.addView(gameView, params);

		// Add the AdMob view
		adView = new AdView(this);
		adView.setAdListener(new AdListener() {

			@Override
			public void onAdClosed() {
				super.onAdClosed();
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
			}

			@Override
			public void onAdLeftApplication() {
				super.onAdLeftApplication();
			}

			@Override
			public void onAdOpened() {
				super.onAdOpened();
			}

			@Override
			public void onAdLoaded() {
				// toggle visibility to force the banner to re-layout
				int visibility = adView.getVisibility();
				adView.setVisibility(View.GONE);
				adView.setVisibility(visibility);
			}

		});
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
		adView.setId(0); // this is an arbitrary id
		RelativeLayout.LayoutParams adParams = 
				new RelativeLayout.LayoutParams (
						RelativeLayout.LayoutParams.MATCH_PARENT, 
						RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The banner is added after the game view, so where the two overlap the banner is drawn on
		// top of the game.
		adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
		AdRequest.Builder builder1 = new AdRequest.Builder();
		builder1.addTestDevice("YOUR_TEST_DEVICE_ID");

		layout.addView(adView, adParams);

		adView.loadAd(builder1.build());
		setContentView(layout);


		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(INTERSTITIAL_AD_UNIT_ID);

		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
			}

			@Override
			public void onAdClosed() {
			}
		});
	}


	@Override
	public void showInterstitialAd() {

		try {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Without a finished load there is nothing to show, so the call does nothing
					// until adLoaded() has fetched an ad.
					if (interstitialAd.isLoaded()) {
						interstitialAd.show();
					}
				}
			});
		} catch (Exception e) {
		}
	}

	@Override
	public void adLoaded() {
		try {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// An ad that is already loaded is kept, so repeated calls don't throw away a
					// ready interstitial with a new request.
					if (!interstitialAd.isLoaded()) {
						AdRequest.Builder builder = new AdRequest.Builder();
						builder.addTestDevice("YOUR_TEST_DEVICE_ID");
						interstitialAd.loadAd(builder.build());
					}
				}
			});
		} catch (Exception e) {
		}
	}
}
