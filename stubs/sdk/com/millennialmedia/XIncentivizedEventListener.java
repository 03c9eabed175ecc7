// Stand-in for the Millennial Media ad SDK.
package com.millennialmedia;

public interface XIncentivizedEventListener {
	void onVideoComplete();
}
