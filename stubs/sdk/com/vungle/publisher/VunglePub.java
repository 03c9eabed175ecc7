// Stand-in for the Vungle ad SDK: no network; once initialised an ad is always playable, and a
// played one runs to the end on the main looper.
package com.vungle.publisher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class VunglePub {
	private static final VunglePub instance = new VunglePub();
	private final Handler main = new Handler(Looper.getMainLooper());
	private EventListener[] listeners = new EventListener[0];
	private boolean initialised = false;

	public static VunglePub getInstance() {
		return instance;
	}

	public void init(Context context, String appId) {
		initialised = true;
	}

	public void setEventListeners(EventListener... eventListeners) {
		listeners = eventListeners;
		main.post(new Runnable() { public void run() {
			for (EventListener listener : listeners) listener.onAdPlayableChanged(initialised);
		} });
	}

	public boolean isAdPlayable() {
		return initialised;
	}

	public void playAd(AdConfig config) {
		main.post(new Runnable() { public void run() {
			for (EventListener listener : listeners) {
				if (!initialised) {
					listener.onAdUnavailable("not initialised");
					continue;
				}
				listener.onAdStart();
				listener.onAdEnd(true, false);
			}
		} });
	}

	public void onPause() {}
	public void onResume() {}
}
