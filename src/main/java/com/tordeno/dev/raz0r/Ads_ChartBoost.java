/*
 * Adapts the Chartboost SDK to AdvertController.AdvertBase: this object serves interstitials
 * itself and, as the SDK delegate, forwards rewarded-video callbacks to its VideoAdverts helper.
 * Interstitials follow a cache, show and dismiss cycle tracked by CachingInterAdverts. CacheAd
 * requests one only when none is cached or loading, and the cache and failure callbacks clear the
 * flag. Dismissal reports completion, then requests the next one. When
 * RazorNativeActivity.MediatedAds is set, the constructor skips SDK start-up and delegate
 * registration, while lifecycle calls are still forwarded to the SDK.
 */
package com.tordeno.dev.raz0r;

import android.app.Activity;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError.CBImpressionError;

public class Ads_ChartBoost extends ChartboostDelegate implements AdvertController.AdvertBase {

	/**
	 * True while an interstitial request is outstanding; ShowAd refuses to show in that state.
	 */
	private boolean CachingInterAdverts = false;
	/**
	 * Only stored by SetCustomID; no method here passes it to the SDK.
	 */
	private String CustomID = "1";

	static final String 	VIDEO_LOCATION = "video";
	private static final String 	INTER_LOCATION = "inter";

	/**
	 * Shares this delegate, so the rewarded-video callbacks below update its caching and watched
	 * flags.
	 */
	public Ads_ChartBoost_VIDEO VideoAdverts = new Ads_ChartBoost_VIDEO(this);

	public Ads_ChartBoost(Activity activity,String AppID,String AppSignature) {
		if (RazorNativeActivity.MediatedAds) {
			Debug("Chartboost mediation added");
		}
		else {
			Debug("Chartboost ads added");
			// Start-up order: start with the app credentials, silence SDK logging, register this
			// as delegate, then pass on the create event.
			Chartboost.startWithAppId(activity, AppID, AppSignature);
			Chartboost.setLoggingLevel(CBLogging.Level.NONE);
			Chartboost.setDelegate(this);
			Chartboost.onCreate(activity);
		}
	}
	
	@Override
	public void didCacheRewardedVideo(String location)
	{
		Debug("CHARTBOOST VIDEO : CACHED VIDEO AD");
		VideoAdverts.CachingVideoAdverts = false;
	}

	@Override
	public void didFailToLoadRewardedVideo(String location, CBImpressionError error)
	{
		Debug("Chartboost:didFailToLoadRewardedVideo " + location + " " + error.toString());
		VideoAdverts.CachingVideoAdverts = false;
		// Resets the watched flag, which didDismissRewardedVideo later hands to AdvertDone.
		VideoAdverts.didWatchAllTheVideo = false;
	}
	
	@Override
	public void didDismissRewardedVideo(String location)
	{
		Debug("didDismissRewardedVideo");
		// Requests the next video, then reports whether the viewer watched to the end, as recorded
		// by didCompleteRewardedVideo.
		VideoAdverts.CacheAd(null);
		VideoAdverts.AdvertDone(VideoAdverts.didWatchAllTheVideo);
	}

	@Override
	public void didCloseRewardedVideo(String location)
	{
		Debug("didCloseRewardedVideo");
	}

	@Override
	public void didClickRewardedVideo(String location)
	{
		Debug("didClickInterstitial");
	}

	@Override
	public void didCompleteRewardedVideo(String location, int reward)
	{
		VideoAdverts.didWatchAllTheVideo = true;
	}

	@Override
	public boolean shouldDisplayRewardedVideo(String location)
	{
		Debug("ShouldDisplayRewardedVideo");
		return true;
	}

	
///////////////////////////////////// INTERSTITIAL ///////////////////////////
	
	private void AdvertDone(int status) 
	{
		// Clears the flag so a later CacheAd may request again, then reports the status; dismissal
		// always passes 1.
		CachingInterAdverts = false;
		RazorNativeActivity.advertController.InterstitialFinished(status);
	}

	@Override
	public void didCacheInterstitial(String location)
	{
		CachingInterAdverts = false;
	}

	@Override
	public void didFailToLoadInterstitial(String location, CBImpressionError error)
	{
		Debug("Chartboost:didFailToLoadInterstitial " + location + " " + error.toString());
		CachingInterAdverts = false;
	}

	@Override
	public void didDismissInterstitial(String location)
	{
		Debug("didDismissInterstitial");
		AdvertDone(1);
		CacheAd();
	}

	@Override
	public void didCloseInterstitial(String location)
	{
		Debug("didCloseInterstitial");
	}

	@Override
	public void didClickInterstitial(String location)
	{
		Debug("didClickInterstitial");
	}

	private boolean CacheAd()
	{
		try
		{
			// Skips the request while one is loading or one is already cached; true is returned in
			// both cases and false only if the SDK throws.
			if ( CachingInterAdverts==false && Chartboost.hasInterstitial(INTER_LOCATION) == false )
			{
				Chartboost.cacheInterstitial(INTER_LOCATION);
				CachingInterAdverts = true;
			}
			return true;
		}
		catch(Exception e)
		{
			return false;
		}
	}

///////////////////////////////////// MAINLINE ///////////////////////////
	
	final void Debug(final String format, final Object... args) 
	{ 
		// Arguments are formatted with String.format before logging under the raz0r tag.
		RazorNativeActivity.DebugID("raz0r",String.format(format, args));
	}

///////////// INTERFACE

	@Override
	public boolean CacheAd(Activity activity) 
	{
		return CacheAd();
	}

	@Override
	public boolean CanDoAd(Activity activity) 
	{
		boolean CanDoAd = false;
		try
		{
			// Availability is the SDK's cached-interstitial check; an exception is logged and
			// reported as false.
			if ( Chartboost.hasInterstitial(INTER_LOCATION) )
				CanDoAd = true;
		} catch (Exception e) {
			Debug("ChartBoost_isVideoAvailable() failed, " + e.getMessage());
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
		boolean CanDoAd = false;
		try
		{
			// Only the caching flag is checked, not whether an ad is cached.
			// InterstitialStarted(1) is reported as soon as showInterstitial returns, and any
			// exception leaves the result false.
			if ( CachingInterAdverts == false )
			{
				Chartboost.showInterstitial(INTER_LOCATION);
				RazorNativeActivity.advertController.InterstitialStarted(1);
				CanDoAd = true;
			}
		}
		catch(Exception e)
		{
		
		}
		return CanDoAd;
	}

	@Override
	public void onDestroy(Activity activity) 
	{
		// ChartBoost
		Chartboost.onDestroy(activity);
	}

	@Override
	public boolean onBackPressed() 
	{
		// ChartBoost
		Debug("ChartBoost_backpressed");
		// Returns the SDK's own result for the back press to the caller.
		return Chartboost.onBackPressed();
	}

	@Override
	public void onPause(Activity activity) 
	{
		// ChartBoost
		Chartboost.onPause(activity);
	}

	@Override
	public void onResume(Activity activity) 
	{
		// ChartBoost
		Debug("ChartBoost onresume");
		Chartboost.onResume(activity);
	}

	@Override
	public void onStart(Activity activity) 
	{
		Debug("ChartBoost onStart");
		Chartboost.onStart(activity);
	}

	@Override
	public void onStop(Activity activity) 
	{
		Chartboost.onStop(activity);
	}

}
