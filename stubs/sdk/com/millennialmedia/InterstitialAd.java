// Stand-in for the Millennial Media ad SDK: no network; a loaded interstitial is ready at once,
// and a shown one plays to the end on the main looper.
package com.millennialmedia;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
	public interface InterstitialListener {
		void onLoaded(InterstitialAd ad);
		void onShown(InterstitialAd ad);
		void onClosed(InterstitialAd ad);
	}

	private final Handler main = new Handler(Looper.getMainLooper());
	private InterstitialListener listener = null;
	private XIncentivizedEventListener incentivizedListener = null;
	private boolean ready = false;

	/**
	 * The placement ID is ignored here, unlike the real SDK, which loads ads for that placement.
	 */
	public static InterstitialAd createInstance(String placementId) throws MMException {
		MMSDK.check();
		return new InterstitialAd();
	}

	public void setListener(InterstitialListener interstitialListener) { listener = interstitialListener; }
	public void setIncentivizedEventListener(XIncentivizedEventListener listener) { incentivizedListener = listener; }
	public boolean isReady() { return ready; }

	public void load(Context context) {
		ready = true;
		main.post(new Runnable() { public void run() { listener.onLoaded(InterstitialAd.this); } });
	}

	public void show(Context context) throws MMException {
		if (!ready) throw new MMException("no interstitial is loaded");
		ready = false;
		main.post(new Runnable() { public void run() { listener.onShown(InterstitialAd.this); } });
		main.post(new Runnable() { public void run() {
			// This stub reports a finished video for every shown interstitial, while the real SDK
			// does so only for incentivized videos.
			if (incentivizedListener != null) incentivizedListener.onVideoComplete();
			listener.onClosed(InterstitialAd.this);
		} });
	}
}
