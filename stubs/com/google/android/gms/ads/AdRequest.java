/*
 * Stand-in for the ad service's AdRequest (the service itself is not part of this build). It
 * carries nothing.
 */
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
