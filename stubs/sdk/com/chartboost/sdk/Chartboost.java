// Stand-in for the Chartboost ad SDK: no network; a cached impression is ready at once, and a
// shown one plays to the end on the main looper unless the back key closes it first.
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError.CBImpressionError;

import java.util.HashSet;
import java.util.Set;

public class Chartboost {
	private static final Handler main = new Handler(Looper.getMainLooper());
	private static ChartboostDelegate delegate = new ChartboostDelegate() {};
	private static final Set<String> interstitials = new HashSet<String>();
	private static final Set<String> rewardedVideos = new HashSet<String>();
	private static String showing = null;
	private static boolean showingVideo = false;
	private static boolean paused = false;

	public static void startWithAppId(Activity activity, String appId, String appSignature) {
		interstitials.clear();
		rewardedVideos.clear();
		showing = null;
		paused = false;
	}

	public static void setLoggingLevel(CBLogging.Level level) {}

	public static void setDelegate(ChartboostDelegate newDelegate) {
		delegate = newDelegate;
	}

	public static boolean hasInterstitial(String location) {
		return interstitials.contains(location);
	}

	public static boolean hasRewardedVideo(String location) {
		return rewardedVideos.contains(location);
	}

	/**
	 * Caching always succeeds without fetching anything, and the location counts as cached before
	 * didCacheInterstitial runs; the real SDK fetches the ad first and can fail.
	 */
	public static void cacheInterstitial(final String location) {
		interstitials.add(location);
		main.post(new Runnable() { public void run() { delegate.didCacheInterstitial(location); } });
	}

	public static void cacheRewardedVideo(final String location) {
		rewardedVideos.add(location);
		main.post(new Runnable() { public void run() { delegate.didCacheRewardedVideo(location); } });
	}

	public static void showInterstitial(String location) {
		show(location, interstitials.remove(location), false);
	}

	public static void showRewardedVideo(String location) {
		show(location, rewardedVideos.remove(location) && delegate.shouldDisplayRewardedVideo(location), true);
	}

	private static void show(final String location, boolean ready, final boolean video) {
		if (!ready) {
			main.post(new Runnable() { public void run() {
				if (video) delegate.didFailToLoadRewardedVideo(location, CBImpressionError.NO_AD_FOUND);
				else delegate.didFailToLoadInterstitial(location, CBImpressionError.NO_AD_FOUND);
			} });
			return;
		}
		showing = location;
		showingVideo = video;
		playToEnd();
	}

	private static void playToEnd() {
		// An impression ends on the next main-looper turn, not after its real play time. A pause
		// holds it, and onResume posts the end again.
		main.post(new Runnable() { public void run() { if (!paused) close(true); } });
	}

	private static void close(boolean watched) {
		if (showing == null) return;
		String location = showing;
		showing = null;
		if (showingVideo) {
			if (watched) delegate.didCompleteRewardedVideo(location, 1);
			delegate.didCloseRewardedVideo(location);
			delegate.didDismissRewardedVideo(location);
		} else {
			delegate.didCloseInterstitial(location);
			delegate.didDismissInterstitial(location);
		}
	}

	/** Closes a showing impression early; true when there was one. */
	public static boolean onBackPressed() {
		boolean handled = showing != null;
		close(false);
		return handled;
	}

	public static void onPause(Activity activity) {
		paused = true;
	}

	public static void onResume(Activity activity) {
		paused = false;
		if (showing != null) playToEnd();
	}

	public static void onCreate(Activity activity) {}
	public static void onStart(Activity activity) {}
	public static void onStop(Activity activity) {}
	public static void onDestroy(Activity activity) {}
}
