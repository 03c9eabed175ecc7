/*
 * Keeps a registry of interstitial and video ad providers plus one banner view, and forwards the
 * engine's requests and the activity lifecycle to them. The Enable methods fill AdvertProviders
 * under keys made by joining an ad type and a provider string, such as "eAD_VIDEO"+"eAD_ADMOB".
 * CacheAd, ShowAd, CanDoAd and SetCustomID look the given key up directly and act only once
 * onStart has set AdvertsReady. Providers report back through InterstitialStarted/Finished and
 * VideoStarted/Finished, which pass the event to the native side. The banner path runs
 * EnableBannerProvider, then CreateBannerLayer, then ComputeBannerHeight, which share the size
 * fields, and RemoveBanner tears the banner down on the UI thread.
 */
package com.tordeno.dev.raz0r;

import static com.tordeno.dev.raz0r.RazorNativeActivity.AOLID;
import static com.tordeno.dev.raz0r.RazorNativeActivity.Adverts_InterstitialFinished;
import static com.tordeno.dev.raz0r.RazorNativeActivity.Adverts_InterstitialStarted;
import static com.tordeno.dev.raz0r.RazorNativeActivity.Adverts_VideoFinished;
import static com.tordeno.dev.raz0r.RazorNativeActivity.Adverts_VideoStarted;
import static com.tordeno.dev.raz0r.RazorNativeActivity.CurrentActivity;
import static com.tordeno.dev.raz0r.RazorNativeActivity.Debug;
import static com.tordeno.dev.raz0r.RazorNativeActivity.framelayout;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.applovin.sdk.AppLovinSdk;
import com.google.ads.mediation.nexage.NexageAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.millennialmedia.AppInfo;
import com.millennialmedia.InlineAd;
import com.millennialmedia.MMException;
import com.millennialmedia.MMLog;
import com.millennialmedia.MMSDK;
import com.millennialmedia.UserData;

import java.util.GregorianCalendar;
import java.util.HashMap;

public class AdvertController
{
			/**
			 * Stays false until onStart has run, so the four request methods below return false
			 * before the activity has started.
			 */
			private boolean AdvertsReady=false;

			// banner ad
			AdView adView=null;
			private Activity ctx=null;
			FrameLayout parent=null;
			LinearLayout bannerlayer;
			String BannerProvider=null;
			String AdAppID=null;
			String ZoneID=null;
			/**
			 * Sizes cached by ComputeBannerHeight. GetBannerHeight returns BannerHeightInPixels,
			 * and ReSizeBanner compares the stored screen sizes with the current display to detect
			 * a rotation.
			 */
			private int BannerHeightInDIP=0;
			private int BannerHeightInPixels=0;
			private int BannerWidthInPixels=0;
			private int ScreenHeightInPixels=0;
			private int ScreenWidthInPixels=0;
			/**
			 * Chosen by ComputeBannerHeight, and only the one matching BannerProvider is set for a
			 * given banner; DoMMBannerRequest reads mm_adsize.
			 */
			private AdSize admob_adsize;
			private InlineAd.AdSize mm_adsize;

			/**
			 * Guards InitMMSDK so the SDK setup runs at most once after it succeeds; both the MM
			 * banner path and EnableMM call it.
			 */
			private boolean MMSDKInitialised=false;
			private InlineAd mmbanner=null;

			/**
			 * Keyed by ad type plus provider string. A later put with the same key replaces the
			 * earlier provider, and a HashMap gives no fixed order to the lifecycle loops below.
			 */
			private HashMap<String,AdvertBase> AdvertProviders=new HashMap<String, AdvertBase>();

			/**
			 * One interstitial or video provider. Results reach the engine through the
			 * controller's InterstitialStarted/Finished and VideoStarted/Finished.
			 */
			public interface AdvertBase
			{
				boolean CacheAd(Activity activity);
				boolean CanDoAd(Activity activity);
				boolean SetCustomID(Activity activity, String customID);
				boolean ShowAd(Activity activity);
				// A provider whose SDK has no lifecycle or back key handling keeps these.
				default void onDestroy(Activity activity) {}
				default boolean onBackPressed() { return false; }
				default void onPause(Activity activity) {}
				default void onResume(Activity activity) {}
				default void onStart(Activity activity) {}
				default void onStop(Activity activity) {}
			}

			AdvertController()
			{
			}
			
			/**
			 * Creates an InlineAd inside bannerlayer for ZoneID and requests an ad sized by
			 * mm_adsize, so CreateBannerLayer, which computes mm_adsize, must have run first. If
			 * createInstance throws, the method returns with mmbanner left null and no request
			 * made.
			 */
			public void DoMMBannerRequest()
			{
				mmbanner=null;
				try {
					mmbanner = InlineAd.createInstance(ZoneID, bannerlayer);
				} catch (MMException e) {
					return;
				}
				if(mmbanner!=null)
				{
					mmbanner.setListener(new InlineAd.InlineListener()
                	{
                		@Override
                		public void onAdLeftApplication(InlineAd ad) {
                			Debug ("Inline Ad left application.");
                		}
                		@Override
                		public void onClicked(InlineAd arg0) {
                			Debug( "Inline Ad clicked.");
                		}
                		@Override
                		public void onCollapsed(InlineAd arg0) {
                			Debug ("Inline Ad collapsed.");
                		}
                		@Override
                		public void onExpanded(InlineAd ad) {
                			Debug ("Inline Ad expanded.");
                		}
                		
                		@Override
                		public void onRequestFailed(InlineAd ad,InlineAd.InlineErrorStatus errorStatus) {
                			Debug ("%s",errorStatus.toString());
                		}

                		@Override
                		public void onRequestSucceeded(InlineAd arg0) 
                		{
                			Debug( "Inline Ad loaded");
                			// The layer is made visible only once an ad has loaded; a failed
                			// request just logs its error status.
                			bannerlayer.setVisibility(View.VISIBLE);
                		}
                		
                		@Override
                		public void onResize(InlineAd ad, int width, int height) {
                			Debug ("Inline Ad starting resize.");
                		}
                		@Override
                		public void onResized(InlineAd ad, int width, int height, boolean toOriginalSize) {
                			Debug ("***Inline Ad resized.");
                			
                		}
                		
                		
                	});                            	
					// The interval is in milliseconds, so the SDK refreshes the banner every 30
					// seconds.
					mmbanner.setRefreshInterval(30000);
                            
                	// Configure the size of the inline ad.                            
                    // Size was chosen by ComputeBannerHeight from the screen width in DIP.
                    InlineAd.InlineAdMetadata Metadatainstance=new InlineAd.InlineAdMetadata().setAdSize(mm_adsize);
                    Metadatainstance.setSupportedOrientations("portrait,landscape");
                	Debug("MM Inline ad requested %d,%d DIP",mm_adsize.width,mm_adsize.height);                                     
        			 mmbanner.request(Metadatainstance);
				}
			}
			
			/**
			 * Returns null and logs when nothing was registered under this key; callers then treat
			 * the ad as unsupported.
			 */
			private AdvertBase FindAdvertProvider(String provider)
			{
				AdvertBase Provider=AdvertProviders.get(provider);
				if(Provider==null)
				{
					Debug("FindAdvertProvider(%s) failed",provider);
				}
				return (Provider);
			}
			
			/**
			 * Returns false without touching any provider when adverts are not ready or the key is
			 * unknown; otherwise it returns the provider's own result.
			 */
			boolean CacheAd(Activity act,String provider)
			{
				boolean cached=false;
				if(AdvertsReady)
				{
					AdvertBase Provider=FindAdvertProvider(provider);
					if(Provider!=null)
					{
						Debug("AdvertController.CacheAd(%s)",provider);
						cached=Provider.CacheAd(act);
					}
				}
				return(cached);
			}
			
			boolean SetCustomID(Activity act,String provider,String CustomID)
			{
				boolean set=false;
				if(AdvertsReady)
				{
					AdvertBase Provider=FindAdvertProvider(provider);
					if(Provider!=null)
					{
						Debug("AdvertController.SetCustomID(%s,%s)",provider,CustomID);
						set=Provider.SetCustomID(act,CustomID);
					}
				}
				else
				{
					Debug("AdvertController.SetCustomID(%s,%s) - Adverts not ready", provider, CustomID);
				}
				return(set);
			}
			
			boolean ShowAd(Activity act,String provider)
			{
				boolean Shown=false;
				if(AdvertsReady)
				{
					AdvertBase Provider=FindAdvertProvider(provider);
					if(Provider!=null)
					{
						Debug("AdvertController.ShowAd(%s)",provider);
						Shown=Provider.ShowAd(act);
					}
				}
				else
				{
					Debug("AdvertController.ShowAd(%s) - Adverts not ready", provider);
				}
				return(Shown);
			}

				
			boolean CanDoAd(Activity act,String provider)
			{
				boolean CanShow=false;
				if(AdvertsReady)
				{
					AdvertBase Provider=FindAdvertProvider(provider);
					if(Provider!=null)
					{
						CanShow=Provider.CanDoAd(act);
					}
				}
				else
				{
					Debug("AdvertController.CanDoAd(%s) - Adverts not ready", provider);
				}
				return (CanShow);
			}

			// methods to pass to InterstialAdvert object(s)
			public void InterstitialStarted(int intertype)
			{
				// Hiding the banner first keeps it off screen while the interstitial covers the
				// activity, and InterstitialFinished brings it back. The video events leave the
				// banner as it is.
				SetBannerVisibility(CurrentActivity,false);
				Adverts_InterstitialStarted(intertype);
			}

			public void InterstitialFinished(int intertype)
			{
				SetBannerVisibility(CurrentActivity,true);
				Adverts_InterstitialFinished(intertype);
			}

			public void VideoStarted(int intertype)
			{
				Adverts_VideoStarted(intertype);
			}

			public void VideoFinished(int intertype)
			{
				Adverts_VideoFinished(intertype);
			}

			boolean IsSupported(String provider)
			{
				return FindAdvertProvider(provider)!=null;
			}
			
			
			/**
			 * Every provider is asked, with no early exit, so all of them see the key press; the
			 * result is true if any one of them handled it.
			 */
			boolean onBackPressed()
			{
				boolean HandledBack=false;
				for (AdvertBase d : AdvertProviders.values())
				{
					if(d.onBackPressed())
					{
						HandledBack=true;
					}
				}
				return (HandledBack);
			}

			void onStart(Activity act)
			{
				for (AdvertBase d : AdvertProviders.values())
				{
					d.onStart(act);
				}
				// Set only after the providers have had onStart, so requests can reach them only
				// from then on. Nothing here sets it back to false.
				AdvertsReady=true;
			}

			void onPause(Activity act)
			{
				for (AdvertBase d : AdvertProviders.values())
				{
					d.onPause(act);
				}
			}

			void onResume(Activity act)
			{
				for (AdvertBase d : AdvertProviders.values())
				{
					d.onResume(act);
				}
			}

			void onStop(Activity act)
			{
				for (AdvertBase d : AdvertProviders.values())
				{
					d.onStop(act);
				}
			}

			void onDestroy(Activity act)
			{
				for (AdvertBase d : AdvertProviders.values())
				{
					d.onDestroy(act);
				}
			}

			// Re-creates the banner when the screen orientation has changed since it was laid out
			public void ReSizeBanner()
			{
				// Orientation is judged by comparing width with height. The old orientation comes
				// from the screen sizes stored by the last ComputeBannerHeight, and the new one
				// from the current display. For example, 1080x1920 stored and 1920x1080 now means
				// portrait to landscape, so the banner is rebuilt.
				if(bannerlayer!=null)
				{
					Activity act=CurrentActivity;
					boolean wasPortrait=ScreenWidthInPixels<ScreenHeightInPixels;
					Display display = act.getWindowManager().getDefaultDisplay();
					DisplayMetrics metrics = new DisplayMetrics();
					display.getMetrics(metrics);
					boolean isPortrait=metrics.widthPixels<metrics.heightPixels;
					Debug("%d %d now %d %d",BannerWidthInPixels,BannerHeightInPixels,metrics.widthPixels,metrics.heightPixels);
					if(wasPortrait==isPortrait)
					{
						Debug("Banner same orientation, returning.");
					}
					else
					{
						Debug("Banner different orientation, changing.");
						// This refreshes the stored screen sizes at once. The rebuild creates
						// views, so EnableBannerProvider is posted to the UI thread with the
						// provider, app ID and zone saved when the banner was first enabled.
						ComputeBannerHeight(act);
						act.runOnUiThread(new Runnable() {
							public void run() {
								EnableBannerProvider(BannerProvider,AdAppID,ZoneID);
							}
						});
					}
				}
			}

			/**
			 * Runs on the UI thread because it detaches views. Clearing bannerlayer and
			 * BannerProvider at the end makes GetBannerHeight return 0, SetBannerVisibility do
			 * nothing and ReSizeBanner skip, until a banner is enabled again.
			 */
			public void RemoveBanner(Activity act) 
			{
				Debug("Removing ad.");
				
				act.runOnUiThread(new Runnable() {
				
					public void run() {
						if("MM".equals(BannerProvider)) {
							if (bannerlayer !=null) {
								bannerlayer.removeAllViews();
							}
						}						
						if("AM".equals(BannerProvider)) {
							if (adView!=null) {
								adView.setVisibility(View.GONE);
								bannerlayer.removeView(adView);
								adView = null;
							}
						}
						if (bannerlayer !=null) {
							parent.removeView(bannerlayer);
						}
						bannerlayer=null;
						BannerProvider=null;
						}
				});
			}

			/**
			 * The BannerProvider check runs on the calling thread, while the view change is posted
			 * to the UI thread. GONE, unlike INVISIBLE, also gives the layer's space back to the
			 * layout.
			 */
			public void SetBannerVisibility(Activity act,final boolean visible) {
				if(visible) {
					Debug("Setting banner to VISIBLE.");
				}else {
					Debug("Setting banner to HIDDEN.");
				}				
				if (BannerProvider != null) {
					act.runOnUiThread(new Runnable() {
						public void run() {
							if(visible) {
								bannerlayer.setVisibility(View.VISIBLE);
							}else {
								bannerlayer.setVisibility(View.GONE);
							}							
						}
					});
				}
			}
			/**
			 * With a null DCN both MM entries are still registered, built with no activity or zone
			 * and without initialising the SDK. With a DCN the SDK is initialised and only the
			 * zones passed as non-null are registered.
			 */
			public void EnableMM(Activity act,String DCN,String InterstialZoneID,String VideoZoneID)
			{
				AdvertBase MMInter=null;			
				// Millenial Media init
				if(DCN==null)
				{
					MMInter= new Ads_MM(null,null,false);
					AdvertProviders.put("eAD_INTER"+"eAD_MM",MMInter);					
					MMInter= new Ads_MM(null,null,true);
					AdvertProviders.put("eAD_VIDEO"+"eAD_MM",MMInter);
				}
				else
				{
					InitMMSDK(act,DCN);

					if(InterstialZoneID!=null)
					{
						MMInter= new Ads_MM(act,InterstialZoneID,false);
						AdvertProviders.put("eAD_INTER"+"eAD_MM",MMInter);
					}
					if(VideoZoneID!=null)
					{
						MMInter= new Ads_MM(act,VideoZoneID,true);
						AdvertProviders.put("eAD_VIDEO"+"eAD_MM",MMInter);
					}
				}
			}

			public void EnableAppLovin(Activity act)
			{
				AdvertBase LovinInter=null;			

				// AppLovin init
				try
				{
					// Any exception from the SDK or from the constructors is logged and skips the
					// rest. If the video constructor throws, the interstitial entry already put
					// stays registered.
					AppLovinSdk.initializeSdk(act);
					LovinInter= new Ads_AppLovin_INTER(act);
					AdvertProviders.put("eAD_INTER"+"eAD_APPLOVIN",LovinInter);
					LovinInter= new Ads_AppLovin_VIDEO(act);
					AdvertProviders.put("eAD_VIDEO"+"eAD_APPLOVIN",LovinInter);
				}
				catch(Exception e)
				{
					Debug("App lovin failed to start "+e.getMessage());
				}
			}

			public void EnableVungle(Activity act,String DCN)
			{
				AdvertBase Inter=null;			

				// Vungle init
				Inter= new Ads_Vungle(act,DCN);
				AdvertProviders.put("eAD_VIDEO"+"eAD_VUNGLE",Inter);
			}

			public void EnableAdColony(Activity act,String DCN,String Zone1,String Zone2)
			{
				// Below API 14 nothing is registered under this key here, so IsSupported returns
				// false for it.
				if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.ICE_CREAM_SANDWICH)
				{
					AdvertBase AdColonyInter=null;			

					// AdColony init
					AdColonyInter= new Ads_AdColony(act,DCN,Zone1,Zone2);
					AdvertProviders.put("eAD_VIDEO"+"eAD_ADCOLONY",AdColonyInter);
				}
			}

			/**
			 * Must run on the UI thread, as it creates views. BannerProvider is stored before
			 * CreateBannerLayer because ComputeBannerHeight branches on it. Returns false, leaving
			 * the current banner untouched, for an unknown provider or for an API level below the
			 * one that provider needs: 13 for AM, 16 for MM.
			 */
			public boolean EnableBannerProvider(String provider,String DCN,String ZoneID)
			{
				boolean done=true;
				Debug("Adding banner %s", provider);
				Activity act=CurrentActivity; 

				if(provider.equals("AM"))
				{
					if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB_MR2)
					{
						Debug("Adding ADMOB banner with ID %s",ZoneID);
						BannerProvider=provider;
						AdAppID=DCN;
						this.ZoneID=ZoneID;
						CreateBannerLayer(act);
						adView = new AdView(act);									
						adView.setAdSize(AdSize.SMART_BANNER);
						Debug("Added banner with size dip:%d,%d pix:%d,%d",
								AdSize.SMART_BANNER.getWidth(),
								AdSize.SMART_BANNER.getHeight(),
								AdSize.SMART_BANNER.getWidthInPixels(act),
								AdSize.SMART_BANNER.getHeightInPixels(act)		
								);					 
						adView.setAdUnitId(ZoneID);
						
						Bundle extras = new Bundle();
						extras.putString("dcn", AOLID); 
						Debug("Added banner size id :%s:",AOLID);
						AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(NexageAdapter.class,extras).setGender(AdRequest.GENDER_FEMALE).setBirthday(new GregorianCalendar(1970,GregorianCalendar.JANUARY,1).getTime()).build();
						
						adView.loadAd(adRequest);
						RelativeLayout.LayoutParams  bannerparams = new RelativeLayout.LayoutParams(
								RelativeLayout.LayoutParams.MATCH_PARENT,
								RelativeLayout.LayoutParams.MATCH_PARENT);
						bannerlayer.addView(adView,bannerparams); // Add it
						adView.setVisibility(View.VISIBLE);
					}
					else
					{
						done=false;
					}
				}
				else
				if(provider.equals("MM"))
				{
					if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
					{
						Debug("Adding MM banner");
						BannerProvider=provider;
						AdAppID=DCN;
						this.ZoneID=ZoneID;
						CreateBannerLayer(act);
						InitMMSDK(act,DCN);
						DoMMBannerRequest();                                            
					}
					else
					{
						done=false;
					}
				}
				else
				{
					done=false;			
				}
				return(done);
			}

			/**
			 * Returns the pixel height cached by the last ComputeBannerHeight. It returns 0 below
			 * API 13 or when no banner layer exists.
			 */
			public int GetBannerHeight(Activity act)
			{
				int BannerHeight=0;
				if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB_MR2)
				{
					if(bannerlayer!=null)
					{
						BannerHeight=BannerHeightInPixels;
					}
				}
				return(BannerHeight);
			}

			/**
			 * Needs BannerProvider to be set, as it calls equals on it. For MM the size follows
			 * the screen width in DIP: a 1080-pixel-wide screen at density 3.0 is 360 DIP, below
			 * 468, so it gets BANNER at 50 DIP, which is 150 by 1080 pixels. At 728 DIP or wider
			 * it gets LEADERBOARD at 90 DIP. Any other provider takes SMART_BANNER's pixel sizes
			 * and derives the DIP height from them.
			 */
			public void ComputeBannerHeight(Activity act)
			{
				Display display = act.getWindowManager().getDefaultDisplay();
				DisplayMetrics metrics = new DisplayMetrics();
				display.getMetrics(metrics);
				float density = act.getResources().getDisplayMetrics().density;
				float dpWidth = metrics.widthPixels / density;
				int widthInPixels=0;
				int heightInPixels=0;
				ScreenHeightInPixels = metrics.heightPixels;
				ScreenWidthInPixels = metrics.widthPixels;
				// The cast truncates, so a width of 727.9 DIP counts as 727 and stays below the
				// leaderboard size.
				int widthInDips = (int)dpWidth;
				if (BannerProvider.equals("MM")) {    			                
					if (widthInDips >= 728) {
						mm_adsize = InlineAd.AdSize.LEADERBOARD;
						BannerHeightInDIP=90;                	
					} else if ( widthInDips >= 468) {
						mm_adsize = InlineAd.AdSize.FULL_BANNER;
						BannerHeightInDIP=60;                	
					} else {
						mm_adsize = InlineAd.AdSize.BANNER;
						BannerHeightInDIP=50;                	
					}                                    
					heightInPixels = (int)(BannerHeightInDIP * density);
					widthInPixels = metrics.widthPixels;
				} else {    			                    
					admob_adsize = AdSize.SMART_BANNER;
					heightInPixels=admob_adsize.getHeightInPixels(act);
					widthInPixels=admob_adsize.getWidthInPixels(act);
					BannerHeightInDIP=(int)(heightInPixels/density);
				}
				BannerWidthInPixels=widthInPixels;
				BannerHeightInPixels=heightInPixels;
			}

			/**
			 * Any previous layer is detached from the parent it was added to before parent is
			 * switched to the shared framelayout. The new layer is sized by ComputeBannerHeight,
			 * so that call has to come before the LayoutParams are built.
			 */
			public void CreateBannerLayer(Activity act)
			{
				if(bannerlayer!=null)
				{
					bannerlayer.removeAllViews();
					parent.removeView(bannerlayer);
				}
				bannerlayer=null;
				parent=framelayout;
				bannerlayer=new LinearLayout(act);
				bannerlayer.setBackgroundColor(Color.TRANSPARENT);
				bannerlayer.setOrientation(LinearLayout.VERTICAL);
				bannerlayer.setGravity(Gravity.CENTER);
				ComputeBannerHeight(act);
				ViewGroup.LayoutParams  lp = new ViewGroup.LayoutParams(
		                BannerWidthInPixels,
		                BannerHeightInPixels);
				parent.addView(bannerlayer,lp);
				float density = act.getResources().getDisplayMetrics().density;                
				Debug("Banner layer created %d,%d (pixels) or %d,%d (DIP)",
		                BannerWidthInPixels,
		                BannerHeightInPixels,
		                (int)(BannerWidthInPixels/density),
		                (int)(BannerHeightInPixels/density)
		                );
			}

			/**
			 * MMSDKInitialised is set only when initialize does not throw IllegalStateException,
			 * so a failed start is retried on the next call. Failures of setUserData or setAppInfo
			 * are only logged and still count as initialised. After a successful setup the calling
			 * thread sleeps for one second.
			 */
			public void InitMMSDK(Activity act,String DCN)
			{
				if(!MMSDKInitialised)
				{
					// try init sdk
					try 
					{
						MMSDK.initialize(act);
						// enable MM verbose mode
						MMLog.setLogLevel(Log.VERBOSE);
						// set the user data
						UserData userData = new UserData().setAge(50).setGender(UserData.Gender.FEMALE);
						try 
						{
							MMSDK.setUserData(userData);
						} 
						catch (MMException e) 
						{
							Debug("Failed to init MM");	
						}
						// set the ad data - SITE ID is our DCN
						AppInfo appInfo = new AppInfo();
						appInfo.setSiteId(DCN);
						try 
						{
							MMSDK.setAppInfo(appInfo);
						} 
						catch (MMException e) 
						{
							Debug("Failed to set app info MM");	
						}                                
						Debug("MM DCN IS : %s",DCN);	                                
						MMSDKInitialised=true;
						try 
						{
							Thread.sleep(1000);
						} 
						catch (InterruptedException e) 
						{
						}

					} 
					catch (IllegalStateException e) 
					{
						Debug("FAILED TO INIT MM");	
					}
				}				
			}

			public void EnableAdMob(Activity act,String InterstialZoneID,String VideoZoneID)
			{
				// Below API 13 no entries are registered here; above it, only the zones passed as
				// non-null are registered.
				if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB_MR2)
				{
					AdvertBase AdMobInter=null;

					Debug("Adding admobs");
					if(InterstialZoneID!=null)
					{
						AdMobInter= new Ads_AdMob_INTER(act,InterstialZoneID,false);
						AdvertProviders.put("eAD_INTER"+"eAD_ADMOB",AdMobInter);
					}
					if(VideoZoneID!=null)
					{
						Debug("Adding admobs viud");
						AdMobInter= new Ads_AdMob_VIDEO(act,VideoZoneID);
						AdvertProviders.put("eAD_VIDEO"+"eAD_ADMOB",AdMobInter);
					}
				}
			}

			public void EnableChartBoost(Activity act,String DCN,String SecurityID)
			{
				AdvertBase ChartBoostInter=null;			

				// Chart Boost init
				Debug("Adding chartboost...");
				// One Ads_ChartBoost object serves the interstitial key, and the video key maps to
				// the VideoAdverts member of that same object.
				ChartBoostInter= new Ads_ChartBoost(act,DCN,SecurityID);
				AdvertProviders.put("eAD_INTER"+"eAD_CHARTBOOST",ChartBoostInter);
				ChartBoostInter=((Ads_ChartBoost) ChartBoostInter).VideoAdverts;
				AdvertProviders.put("eAD_VIDEO"+"eAD_CHARTBOOST",ChartBoostInter);            
			}

			public void EnableAmazon(Activity act,String AppID)
			{
			}
			
		}
