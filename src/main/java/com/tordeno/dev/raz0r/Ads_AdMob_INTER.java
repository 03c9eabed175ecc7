/*
 * Wraps one AdMob interstitial behind the AdvertBase calls. CacheAd starts a load unless an ad is
 * already loaded, and CanDoAd and ShowAd both depend on isLoaded. The SDK fires listener callbacks
 * around the display, and these report to the shared advertController. The video flag, fixed at
 * construction, chooses whether those reports are interstitial or video ones. Closing always
 * reports 1 and then requests the next ad, so the wrapper restocks itself after each show.
 */
package com.tordeno.dev.raz0r;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * An AdMob interstitial. With the video flag set it reports through the video callbacks instead,
 * each closed ad counting as watched.
 */
public class Ads_AdMob_INTER extends AdListener implements AdvertController.AdvertBase {
	private final boolean video;
	private final InterstitialAd interstitialAd;
	/**
	 * Kept for onAdClosed, whose callback carries no activity to hand to CacheAd.
	 */
	private Activity mainActivity = null;
	private String CustomID = "1";

	public Ads_AdMob_INTER(Activity activity, String zoneID, boolean video)
	{
		mainActivity = activity;
		this.video = video;
		interstitialAd = new InterstitialAd(activity);
		interstitialAd.setAdUnitId(zoneID);
		// The wrapper is its own listener, so the onAd callbacks below arrive on this object.
		interstitialAd.setAdListener(this);
	}

	@Override
	public boolean CacheAd(Activity activity) {
		if (!interstitialAd.isLoaded()) {
			RazorNativeActivity.Debug("AdMob interstitial requested");
			interstitialAd.loadAd(new AdRequest.Builder().build());
		}
		return true;
	}

	@Override
	public boolean CanDoAd(Activity activity) {
		return interstitialAd.isLoaded();
	}

	@Override
	public boolean SetCustomID(Activity activity, String customID) {
		CustomID = customID;
		return true;
	}

	@Override
	public boolean ShowAd(Activity activity) {
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
			return true;
		}
		return false;
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		RazorNativeActivity.Debug("AdMob interstitial failed to load %d", errorCode);
	}

	@Override
	public void onAdOpened() {
		if (video) {
			RazorNativeActivity.advertController.VideoStarted(1);
		} else {
			RazorNativeActivity.advertController.InterstitialStarted(1);
		}
	}

	@Override
	public void onAdClosed() {
		if (video) {
			RazorNativeActivity.advertController.VideoFinished(1);
		} else {
			RazorNativeActivity.advertController.InterstitialFinished(1);
		}
		CacheAd(mainActivity);
	}
}
