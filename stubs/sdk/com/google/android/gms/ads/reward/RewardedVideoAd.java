// Stand-in for the Google Mobile Ads SDK: no network; a rewarded video asked for with a unit id is
// loaded at once, and a shown one plays to the end and rewards on the main looper.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class RewardedVideoAd {
	private final Handler main = new Handler(Looper.getMainLooper());
	private RewardedVideoAdListener listener = null;
	private boolean loaded = false;

	public void setRewardedVideoAdListener(RewardedVideoAdListener rewardedVideoAdListener) {
		listener = rewardedVideoAdListener;
	}

	public boolean isLoaded() { return loaded; }

	public void loadAd(String adUnitId, AdRequest request) {
		loaded = adUnitId != null;
		main.post(new Runnable() { public void run() {
			if (loaded) listener.onRewardedVideoAdLoaded();
			else listener.onRewardedVideoAdFailedToLoad(InterstitialAd.ERROR_CODE_INVALID_REQUEST);
		} });
	}

	public void show() {
		if (!loaded) return;
		loaded = false;
		main.post(new Runnable() { public void run() { listener.onRewardedVideoStarted(); } });
		main.post(new Runnable() { public void run() {
			listener.onRewarded(new RewardItem());
			listener.onRewardedVideoAdClosed();
		} });
	}

	public void pause(Context context) {}
	public void resume(Context context) {}
	public void destroy(Context context) {}
}
