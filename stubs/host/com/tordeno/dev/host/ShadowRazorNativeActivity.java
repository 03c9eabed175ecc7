// Stand-in for the native engine: it answers RazorNativeActivity's native callbacks by printing
// each call as one line ("engine: Adverts_VideoFinished(1)") and keeping it in order, so a run or
// a test can read what the engine heard. It grants every completed purchase.
package com.tordeno.dev.host;

import com.tordeno.dev.raz0r.RazorNativeActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(RazorNativeActivity.class)
public class ShadowRazorNativeActivity extends ShadowNativeActivity {
	/** What the engine heard, oldest first. Callbacks come from worker threads too. */
	public static final List<String> heard = new CopyOnWriteArrayList<String>();

	static void hear(String callback, Object... args) {
		List<String> values = new ArrayList<String>();
		for (Object arg : args) values.add(String.valueOf(arg));
		String line = callback + "(" + String.join(", ", values) + ")";
		System.out.println("engine: " + line);
		heard.add(line);
	}

	@Implementation
	public static void Adverts_InterstitialStarted(int intertype) { hear("Adverts_InterstitialStarted", intertype); }

	@Implementation
	public static void Adverts_InterstitialFinished(int intertype) { hear("Adverts_InterstitialFinished", intertype); }

	@Implementation
	public static void Adverts_VideoStarted(int intertype) { hear("Adverts_VideoStarted", intertype); }

	@Implementation
	public static void Adverts_VideoFinished(int intertype) { hear("Adverts_VideoFinished", intertype); }

	@Implementation
	public static void onIAP_FinishedFetchingPrices() { hear("onIAP_FinishedFetchingPrices"); }

	@Implementation
	public static void onIAP_NewPrice(String productId, String price) { hear("onIAP_NewPrice", productId, price); }

	@Implementation
	public static void onIAP_BuyError(int error) { hear("onIAP_BuyError", error); }

	@Implementation
	public static boolean onIAP_PurchaseComplete(String productId, String purchaseData, String signature) {
		hear("onIAP_PurchaseComplete", productId, purchaseData, signature);
		return true;
	}
}
