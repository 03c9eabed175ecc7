// Stand-in for the AdColony ad SDK: no network; every configured zone has a video ready, and
// availability is announced on the main looper.
package com.jirbo.adcolony;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdColony {
	static final Handler main = new Handler(Looper.getMainLooper());
	static final List<String> zones = new ArrayList<String>();
	private static final List<AdColonyAdAvailabilityListener> availabilityListeners = new ArrayList<AdColonyAdAvailabilityListener>();

	public static void configure(Activity activity, String clientOptions, String appId, String... zoneIds) {
		zones.clear();
		zones.addAll(Arrays.asList(zoneIds));
		availabilityListeners.clear();
		main.post(new Runnable() { public void run() {
			for (AdColonyAdAvailabilityListener listener : availabilityListeners)
				for (String zone : zones) listener.onAdColonyAdAvailabilityChange(true, zone);
		} });
	}

	public static void addAdAvailabilityListener(AdColonyAdAvailabilityListener listener) {
		availabilityListeners.add(listener);
	}

	/**
	 * Empty in this stub, unlike the real AdColony, which keeps this ID for its reward callbacks.
	 */
	public static void setCustomID(String customID) {}
	public static void pause() {}
	public static void resume(Activity activity) {}
}
