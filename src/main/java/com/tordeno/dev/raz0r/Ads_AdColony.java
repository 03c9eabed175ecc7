/*
 * Wraps the AdColony SDK as a rewarded-video source behind AdvertController.AdvertBase. The
 * constructor configures the SDK and registers for availability changes. CacheAd creates one
 * pending V4VC ad for the zone, and ShowAd plays it once it reports ready. The attempt-finished
 * callback clears that ad, reports the outcome to RazorNativeActivity.advertController and at once
 * creates the next one. Pause and resume reach the SDK only after configuration has run.
 */
package com.tordeno.dev.raz0r;

import android.app.Activity;

import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyAd;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyV4VCAd;

public class Ads_AdColony implements AdColonyAdAvailabilityListener, AdColonyAdListener, AdvertController.AdvertBase {
	private final String AdColonyAppID ;
	private final String AdColonyZoneID ;
	private Activity mainActivity = null;
	/**
	 * The single pending ad; null means no request is outstanding, and CacheAd builds a new one
	 * only in that case.
	 */
	private AdColonyV4VCAd currentAdColonyAd = null;
	/**
	 * Set at the end of the constructor; onPause and onResume skip the SDK calls while it is
	 * false.
	 */
	private boolean AdColonyRunning = false;
	private String CustomID = "";

	public Ads_AdColony(Activity activity,String AdColonyAppID,String AdColonyZoneID,String CustomID)
	{
		mainActivity=activity;												
		this.AdColonyAppID = AdColonyAppID;
		this.AdColonyZoneID = AdColonyZoneID;
		this.CustomID = CustomID;
		AdColony.configure(mainActivity, "version=1.0,store:google", this.AdColonyAppID, this.AdColonyZoneID);
		AdColony.addAdAvailabilityListener(this);
		AdColony.setCustomID(this.CustomID);
		AdColonyRunning = true;
		RazorNativeActivity.Debug("AdColony video configured.");
	}

	@Override
	public boolean CacheAd(Activity activity) {
		// Repeated calls reuse the existing ad object, so at most one request is pending; the
		// result is true either way.
		if ( currentAdColonyAd==null ) {
			RazorNativeActivity.Debug("Starting new AdColony cache request.");
			currentAdColonyAd = new AdColonyV4VCAd(AdColonyZoneID);
		}
		else {
			RazorNativeActivity.Debug("AdColony already caching ad.");
		}
		return true;
	}

	@Override
	public boolean CanDoAd(Activity activity) {
		boolean currentAdColonyAdOK = false;
		try {
			if ( currentAdColonyAd != null ) {
				// isReady may throw; any exception is logged and the method reports false.
				currentAdColonyAdOK = currentAdColonyAd.isReady();
			}
		} catch (Exception e) {
			RazorNativeActivity.Debug("AdColony:FAILED" + e.getMessage());
		}
		return currentAdColonyAdOK;
	}

	@Override
	public boolean SetCustomID(Activity activity, String newCustomID) {
		boolean result = false;
		CustomID = newCustomID;
		try {
			AdColony.setCustomID(CustomID);
			result = true;
		} catch (Exception e) {
			RazorNativeActivity.Debug("AdColony:SetCustomID failed - " + e.toString() );
		}
		return result;
	}

	@Override
	public boolean ShowAd(Activity activity) 
	{
		boolean result = false;
		if ( currentAdColonyAd!= null && currentAdColonyAd.isReady() )
		{
			RazorNativeActivity.Debug("AdColony:SHOWING AD");
			// Re-applies the stored ID so a value changed through SetCustomID is in force for this
			// viewing.
			AdColony.setCustomID(CustomID);
			// The listener is attached before show so this object receives the started and
			// attempt-finished callbacks.
			currentAdColonyAd.withListener(this);
			currentAdColonyAd.show();
			result = true;
		}
		return result;
	}

	@Override
	public void onAdColonyAdAttemptFinished(AdColonyAd ad) {
		RazorNativeActivity.Debug("onAdColonyAdAttemptFinished %s", ad.toString());
		// Cleared first so the CacheAd call at the end builds a fresh ad instead of reusing the
		// spent one.
		currentAdColonyAd = null;
		// Only a shown, uncanceled ad reports 1; a canceled or never-shown attempt reports 0.
		if(ad.shown() && !ad.canceled())
		{
			// Completed...
			RazorNativeActivity.advertController.VideoFinished(1);
		}
		else
		{
			// Aborted
			RazorNativeActivity.advertController.VideoFinished(0);
		}
		// CACHE_AD
		CacheAd(mainActivity);
	}

	@Override
	public void onAdColonyAdAvailabilityChange(boolean available, String zone_id) {
		// Runs on the UI thread and only logs, when the zone has no ad.
		mainActivity.runOnUiThread( new Runnable() { public void run() { if(available)
		{
			// Nothing to do; the next request is made once the current ad has been attempted.
		}
		else
			RazorNativeActivity.Debug("onAdColonyAdAvailabilityChange: %s", "SORRY NO AD");
		} } );
	}

	@Override
	public void onAdColonyAdStarted(AdColonyAd ad) {
		RazorNativeActivity.Debug("onAdColonyAdStarted %s", ad.toString());
		RazorNativeActivity.advertController.VideoStarted(1);
	}

	@Override
	public void onDestroy(Activity activity) {
	}

	@Override
	public boolean onBackPressed() {
		return false;
	}

	@Override
	public void onPause(Activity activity) {
		// Adcolony pause
		if ( AdColonyRunning )
		{
			try 
			{
				AdColony.pause();
			} catch (Exception e) {
				RazorNativeActivity.Debug("AdColony.pause() failed %s", e.getMessage());
			}
		}
	}

	@Override
	public void onResume(Activity activity) {
		// Adcolony resume
		if ( AdColonyRunning )
		{
			AdColony.resume(mainActivity);
		}
	}

	@Override
	public void onStart(Activity activity) {
	}

	@Override
	public void onStop(Activity activity) {
	}
}
