// Stand-in for Google's ads SDK (not on the registries): only what AndroidLauncher calls. No network.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

/** An ad request; it names the test devices it was built with. */
public class AdRequest {
	private final List<String> testDevices;

	private AdRequest(List<String> testDevices) {
		this.testDevices = testDevices;
	}

	public static class Builder {
		private final List<String> testDevices = new ArrayList<String>();

		public Builder addTestDevice(String deviceId) {
			testDevices.add(deviceId);
			return this;
		}

		public AdRequest build() {
			return new AdRequest(new ArrayList<String>(testDevices));
		}
	}
}
