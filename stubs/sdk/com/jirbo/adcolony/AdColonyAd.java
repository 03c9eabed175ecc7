// Stand-in for the AdColony ad SDK: the outcome of one ad attempt.
package com.jirbo.adcolony;

public class AdColonyAd {
	boolean shown = false;

	public boolean shown() { return shown; }
	/** Nothing cancels an attempt here. */
	public boolean canceled() { return false; }
}
