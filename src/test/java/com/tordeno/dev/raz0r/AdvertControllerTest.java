/*
 * Exercises AdvertController through a launched RazorNativeActivity. Providers are switched on by
 * their Enable calls and addressed by keys that join an advert type and a provider name. Results
 * are checked through the engine callbacks recorded in heard. The tests cover which keys are
 * supported and the start-then-finish order for every interstitial and video. They also cover
 * custom IDs, refusal before onStart or for unknown keys, and the banner layer's height,
 * visibility and rebuild on rotation. The last test checks that lifecycle and back-press events
 * reach the providers.
 */
package com.tordeno.dev.raz0r;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.jirbo.adcolony.AdColonyV4VCAd;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class AdvertControllerTest extends LaunchedGameTest {
	/**
	 * Each key is eAD_INTER or eAD_VIDEO followed by the provider's eAD_ name, the form every
	 * controller call in these tests takes.
	 */
	static final List<String> INTERSTITIALS = List.of("eAD_INTEReAD_CHARTBOOST", "eAD_INTEReAD_ADMOB", "eAD_INTEReAD_MM", "eAD_INTEReAD_APPLOVIN");
	static final List<String> VIDEOS = List.of("eAD_VIDEOeAD_ADCOLONY", "eAD_VIDEOeAD_VUNGLE", "eAD_VIDEOeAD_CHARTBOOST", "eAD_VIDEOeAD_ADMOB", "eAD_VIDEOeAD_MM", "eAD_VIDEOeAD_APPLOVIN");

	/**
	 * Enables every interstitial and video provider on the controller the activity created, so
	 * tests can then use either that controller or the returned reference.
	 */
	static AdvertController enableAll(RazorNativeActivity activity) {
		AdvertController ads = RazorNativeActivity.advertController;
		ads.EnableChartBoost(activity, "cb-app", "cb-signature");
		ads.EnableAdColony(activity, "ac-app", "ac-zone", "ac-custom");
		ads.EnableVungle(activity, "vungle-app");
		ads.EnableAdMob(activity, "am-inter", "am-video");
		ads.EnableMM(activity, "mm-dcn", "mm-inter", "mm-video");
		ads.EnableAppLovin(activity);
		return ads;
	}

	@Test
	public void registeredProvidersAreSupported() {
		launch(null);
		AdvertController ads = RazorNativeActivity.advertController;
		// Nothing is supported until its provider is enabled.
		assertFalse(ads.IsSupported("eAD_VIDEOeAD_VUNGLE"));
		enableAll(activity);
		for (String key : INTERSTITIALS) assertTrue(key, ads.IsSupported(key));
		for (String key : VIDEOS) assertTrue(key, ads.IsSupported(key));
		// A key for a provider that has no Enable call stays unsupported even after all others are
		// enabled.
		assertFalse(ads.IsSupported("eAD_INTEReAD_AMAZON"));
	}

	@Test
	public void mmWithoutDcnIsSupportedButAnswersFalse() {
		launch(null);
		// A fresh controller rather than the activity's, so it holds only the zone-less MM
		// wrappers; onStart is still called because calls are refused before it.
		AdvertController ads = new AdvertController();
		ads.EnableMM(activity, null, "mm-inter", "mm-video");
		ads.onStart(activity);
		for (String key : List.of("eAD_INTEReAD_MM", "eAD_VIDEOeAD_MM")) {
			assertTrue(ads.IsSupported(key));
			assertFalse(ads.CacheAd(activity, key));
			assertFalse(ads.CanDoAd(activity, key));
			assertFalse(ads.ShowAd(activity, key));
			assertFalse(ads.SetCustomID(activity, key, "player"));
		}
	}

	@Test
	public void interstitialsStartThenFinishWithTheBannerHiddenMeanwhile() {
		launch(null);
		AdvertController ads = enableAll(activity);
		assertTrue(ads.EnableBannerProvider("AM", "am-app", "am-banner"));
		for (String key : INTERSTITIALS) {
			assertTrue(key, ads.CacheAd(activity, key));
			// The idle step between CacheAd and CanDoAd lets the load complete before readiness is
			// asserted.
			idle();
			assertTrue(key, ads.CanDoAd(activity, key));
			heard.clear();
			assertTrue(key, ads.ShowAd(activity, key));
			// Some providers report the start inside ShowAd and others from a queued task; running
			// one main-looper task when nothing was heard covers the second kind.
			if (heard.isEmpty()) shadowOf(getMainLooper()).runOneTask();
			assertEquals(key, List.of("Adverts_InterstitialStarted(1)"), heard);
			// The banner layer must be hidden while an interstitial is up and visible again once
			// it has finished.
			assertEquals(key, View.GONE, ads.bannerlayer.getVisibility());
			idle();
			assertEquals(key, List.of("Adverts_InterstitialStarted(1)", "Adverts_InterstitialFinished(1)"), heard);
			assertEquals(key, View.VISIBLE, ads.bannerlayer.getVisibility());
		}
	}

	@Test
	public void watchedVideosFinishWithOneAndAnAttemptNotShownWithZero() {
		launch(null);
		AdvertController ads = enableAll(activity);
		for (String key : VIDEOS) {
			assertTrue(key, ads.CacheAd(activity, key));
			idle();
			assertTrue(key, ads.CanDoAd(activity, key));
			heard.clear();
			assertTrue(key, ads.ShowAd(activity, key));
			idle();
			// Every video provider is expected to count the full showing as watched, finishing
			// with 1.
			assertEquals(key, List.of("Adverts_VideoStarted(1)", "Adverts_VideoFinished(1)"), heard);
		}
		heard.clear();
		// An AdColony attempt that finishes without the video being shown must report
		// VideoFinished(0).
		new Ads_AdColony(activity, "ac-app", "ac-zone", "").onAdColonyAdAttemptFinished(new AdColonyV4VCAd("ac-zone"));
		assertEquals(List.of("Adverts_VideoFinished(0)"), heard);
	}

	@Test
	public void customIdsAreSetOnEveryProvider() {
		launch(null);
		AdvertController ads = enableAll(activity);
		for (String key : INTERSTITIALS) assertTrue(key, ads.SetCustomID(activity, key, "player-7"));
		for (String key : VIDEOS) assertTrue(key, ads.SetCustomID(activity, key, "player-7"));
	}

	@Test
	public void everyCallIsRefusedBeforeStartAndForAnUnknownKey() {
		// Only onCreate has run here, so the controller exists but has not seen onStart, and every
		// call is refused.
		launch = Robolectric.buildActivity(RazorNativeActivity.class).create();
		activity = launch.get();
		AdvertController ads = enableAll(activity);
		for (String key : VIDEOS) {
			assertFalse(ads.CacheAd(activity, key));
			assertFalse(ads.CanDoAd(activity, key));
			assertFalse(ads.ShowAd(activity, key));
			assertFalse(ads.SetCustomID(activity, key, "player"));
		}
		// After onStart, a known key is served while an unknown one is still refused on every
		// call.
		launch.start();
		assertTrue(ads.CacheAd(activity, "eAD_VIDEOeAD_VUNGLE"));
		assertFalse(ads.CacheAd(activity, "eAD_VIDEOeAD_NOBODY"));
		assertFalse(ads.CanDoAd(activity, "eAD_VIDEOeAD_NOBODY"));
		assertFalse(ads.ShowAd(activity, "eAD_VIDEOeAD_NOBODY"));
		assertFalse(ads.SetCustomID(activity, "eAD_VIDEOeAD_NOBODY", "player"));
	}

	@Test
	public void bannerLayerHasTheComputedHeightAndUnknownProvidersAreRefused() {
		launch(null);
		AdvertController ads = RazorNativeActivity.advertController;
		// Heights are compared in pixels as dp times density, truncated to int; for example, 50 dp
		// at density 2.0 gives 100.
		float density = activity.getResources().getDisplayMetrics().density;
		assertTrue(ads.EnableBannerProvider("AM", "am-app", "am-banner"));
		assertSame(ads.bannerlayer, RazorNativeActivity.framelayout.getChildAt(0));
		assertEquals((int) (50 * density), ads.GetBannerHeight(activity));
		assertEquals(ads.GetBannerHeight(activity), ads.bannerlayer.getLayoutParams().height);

		// Switching provider replaces the banner inside the same layer, so the frame still holds
		// one child and the layer holds one banner.
		assertTrue(ads.EnableBannerProvider("MM", "mm-dcn", "mm-banner"));
		idle();
		assertEquals(1, RazorNativeActivity.framelayout.getChildCount());
		assertEquals(1, ads.bannerlayer.getChildCount());
		assertEquals((int) (50 * density), ads.bannerlayer.getLayoutParams().height);

		// An unknown provider is refused and leaves the current provider, MM, in place.
		assertFalse(ads.EnableBannerProvider("XX", "dcn", "zone"));
		assertEquals("MM", ads.BannerProvider);
	}

	@Test
	public void mmBannerHeightFollowsTheScreenWidth() {
		launch(null);
		AdvertController ads = RazorNativeActivity.advertController;
		float density = activity.getResources().getDisplayMetrics().density;
		// The MM banner height follows the screen width: 500 dp wide gives 60 dp and 800 dp wide
		// gives 90 dp, each scaled by density.
		RuntimeEnvironment.setQualifiers("w500dp-h800dp");
		assertTrue(ads.EnableBannerProvider("MM", "mm-dcn", "mm-banner"));
		assertEquals((int) (60 * density), ads.GetBannerHeight(activity));
		RuntimeEnvironment.setQualifiers("w800dp-h1280dp");
		assertTrue(ads.EnableBannerProvider("MM", "mm-dcn", "mm-banner"));
		assertEquals((int) (90 * density), ads.GetBannerHeight(activity));
	}

	@Test
	public void bannerHidesShowsAndGoesAway() {
		launch(null);
		AdvertController ads = RazorNativeActivity.advertController;
		assertTrue(ads.EnableBannerProvider("AM", "am-app", "am-banner"));
		ads.SetBannerVisibility(activity, false);
		assertEquals(View.GONE, ads.bannerlayer.getVisibility());
		ads.SetBannerVisibility(activity, true);
		assertEquals(View.VISIBLE, ads.bannerlayer.getVisibility());
		// After removal the height reads 0, and a later visibility change must not throw.
		ads.RemoveBanner(activity);
		assertEquals(0, RazorNativeActivity.framelayout.getChildCount());
		assertEquals(0, ads.GetBannerHeight(activity));
		ads.SetBannerVisibility(activity, false);
	}

	@Test
	public void bannerIsRebuiltOnlyWhenTheOrientationChanged() {
		launch(null);
		AdvertController ads = RazorNativeActivity.advertController;
		assertTrue(ads.EnableBannerProvider("AM", "am-app", "am-banner"));
		View portrait = ads.bannerlayer;
		// Same orientation, so the existing layer object must be kept.
		ads.ReSizeBanner();
		assertSame(portrait, ads.bannerlayer);
		// Rotating to landscape builds a new layer, which replaces the old one as the frame's only
		// child and spans the landscape display width.
		RuntimeEnvironment.setQualifiers("+land");
		ads.ReSizeBanner();
		assertNotSame(portrait, ads.bannerlayer);
		assertEquals(1, RazorNativeActivity.framelayout.getChildCount());
		int landscapeWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
		assertEquals(landscapeWidth, ads.bannerlayer.getLayoutParams().width);
	}

	@Test
	public void lifecycleAndBackPressReachTheProviders() {
		launch(null);
		AdvertController ads = enableAll(activity);
		ads.CacheAd(activity, "eAD_INTEReAD_CHARTBOOST");
		ads.CacheAd(activity, "eAD_VIDEOeAD_CHARTBOOST");
		idle();
		assertTrue(ads.ShowAd(activity, "eAD_INTEReAD_CHARTBOOST"));
		launch.pause();
		idle();
		// Only the start is heard across the pause, and the finish arrives after resume, which
		// shows the lifecycle calls reaching the showing Chartboost advert.
		assertEquals(List.of("Adverts_InterstitialStarted(1)"), heard);
		launch.resume();
		idle();
		assertEquals(List.of("Adverts_InterstitialStarted(1)", "Adverts_InterstitialFinished(1)"), heard);

		heard.clear();
		assertTrue(ads.ShowAd(activity, "eAD_VIDEOeAD_CHARTBOOST"));
		// The first back press is taken by the showing video, which finishes unwatched with 0 and
		// leaves the activity open; the second one reaches the activity and finishes it.
		activity.onBackPressed();
		idle();
		assertFalse(activity.isFinishing());
		assertEquals(List.of("Adverts_VideoStarted(1)", "Adverts_VideoFinished(0)"), heard);
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		launch.pause().stop().destroy();
	}
}
