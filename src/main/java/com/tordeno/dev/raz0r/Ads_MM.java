/*
 * Wraps one Millennial Media interstitial that, with the video flag, also listens for incentivised
 * events. The constructor creates the instance only for a non-null zone. If creation throws, it
 * logs and leaves the instance null, and every AdvertBase call then answers false. Otherwise
 * CacheAd loads when the ad is not ready, ShowAd shows it when ready, and the listener callbacks
 * report start and finish to the shared advertController. A video finishes with 1 only after
 * onVideoComplete has fired.
 */
package com.tordeno.dev.raz0r;

import android.app.Activity;

import com.millennialmedia.InterstitialAd;
import com.millennialmedia.MMException;
import com.millennialmedia.XIncentivizedEventListener;

/**
 * A Millennial Media interstitial, or a rewarded video when the video flag is set. Made with no
 * zone (EnableMM without a DCN), it holds no ad and every call answers false.
 */
public class Ads_MM implements AdvertController.AdvertBase, InterstitialAd.InterstitialListener, XIncentivizedEventListener {
	private final boolean video;
	private Activity mainActivity = null;
	/**
	 * Stays null when the zone is null or createInstance throws; the null checks below turn that
	 * into false answers.
	 */
	private InterstitialAd interstitialAd = null;
	private boolean didWatchAllTheVideo = false;
	private String CustomID = "1";

	public Ads_MM(Activity activity, String zoneID, boolean video)
	{
		mainActivity = activity;
		this.video = video;
		if (zoneID != null)
		{
			try {
				interstitialAd = InterstitialAd.createInstance(zoneID);
				interstitialAd.setListener(this);
				if (video)
				{
					// Only the video variant registers for incentivised events, which are what
					// feed onVideoComplete.
					interstitialAd.setIncentivizedEventListener(this);
				}
				RazorNativeActivity.Debug("MM %s added for zone %s", video ? "video" : "interstitial", zoneID);
			} catch (MMException e) {
				RazorNativeActivity.Debug("MM createInstance failed %s", e.getMessage());
			}
		}
	}

	@Override
	public boolean CacheAd(Activity activity) {
		if (interstitialAd == null) {
			return false;
		}
		if (!interstitialAd.isReady()) {
			interstitialAd.load(activity);
		}
		return true;
	}

	@Override
	public boolean CanDoAd(Activity activity) {
		return interstitialAd != null && interstitialAd.isReady();
	}

	@Override
	public boolean SetCustomID(Activity activity, String customID) {
		CustomID = customID;
		// Answers whether an ad instance exists, so a zone-less wrapper reports false even though
		// the ID is stored.
		return interstitialAd != null;
	}

	@Override
	public boolean ShowAd(Activity activity) {
		// CanDoAd covers both the null instance and an ad that is not ready yet.
		if (CanDoAd(activity)) {
			try {
				interstitialAd.show(activity);
				return true;
			} catch (MMException e) {
				// A failed show is logged with the custom ID and falls through to false.
				RazorNativeActivity.Debug("MM show failed (%s) %s", CustomID, e.getMessage());
			}
		}
		return false;
	}

	@Override
	public void onLoaded(InterstitialAd ad) {
		RazorNativeActivity.Debug("MM ad loaded");
	}

	@Override
	public void onShown(InterstitialAd ad) {
		if (video) {
			RazorNativeActivity.advertController.VideoStarted(1);
		} else {
			RazorNativeActivity.advertController.InterstitialStarted(1);
		}
	}

	@Override
	public void onVideoComplete() {
		didWatchAllTheVideo = true;
	}

	@Override
	public void onClosed(InterstitialAd ad) {
		if (video) {
			RazorNativeActivity.advertController.VideoFinished(didWatchAllTheVideo ? 1 : 0);
			didWatchAllTheVideo = false;
		} else {
			RazorNativeActivity.advertController.InterstitialFinished(1);
		}
		// Reloads with the activity kept from construction, since the close callback carries none.
		CacheAd(mainActivity);
	}
}
