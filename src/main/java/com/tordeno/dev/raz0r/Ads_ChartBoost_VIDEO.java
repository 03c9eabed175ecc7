package com.tordeno.dev.raz0r;

import android.app.Activity;

import com.chartboost.sdk.Chartboost;

/**
 * The rewarded videos of an Ads_ChartBoost, which owns the SDK setup, its lifecycle and the
 * delegate callbacks that set the flags below.
 */
public class Ads_ChartBoost_VIDEO implements AdvertController.AdvertBase {

	public boolean CachingVideoAdverts = false;
	public boolean didWatchAllTheVideo = false;
	private final Ads_ChartBoost chartBoost;
	private String CustomID = "1";

	public Ads_ChartBoost_VIDEO(Ads_ChartBoost chartBoost) {
		this.chartBoost = chartBoost;
	}

	public void AdvertDone(boolean watched)
	{
		// Cleared so the next video is rewarded only if it is watched too.
		didWatchAllTheVideo = false;
		RazorNativeActivity.advertController.VideoFinished(watched ? 1 : 0);
	}

	/**
	 * Needs no activity, so the delegate calls it with null after a video is dismissed.
	 */
	@Override
	public boolean CacheAd(Activity activity)
	{
		try
		{
			// Same rule as the interstitials: one request at a time, none while a video is cached.
			if ( CachingVideoAdverts == false && Chartboost.hasRewardedVideo(Ads_ChartBoost.VIDEO_LOCATION) == false )
			{
				Chartboost.cacheRewardedVideo(Ads_ChartBoost.VIDEO_LOCATION);
				CachingVideoAdverts = true;
			}
			return true;
		}
		catch(Exception e)
		{
			return false;
		}
	}

	@Override
	public boolean CanDoAd(Activity activity)
	{
		boolean CanDoAd = false;
		try
		{
			CanDoAd = Chartboost.hasRewardedVideo(Ads_ChartBoost.VIDEO_LOCATION);
		} catch (Exception e) {
			chartBoost.Debug("ChartBoost_isRewardedVideoAvailable() failed, " + e.getMessage());
		}
		return CanDoAd;
	}

	@Override
	public boolean SetCustomID(Activity activity, String customID) {
		CustomID = customID;
		return true;
	}

	@Override
	public boolean ShowAd(Activity activity)
	{
		boolean Shown = false;
		try
		{
			if ( CachingVideoAdverts == false && Chartboost.hasRewardedVideo(Ads_ChartBoost.VIDEO_LOCATION) )
			{
				chartBoost.Debug("Showing rewarded video for %s", CustomID);
				Chartboost.showRewardedVideo(Ads_ChartBoost.VIDEO_LOCATION);
				RazorNativeActivity.advertController.VideoStarted(1);
				Shown = true;
			}
		}
		catch(Exception e)
		{
			chartBoost.Debug("ChartBoost_showRewardedVideo() failed, " + e.getMessage());
		}
		return Shown;
	}
}
