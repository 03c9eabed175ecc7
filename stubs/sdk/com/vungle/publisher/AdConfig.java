// Stand-in for the Vungle ad SDK: play options. Nothing closes a video early here, so the cancel
// dialog they set up is never shown and they are not kept.
package com.vungle.publisher;

public class AdConfig {
	public void setIncentivized(boolean incentivized) {}
	public void setIncentivizedCancelDialogTitle(String text) {}
	public void setIncentivizedCancelDialogBodyText(String text) {}
	public void setIncentivizedCancelDialogCloseButtonText(String text) {}
	public void setIncentivizedCancelDialogKeepWatchingButtonText(String text) {}
}
