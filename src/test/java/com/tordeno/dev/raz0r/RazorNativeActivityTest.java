/*
 * Checks three things after a launch: the activity is published as CurrentActivity, and its static
 * framelayout is the first child of the content view. It also checks that pressing back finishes
 * the activity when no ad provider takes the press.
 */
package com.tordeno.dev.raz0r;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import org.junit.Test;

public class RazorNativeActivityTest extends LaunchedGameTest {
	@Test
	public void launchShowsTheFrameLayoutAndBackFinishesWhenNoProviderTakesIt() {
		launch(null);
		assertSame(activity, RazorNativeActivity.CurrentActivity);
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertSame(RazorNativeActivity.framelayout, content.getChildAt(0));
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
