// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {
	void onRewardedVideoAdLoaded();
	void onRewardedVideoAdFailedToLoad(int errorCode);
	void onRewardedVideoStarted();
	void onRewarded(RewardItem reward);
	void onRewardedVideoAdClosed();
}
