// Stand-in for the Google Mobile Ads SDK: a full-screen ad that serves no ad. loadAd reports
// onAdLoaded later on the main looper (never from inside loadAd, as listeners reload there);
// show() then reports onAdClosed the same way, as if the user had closed the ad at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private AdListener adListener;
	private boolean loaded = false;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		// no ad unit is contacted
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	/**
	 * Always succeeds here. onAdFailedToLoad is never called, unlike a real load.
	 */
	public void loadAd(AdRequest adRequest) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				loaded = true;
				if (adListener != null)
					adListener.onAdLoaded();
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (!loaded)
			return;
		loaded = false;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (adListener != null)
					adListener.onAdClosed();
			}
		});
	}
}
