/*
 * Wraps the Vungle publisher SDK as one advert backend behind AdvertController.AdvertBase, playing
 * incentivized videos and reporting their start and end to RazorNativeActivity. When mediated ads
 * are on, the constructor skips SDK setup and vunglePub stays null, so the show, check, pause and
 * resume methods do nothing or return false. CanDoAd asks the SDK whether an ad is playable, and
 * ShowAd then plays one with a config that warns before an early close.
 */
package com.tordeno.dev.raz0r;

import android.app.Activity;

import com.vungle.publisher.AdConfig;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;

public class Ads_Vungle implements AdvertController.AdvertBase
{
	 /**
	  * Set only by onAdEnd, to whether the last view counted as successful.
	  */
	 boolean didcomplete = false;
	 
	 /**
	  * Read only in the failure log of ShowAd.
	  */
	 private String CustomID = "1";
	 private String AppID = "1";
	 
	 private VunglePub vunglePub = null;
	 private Activity mainActivity = null;
	 
	 /**
	  * Bridges SDK callbacks to the native side: a start reports 1, and an end reports 1 for a
	  * successful view or 0 otherwise.
	  */
	 private final EventListener vungleDefaultListener = new EventListener()
	 {
		 @Override
		 public void onAdEnd(final boolean wasSuccessfulView, final boolean wasCallToActionClicked)
		 {
			 didcomplete = wasSuccessfulView;
			 if (didcomplete)
			 {
				 RazorNativeActivity.Debug("onAdEnd completed video");
				 RazorNativeActivity.Adverts_VideoFinished(1);
			 }
			 else
			 {
				 RazorNativeActivity.Debug("onAdEnd failed to complete video");
				 RazorNativeActivity.Adverts_VideoFinished(0);
			 }
		 }

		 @Override
		 public void onAdPlayableChanged(final boolean isAdPlayable)
		 {
			 if (isAdPlayable)
			 {
				 RazorNativeActivity.Debug("onAdPlayableChanged is true");
			 }
			 else
			 {
				 RazorNativeActivity.Debug("onAdPlayableChanged is false");
			 }
		 }

		@Override
		public void onAdStart() 
		{
			RazorNativeActivity.Debug("onAdStart");
			RazorNativeActivity.Adverts_VideoStarted(1);
		}
		
		// Nothing is reported here, so the native side gets no finish event when an ad is
		// unavailable.
		@Override
		public void onAdUnavailable(String reason) {
		}
	 };
	
	public Ads_Vungle(Activity activityReference, String apiID)
	{
		AppID = apiID;
		mainActivity = activityReference;
		
		RazorNativeActivity.Debug("Initing vungle.");

		
		// Initialise Vungle
		if (RazorNativeActivity.MediatedAds)
		{
			RazorNativeActivity.Debug("vungle mediation added");
		}
		else 
		{
		    vunglePub = VunglePub.getInstance();
		    if (vunglePub != null)
		    {
				vunglePub.init(mainActivity, AppID);
				vunglePub.setEventListeners(vungleDefaultListener);
				RazorNativeActivity.Debug("Vungle initialised %s", "VungleDroid/4.1.0");
		    }
		    else
		    {
		    	RazorNativeActivity.Debug("Vungle failed to initialised");
		    }
		}
	}
	

	@Override
	public boolean CacheAd(Activity activityReference)
	{
		// Reports success without caching anything; readiness is checked through CanDoAd.
		return true;
	}

	@Override
	public boolean SetCustomID(Activity activityReference, String customID)
	{
		CustomID = customID;
		return true;
	}

	@Override
	public boolean CanDoAd(Activity activityReference)
	{
		// Starts false, so both a null SDK and a thrown exception yield "cannot show".
		boolean canDo = false;
		if (vunglePub != null)
		{
			try
			{
				canDo = vunglePub.isAdPlayable();
			}
			catch (Exception e)
			{
				RazorNativeActivity.Debug("VunglePub_isVideoAvailable() failed, " + e.getMessage());
			}
		}
		return canDo;
	}

	@Override
	public boolean ShowAd(Activity activityReference)
	{
		if (vunglePub != null)
		{
			try
			{
				final AdConfig overrideConfig = new AdConfig();
				overrideConfig.setIncentivized(true);
				overrideConfig.setIncentivizedCancelDialogTitle("Careful!");
				overrideConfig.setIncentivizedCancelDialogBodyText("If the video isn't completed you won't get your reward! Are you sure you want to close early?");
				overrideConfig.setIncentivizedCancelDialogCloseButtonText("Close");
				overrideConfig.setIncentivizedCancelDialogKeepWatchingButtonText("Keep Watching");				
				// Play a video, passing in the above override
				vunglePub.playAd(overrideConfig);
				// True only means playAd was called; completion arrives later through onAdEnd.
				return true;
			}
			catch (Exception e)
			{
				RazorNativeActivity.Debug("VunglePub_Display(" + CustomID + ") failed, " + e.getMessage());
			}
		}
		
		return false;
	}

	@Override
	public void onDestroy(Activity activityReference)
	{
		
	}

	@Override
	public void onPause(Activity activityReference)
	{
		if (vunglePub != null)
		{
			vunglePub.onPause();
		}
	}

	@Override
	public void onResume(Activity activityReference)
	{
		if (vunglePub != null)
		{
			vunglePub.onResume();
			RazorNativeActivity.Debug("Vungle resumed");
		}
	}

	@Override
	public void onStart(Activity activityReference)
	{
		
	}

	@Override
	public void onStop(Activity activityReference)
	{
		
	}

	@Override
	public boolean onBackPressed()
	{
		// False means this backend never consumes the back press.
		return false;
	}
}
