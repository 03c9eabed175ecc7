// Stand-in for the AdColony ad SDK: a rewarded video in one zone, played to the end on the main
// looper.
package com.jirbo.adcolony;

public class AdColonyV4VCAd extends AdColonyAd {
	private final String zone;
	private AdColonyAdListener listener = null;

	public AdColonyV4VCAd(String zone) {
		this.zone = zone;
	}

	public boolean isReady() {
		return !shown && AdColony.zones.contains(zone);
	}

	public AdColonyV4VCAd withListener(AdColonyAdListener listener) {
		this.listener = listener;
		return this;
	}

	public void show() {
		final boolean ready = isReady();
		shown = ready;
		AdColony.main.post(new Runnable() { public void run() {
			if (listener == null) return;
			if (ready) listener.onAdColonyAdStarted(AdColonyV4VCAd.this);
			listener.onAdColonyAdAttemptFinished(AdColonyV4VCAd.this);
		} });
	}
}
