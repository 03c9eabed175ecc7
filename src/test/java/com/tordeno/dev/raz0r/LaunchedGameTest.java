package com.tordeno.dev.raz0r;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.tordeno.dev.host.ShadowRazorNativeActivity;
import com.tordeno.dev.host.StandInStore;

import java.util.List;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Launches RazorNativeActivity as Android does and reads what the engine stand-in heard. */
@RunWith(RobolectricTestRunner.class)
public abstract class LaunchedGameTest {
	protected final List<String> heard = ShadowRazorNativeActivity.heard;
	protected ActivityController<RazorNativeActivity> launch;
	protected RazorNativeActivity activity;

	/** Launches the game, with the store registered for the billing intent unless it is null. */
	protected void launch(StandInStore store) {
		if (store != null) {
			store.register();
		}
		launch = Robolectric.buildActivity(RazorNativeActivity.class).setup();
		activity = launch.get();
		idle();
		heard.clear();
	}

	protected static void idle() {
		shadowOf(getMainLooper()).idle();
	}

	/** Idles the main looper until the engine has heard the line, which may come from another thread. */
	protected void awaitHeard(String line) throws InterruptedException {
		for (int i = 0; i < 1000 && !heard.contains(line); i++) {
			idle();
			Thread.sleep(10);
		}
		assertTrue(heard + " lacks " + line, heard.contains(line));
	}
}
