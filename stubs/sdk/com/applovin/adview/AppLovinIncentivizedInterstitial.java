// Stand-in for the AppLovin ad SDK: an incentivised video, preloaded at once; a shown one plays to
// the end on the main looper.
package com.applovin.adview;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

public class AppLovinIncentivizedInterstitial {
	private final Handler main = new Handler(Looper.getMainLooper());
	private AppLovinAd ad = null;

	public static AppLovinIncentivizedInterstitial create(Context context) {
		return new AppLovinIncentivizedInterstitial();
	}

	public boolean isAdReadyToDisplay() {
		return ad != null;
	}

	public void preload(final AppLovinAdLoadListener listener) {
		// The ad counts as ready as soon as preload returns, before adReceived runs; the real SDK
		// loads it over the network first.
		final AppLovinAd loaded = ad = new AppLovinAd();
		main.post(new Runnable() { public void run() { listener.adReceived(loaded); } });
	}

	public void show(Activity activity, final AppLovinAdVideoPlaybackListener playbackListener, final AppLovinAdDisplayListener displayListener) {
		final AppLovinAd shown = ad;
		if (shown == null) return;
		ad = null;
		main.post(new Runnable() { public void run() { displayListener.adDisplayed(shown); } });
		main.post(new Runnable() { public void run() {
			playbackListener.videoPlaybackEnded(shown, 100, true);
			displayListener.adHidden(shown);
		} });
	}
}
