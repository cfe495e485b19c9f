/*
 * Starts the Android activity under Robolectric and checks its view tree and its ad hooks. The
 * game view and the banner share one RelativeLayout, and the interstitial opens only after
 * adLoaded has loaded it.
 */
package com.zalteza.color;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {

	@Test
	public void startsWithGameViewAndBannerAndServesTheAdHooks() {
		// setup() takes the activity through create, start and resume, so the layout exists before
		// it is inspected.
		AndroidLauncher activity = Robolectric.buildActivity(AndroidLauncher.class).setup().get();

		ViewGroup content = activity.findViewById(android.R.id.content);
		RelativeLayout layout = (RelativeLayout) content.getChildAt(0);
		assertEquals(2, layout.getChildCount());
		assertSame(activity.gameView, layout.getChildAt(0));
		assertSame(activity.adView, layout.getChildAt(1));
		RelativeLayout.LayoutParams banner = (RelativeLayout.LayoutParams) activity.adView.getLayoutParams();
		assertEquals("the banner sits at the bottom", RelativeLayout.TRUE, banner.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		// The activity registers itself as the game's static ad controller.
		assertSame(activity, Crash.adsController);

		// A one-element array, because the anonymous listener cannot assign a local variable.
		final int[] shown = {0};
		activity.interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdOpened() {
				shown[0]++;
			}
		});
		// InterstitialAd.show() returns at once while nothing is loaded, so the listener is not
		// called.
		activity.showInterstitialAd();
		assertEquals(0, shown[0]);

		activity.adLoaded();
		assertTrue(activity.interstitialAd.isLoaded());
		activity.showInterstitialAd();
		assertEquals(1, shown[0]);
		// Showing clears the loaded flag, so each load serves one show.
		assertFalse(activity.interstitialAd.isLoaded());
	}
}
