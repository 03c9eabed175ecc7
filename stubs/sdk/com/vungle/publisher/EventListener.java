// Stand-in for the Vungle ad SDK.
package com.vungle.publisher;

public interface EventListener {
	void onAdEnd(boolean wasSuccessfulView, boolean wasCallToActionClicked);
	void onAdPlayableChanged(boolean isAdPlayable);
	void onAdStart();
	void onAdUnavailable(String reason);
}
