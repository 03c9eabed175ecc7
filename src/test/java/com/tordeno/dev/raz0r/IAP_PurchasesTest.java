/*
 * Drives IAP_Purchases against StandInStore billing services that launch injects, and checks the
 * engine callbacks recorded in heard. The tests cover connection state, price fetching, buy errors
 * and the purchase screen launch. They also cover the completion of owned and returned purchases,
 * and the consumption of their tokens, which happens off the test thread. PaidStore owns both
 * catalogue products, so the buy, result and restore paths all complete and consume.
 */
package com.tordeno.dev.raz0r;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tordeno.dev.host.StandInStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class IAP_PurchasesTest extends LaunchedGameTest {
	/**
	 * Maps product IDs to prices; gems_unknown, used below, is absent from it, so the store knows
	 * nothing of it.
	 */
	static final Map<String, String> CATALOGUE = Map.of("gems_100", "0.99", "gems_500", "3.99");
	static final String GEMS_100 = "{\"productId\":\"gems_100\",\"purchaseToken\":\"token-1\"}";
	/**
	 * Carries its token under the key token rather than purchaseToken, yet the tests still expect
	 * token-2 to be consumed.
	 */
	static final String GEMS_500 = "{\"productId\":\"gems_500\",\"token\":\"token-2\"}";

	/** A store where the player owns both products already; it records what is consumed. */
	static class PaidStore extends StandInStore {
		/**
		 * Tokens are added from consume threads while the test thread reads them, hence a
		 * thread-safe list read through awaitConsumed.
		 */
		final List<String> consumed = new CopyOnWriteArrayList<String>();

		PaidStore() {
			super(RuntimeEnvironment.getApplication(), CATALOGUE);
		}

		@Override
		public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
			// Every buy request gets response 7, which the owned-product test expects to lead to
			// completing the owned purchases.
			return answer(7);
		}

		@Override
		public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
			Bundle owned = answer(0);
			owned.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>(List.of(GEMS_100, GEMS_500)));
			owned.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<String>(List.of("sig-1", "sig-2")));
			return owned;
		}

		@Override
		public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
			consumed.add(purchaseToken);
			return 0;
		}

		void awaitConsumed(String... tokens) throws InterruptedException {
			// Polls at most 500 times at 10 ms, about five seconds, then compares the tokens
			// sorted, since consumes may finish in any order.
			for (int i = 0; i < 500 && consumed.size() < tokens.length; i++) Thread.sleep(10);
			assertEquals(List.of(tokens), consumed.stream().sorted().toList());
		}
	}

	static StandInStore store() {
		return new StandInStore(RuntimeEnvironment.getApplication(), CATALOGUE);
	}

	@Test
	public void connectedOnlyWhenTheStoreAnswers() {
		launch(null);
		// Without a store nothing answers the bind, so the service reports not connected.
		assertFalse(RazorNativeActivity.iapPurchases.IsNowConnected());
		launch(store());
		assertTrue(RazorNativeActivity.iapPurchases.IsNowConnected());
	}

	@Test
	public void pricesComeForKnownProductsThenFinished() throws InterruptedException {
		launch(store());
		IAP_Purchases iap = RazorNativeActivity.iapPurchases;
		iap.AddProduct("gems_100");
		iap.AddProduct("gems_500");
		// The unknown product gets no price callback; only the two known ones precede the finished
		// callback.
		iap.AddProduct("gems_unknown");
		iap.GetPrices();
		// Prices arrive off the test thread, so the test waits for the finishing callback before
		// comparing.
		awaitHeard("onIAP_FinishedFetchingPrices()");
		assertEquals(List.of("onIAP_NewPrice(gems_100, 0.99)", "onIAP_NewPrice(gems_500, 3.99)", "onIAP_FinishedFetchingPrices()"), heard);
	}

	@Test
	public void pricesFinishAtOnceWithoutTheStore() {
		launch(null);
		RazorNativeActivity.iapPurchases.AddProduct("gems_100");
		RazorNativeActivity.iapPurchases.GetPrices();
		// With no store, the finished callback comes at once and no prices precede it.
		assertEquals(List.of("onIAP_FinishedFetchingPrices()"), heard);
	}

	@Test
	public void buyLaunchesThePurchaseScreenOrReportsWhyNot() {
		launch(null);
		// Buying with no service answers false and reports -4.
		assertFalse(RazorNativeActivity.iapPurchases.Buy("gems_500", activity));
		assertEquals(List.of("onIAP_BuyError(-4)"), heard);

		launch(store());
		IAP_Purchases iap = RazorNativeActivity.iapPurchases;
		assertTrue(iap.Buy("gems_500", activity));
		// The purchase screen is started with request code 1001, the same code later passed to
		// onActivityResult.
		assertEquals(1001, shadowOf(activity).getLastIntentSenderRequest().requestCode);
		assertFalse(iap.Buy("gems_unknown", activity));
		shadowOf(activity).setThrowIntentSenderException(true);
		assertFalse(iap.Buy("gems_500", activity));
		// The unknown product reports -1, and the intent-sender failure reports -3.
		assertEquals(List.of("onIAP_BuyError(-1)", "onIAP_BuyError(-3)"), heard);
	}

	@Test
	public void buyingAnOwnedProductCompletesTheOwnedPurchasesAgain() throws InterruptedException {
		PaidStore store = new PaidStore();
		launch(store);
		assertTrue(RazorNativeActivity.iapPurchases.Buy("gems_100", activity));
		// Both owned purchases complete in the store's list order, not just the product being
		// bought, and both tokens are then consumed.
		assertEquals(List.of("onIAP_PurchaseComplete(gems_100, " + GEMS_100 + ", sig-1)", "onIAP_PurchaseComplete(gems_500, " + GEMS_500 + ", sig-2)"), heard);
		store.awaitConsumed("token-1", "token-2");
	}

	@Test
	public void purchaseResultCompletesAndConsumesOrReportsTheError() throws InterruptedException {
		PaidStore store = new PaidStore();
		launch(store);
		Intent data = new Intent().putExtra("INAPP_PURCHASE_DATA", GEMS_100).putExtra("INAPP_DATA_SIGNATURE", "sig-1");
		// RESULT_OK with purchase data and signature extras completes the purchase, and its token
		// is then consumed.
		activity.onActivityResult(1001, Activity.RESULT_OK, data);
		assertEquals(List.of("onIAP_PurchaseComplete(gems_100, " + GEMS_100 + ", sig-1)"), heard);
		store.awaitConsumed("token-1");

		heard.clear();
		activity.onActivityResult(1001, Activity.RESULT_CANCELED, null);
		activity.onActivityResult(1001, Activity.RESULT_OK, new Intent().putExtra("INAPP_PURCHASE_DATA", "not json"));
		// A cancelled result reports -4, and purchase data that is not JSON reports -7.
		assertEquals(List.of("onIAP_BuyError(-4)", "onIAP_BuyError(-7)"), heard);
	}

	@Test
	public void outstandingPurchasesAreRestored() throws InterruptedException {
		PaidStore store = new PaidStore();
		launch(store);
		RazorNativeActivity.iapPurchases.ProcessOutstandingPurchases();
		// One completion callback per owned purchase, two in all, before both tokens are consumed.
		assertEquals(2, heard.size());
		store.awaitConsumed("token-1", "token-2");
	}
}
