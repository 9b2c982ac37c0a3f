/*
 * Stand-in for the ad service's banner view (the service itself is not part of this build). It is
 * an empty View; loadAd reports onAdLoaded on the main thread to the listener set by then.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {

	private AdListener adListener;

	public AdView(Context context) {
		super(context);
	}

	/**
	 * Takes the width it is given and a phone banner's height, 50dp.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) (50 * getResources().getDisplayMetrics().density));
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (adListener != null)
					adListener.onAdLoaded();
			}
		});
	}
}
