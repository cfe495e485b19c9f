// Stand-in for Google's ads SDK (not on the registries): only what AndroidLauncher calls. No network.
package com.google.android.gms.ads;

/** An ad request, made by its Builder. */
public class AdRequest {

	private AdRequest() {
	}

	public static class Builder {
		/**
		 * This stub ignores the id; the SDK's builder marks that device for test ads.
		 */
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
