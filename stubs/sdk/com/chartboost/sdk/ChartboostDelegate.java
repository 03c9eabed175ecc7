// Stand-in for the Chartboost ad SDK: the delegate, whose callbacks do nothing until overridden.
package com.chartboost.sdk;

import com.chartboost.sdk.Model.CBError.CBImpressionError;

public abstract class ChartboostDelegate {
	public void didCacheInterstitial(String location) {}
	public void didFailToLoadInterstitial(String location, CBImpressionError error) {}
	public void didDismissInterstitial(String location) {}
	public void didCloseInterstitial(String location) {}
	public void didClickInterstitial(String location) {}
	public void didCacheRewardedVideo(String location) {}
	public void didFailToLoadRewardedVideo(String location, CBImpressionError error) {}
	public void didDismissRewardedVideo(String location) {}
	public void didCloseRewardedVideo(String location) {}
	public void didClickRewardedVideo(String location) {}
	public void didCompleteRewardedVideo(String location, int reward) {}
	public boolean shouldDisplayRewardedVideo(String location) { return true; }
}
