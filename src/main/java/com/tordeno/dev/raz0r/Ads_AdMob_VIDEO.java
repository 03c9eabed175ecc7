/*
 * Drives the AdMob rewarded video instance obtained for an activity. CacheAd loads the zone's ad
 * unless one is loaded, and ShowAd plays it only when loaded. The SDK then calls back here: the
 * start is reported at once, and onRewarded sets a flag. On close, that flag chooses whether
 * VideoFinished gets 1 or 0; it is then cleared and the next ad is requested. Pause, resume and
 * destroy are passed through to the SDK instance.
 */
package com.tordeno.dev.raz0r;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * An AdMob rewarded video: finished reports 1 only when the SDK granted the reward.
 */
public class Ads_AdMob_VIDEO implements AdvertController.AdvertBase, RewardedVideoAdListener {
	private final RewardedVideoAd rewardedVideoAd;
	private final String ZoneID;
	/**
	 * Set only by onRewarded and cleared on close, so a video closed without a reward, for example
	 * one closed early, reports VideoFinished(0).
	 */
	private boolean didWatchAllTheVideo = false;
	private String CustomID = "1";

	public Ads_AdMob_VIDEO(Activity activity, String zoneID)
	{
		ZoneID = zoneID;
		// The instance is shared per activity and not tied to a zone, so the zone is kept
		// separately and passed on every load.
		rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);
		rewardedVideoAd.setRewardedVideoAdListener(this);
	}

	@Override
	public boolean CacheAd(Activity activity) {
		if (!rewardedVideoAd.isLoaded()) {
			RazorNativeActivity.Debug("AdMob video requested");
			rewardedVideoAd.loadAd(ZoneID, new AdRequest.Builder().build());
		}
		return true;
	}

	@Override
	public boolean CanDoAd(Activity activity) {
		return rewardedVideoAd.isLoaded();
	}

	@Override
	public boolean SetCustomID(Activity activity, String customID) {
		CustomID = customID;
		return true;
	}

	@Override
	public boolean ShowAd(Activity activity) {
		if (rewardedVideoAd.isLoaded()) {
			rewardedVideoAd.show();
			return true;
		}
		return false;
	}

	@Override
	public void onRewardedVideoAdLoaded() {
		RazorNativeActivity.Debug("AdMob video loaded");
	}

	@Override
	public void onRewardedVideoAdFailedToLoad(int errorCode) {
		RazorNativeActivity.Debug("AdMob video failed to load %d", errorCode);
	}

	@Override
	public void onRewardedVideoStarted() {
		RazorNativeActivity.advertController.VideoStarted(1);
	}

	@Override
	public void onRewarded(RewardItem reward) {
		didWatchAllTheVideo = true;
	}

	@Override
	public void onRewardedVideoAdClosed() {
		RazorNativeActivity.advertController.VideoFinished(didWatchAllTheVideo ? 1 : 0);
		// Cleared after reporting so the next video starts unrewarded until its own onRewarded.
		didWatchAllTheVideo = false;
		// CacheAd ignores its activity, so null is enough from this callback.
		CacheAd(null);
	}

	@Override
	public void onDestroy(Activity activity) {
		rewardedVideoAd.destroy(activity);
	}

	@Override
	public void onPause(Activity activity) {
		rewardedVideoAd.pause(activity);
	}

	@Override
	public void onResume(Activity activity) {
		rewardedVideoAd.resume(activity);
	}
}
