// Stand-in for the AppLovin ad SDK: shows an ad, which is displayed and hidden on the main looper.
package com.applovin.adview;

import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;

public class AppLovinInterstitialAdDialog {
	private final Handler main = new Handler(Looper.getMainLooper());
	private AppLovinAdDisplayListener listener = null;

	public void setAdDisplayListener(AppLovinAdDisplayListener adDisplayListener) {
		listener = adDisplayListener;
	}

	public void showAndRender(final AppLovinAd ad) {
		main.post(new Runnable() { public void run() { listener.adDisplayed(ad); } });
		main.post(new Runnable() { public void run() { listener.adHidden(ad); } });
	}
}
