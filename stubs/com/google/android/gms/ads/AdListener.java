/*
 * Stand-in for the ad service's AdListener (the service itself is not part of this build): the
 * callbacks that the app overrides, each doing nothing by default.
 */
package com.google.android.gms.ads;

public class AdListener {

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdOpened() {
	}

	public void onAdLeftApplication() {
	}
}
