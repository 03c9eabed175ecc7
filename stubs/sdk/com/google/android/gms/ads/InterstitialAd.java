// Stand-in for the Google Mobile Ads SDK: no network; an ad asked for with a unit id is loaded at
// once, and a shown one opens and closes on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
	public static final int ERROR_CODE_INVALID_REQUEST = 1;

	private final Handler main = new Handler(Looper.getMainLooper());
	private AdListener listener = new AdListener() {};
	private String adUnitId = null;
	private boolean loaded = false;

	public InterstitialAd(Context context) {}

	public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
	public void setAdListener(AdListener adListener) { listener = adListener; }
	public boolean isLoaded() { return loaded; }

	public void loadAd(AdRequest request) {
		loaded = adUnitId != null;
		main.post(new Runnable() { public void run() {
			if (loaded) listener.onAdLoaded();
			else listener.onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
		} });
	}

	public void show() {
		if (!loaded) return;
		loaded = false;
		main.post(new Runnable() { public void run() { listener.onAdOpened(); } });
		main.post(new Runnable() { public void run() { listener.onAdClosed(); } });
	}
}
