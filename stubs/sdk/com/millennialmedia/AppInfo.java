// Stand-in for the Millennial Media ad SDK: the app's site id (its DCN).
package com.millennialmedia;

public class AppInfo {
	public AppInfo setSiteId(String siteId) { return this; }
}
