/*
 * Wraps an AppLovin incentivised interstitial. CacheAd preloads unless an ad is ready, and ShowAd
 * plays the ad with this object as both the display and the playback listener. adDisplayed reports
 * the start, and videoPlaybackEnded records whether the video was fully watched. adHidden reports
 * 1 or 0 from that record, clears it and preloads the next ad.
 */
package com.tordeno.dev.raz0r;

import android.app.Activity;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

/**
 * An AppLovin incentivised video: finished reports 1 only when playback ended fully watched.
 */
public class Ads_AppLovin_VIDEO implements AdvertController.AdvertBase, AppLovinAdLoadListener, AppLovinAdDisplayListener, AppLovinAdVideoPlaybackListener {
	private final AppLovinIncentivizedInterstitial incentivizedInterstitial;
	/**
	 * Holds the last playback's fullyWatched value; if the ad hides without playback ending, it
	 * stays false and 0 is reported.
	 */
	private boolean didWatchAllTheVideo = false;
	private String CustomID = "1";

	public Ads_AppLovin_VIDEO(Activity activity)
	{
		incentivizedInterstitial = AppLovinIncentivizedInterstitial.create(activity);
	}

	@Override
	public boolean CacheAd(Activity activity) {
		if (!incentivizedInterstitial.isAdReadyToDisplay()) {
			incentivizedInterstitial.preload(this);
		}
		return true;
	}

	@Override
	public boolean CanDoAd(Activity activity) {
		return incentivizedInterstitial.isAdReadyToDisplay();
	}

	@Override
	public boolean SetCustomID(Activity activity, String customID) {
		CustomID = customID;
		return true;
	}

	@Override
	public boolean ShowAd(Activity activity) {
		if (!incentivizedInterstitial.isAdReadyToDisplay()) {
			return false;
		}
		// Passing this twice routes both the video playback and the display callbacks to this
		// object.
		incentivizedInterstitial.show(activity, this, this);
		return true;
	}

	@Override
	public void adReceived(AppLovinAd ad) {
		RazorNativeActivity.Debug("AppLovin video received");
	}

	@Override
	public void adDisplayed(AppLovinAd ad) {
		RazorNativeActivity.advertController.VideoStarted(1);
	}

	@Override
	public void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched) {
		didWatchAllTheVideo = fullyWatched;
	}

	@Override
	public void adHidden(AppLovinAd ad) {
		RazorNativeActivity.advertController.VideoFinished(didWatchAllTheVideo ? 1 : 0);
		didWatchAllTheVideo = false;
		// CacheAd ignores its activity, so null is enough here.
		CacheAd(null);
	}
}
