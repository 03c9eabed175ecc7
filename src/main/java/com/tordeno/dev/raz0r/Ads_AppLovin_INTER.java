/*
 * Holds at most one received AppLovin interstitial. CacheAd asks the ad service for the next ad,
 * adReceived stores it, and ShowAd hands it to the dialog and drops it. The dialog's display
 * callbacks report the start and finish to the shared advertController, and hiding requests the
 * next ad.
 */
package com.tordeno.dev.raz0r;

import android.app.Activity;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinSdk;

/**
 * An AppLovin interstitial: one received ad is kept until it is shown.
 */
public class Ads_AppLovin_INTER implements AdvertController.AdvertBase, AppLovinAdLoadListener, AppLovinAdDisplayListener {
	private final AppLovinSdk sdk;
	private final AppLovinInterstitialAdDialog interstitialDialog;
	private AppLovinAd currentAd = null;
	/**
	 * True from a load request until adReceived, so repeated CacheAd calls do not stack requests.
	 */
	private boolean loading = false;
	private String CustomID = "1";

	public Ads_AppLovin_INTER(Activity activity)
	{
		sdk = AppLovinSdk.getInstance(activity);
		interstitialDialog = AppLovinInterstitialAd.create(sdk, activity);
		// Only display events are registered on the dialog; load results come back because this
		// object is passed on each loadNextAd.
		interstitialDialog.setAdDisplayListener(this);
	}

	@Override
	public boolean CacheAd(Activity activity) {
		// One request at a time, and none while an ad is kept.
		if (currentAd == null && !loading) {
			loading = true;
			sdk.getAdService().loadNextAd(this);
		}
		return true;
	}

	@Override
	public boolean CanDoAd(Activity activity) {
		return currentAd != null;
	}

	@Override
	public boolean SetCustomID(Activity activity, String customID) {
		CustomID = customID;
		return true;
	}

	@Override
	public boolean ShowAd(Activity activity) {
		if (currentAd == null) {
			return false;
		}
		interstitialDialog.showAndRender(currentAd);
		// Dropped at once, so CanDoAd turns false and the same ad cannot be shown a second time.
		currentAd = null;
		return true;
	}

	@Override
	public void adReceived(AppLovinAd ad) {
		RazorNativeActivity.Debug("AppLovin interstitial received");
		loading = false;
		currentAd = ad;
	}

	@Override
	public void adDisplayed(AppLovinAd ad) {
		RazorNativeActivity.advertController.InterstitialStarted(1);
	}

	@Override
	public void adHidden(AppLovinAd ad) {
		RazorNativeActivity.advertController.InterstitialFinished(1);
		CacheAd(null);
	}
}
