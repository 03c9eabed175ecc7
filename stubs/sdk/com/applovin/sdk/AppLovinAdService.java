// Stand-in for the AppLovin ad SDK: every ad asked for is received at once, on the main looper.
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

public class AppLovinAdService {
	private final Handler main = new Handler(Looper.getMainLooper());

	public void loadNextAd(final AppLovinAdLoadListener listener) {
		final AppLovinAd ad = new AppLovinAd();
		main.post(new Runnable() { public void run() { listener.adReceived(ad); } });
	}
}
