// The start: Android's part of launching the game here. It registers the stand-in store for the
// billing intent, launches RazorNativeActivity through its lifecycle and prints the log.
// Run it with: mvn -q test -Dtest=StartRazorNativeActivity
package com.tordeno.dev.host;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import com.tordeno.dev.raz0r.RazorNativeActivity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartRazorNativeActivity {
	@Test
	public void start() {
		ShadowLog.stream = System.out;
		new StandInStore(RuntimeEnvironment.getApplication(), Map.of("gems_100", "0.99", "gems_500", "3.99")).register();
		ActivityController<RazorNativeActivity> launch = Robolectric.buildActivity(RazorNativeActivity.class).setup();
		shadowOf(getMainLooper()).idle();
		System.out.println("started " + RazorNativeActivity.CurrentActivity.getComponentName()
				+ ", billing connected: " + RazorNativeActivity.iapPurchases.IsNowConnected());
		launch.pause().stop().destroy();
	}
}
