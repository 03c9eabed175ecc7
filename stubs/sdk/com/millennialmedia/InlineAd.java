// Stand-in for the Millennial Media ad SDK: no network; a requested banner is a solid View of the
// asked size, added to its container on the main looper, and reported as loaded. It is not
// refreshed.
package com.millennialmedia;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class InlineAd {
	public static class AdSize {
		public static final AdSize BANNER = new AdSize(320, 50);
		public static final AdSize FULL_BANNER = new AdSize(468, 60);
		public static final AdSize LEADERBOARD = new AdSize(728, 90);

		public final int width;
		public final int height;

		private AdSize(int width, int height) {
			this.width = width;
			this.height = height;
		}
	}

	public static class InlineAdMetadata {
		AdSize adSize = AdSize.BANNER;

		public InlineAdMetadata setAdSize(AdSize size) {
			adSize = size;
			return this;
		}

		public InlineAdMetadata setSupportedOrientations(String orientations) { return this; }
	}

	/** Nothing fails here, so no status is ever made. */
	public static class InlineErrorStatus {}

	public interface InlineListener {
		void onAdLeftApplication(InlineAd ad);
		void onClicked(InlineAd ad);
		void onCollapsed(InlineAd ad);
		void onExpanded(InlineAd ad);
		void onRequestFailed(InlineAd ad, InlineErrorStatus errorStatus);
		void onRequestSucceeded(InlineAd ad);
		void onResize(InlineAd ad, int width, int height);
		void onResized(InlineAd ad, int width, int height, boolean toOriginalSize);
	}

	private final Handler main = new Handler(Looper.getMainLooper());
	private final ViewGroup container;
	private InlineListener listener = null;

	private InlineAd(ViewGroup container) {
		this.container = container;
	}

	/**
	 * The placement ID is ignored here, unlike the real SDK, which requests ads for that
	 * placement.
	 */
	public static InlineAd createInstance(String placementId, ViewGroup container) throws MMException {
		MMSDK.check();
		return new InlineAd(container);
	}

	public void setListener(InlineListener inlineListener) { listener = inlineListener; }
	public void setRefreshInterval(int milliseconds) {}

	public void request(final InlineAdMetadata metadata) {
		main.post(new Runnable() { public void run() {
			View ad = new View(container.getContext());
			ad.setBackgroundColor(Color.DKGRAY);
			float density = container.getResources().getDisplayMetrics().density;
			container.addView(ad, new ViewGroup.LayoutParams((int) (metadata.adSize.width * density), (int) (metadata.adSize.height * density)));
			listener.onRequestSucceeded(InlineAd.this);
		} });
	}
}
