// Stand-in for the Millennial Media ad SDK: no network. Ads can be created only after initialize;
// targeting data is taken but not sent anywhere.
package com.millennialmedia;

import android.app.Activity;

public class MMSDK {
	private static boolean initialized = false;

	public static void initialize(Activity activity) {
		initialized = true;
	}

	static void check() throws MMException {
		if (!initialized) throw new MMException("MMSDK is not initialized");
	}

	public static void setUserData(UserData userData) throws MMException { check(); }
	public static void setAppInfo(AppInfo appInfo) throws MMException { check(); }
}
