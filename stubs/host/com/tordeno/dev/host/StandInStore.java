// Stand-in for the store app's in-app billing service. It knows a catalogue of product id to
// price, sells only those, and answers unpaid: nothing is owned, so nothing can be consumed.
package com.tordeno.dev.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class StandInStore extends IInAppBillingService.Stub {
	static final int OK = 0, ITEM_UNAVAILABLE = 4, ITEM_NOT_OWNED = 8;

	private final Application application;
	private final Map<String, String> catalogue;

	public StandInStore(Application application, Map<String, String> catalogue) {
		this.application = application;
		this.catalogue = catalogue;
	}

	/** Makes this store what binding the billing intent reaches. */
	public void register() {
		Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
		shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(bind,
				new ComponentName("com.android.vending", getClass().getName()), this);
	}

	protected static Bundle answer(int responseCode) {
		Bundle bundle = new Bundle();
		bundle.putInt("RESPONSE_CODE", responseCode);
		return bundle;
	}

	@Override
	public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
		ArrayList<String> details = new ArrayList<String>();
		for (String productId : skusBundle.getStringArrayList("ITEM_ID_LIST")) {
			if (catalogue.containsKey(productId)) {
				details.add(new JSONObject(Map.of("productId", productId, "price", catalogue.get(productId))).toString());
			}
		}
		Bundle bundle = answer(OK);
		bundle.putStringArrayList("DETAILS_LIST", details);
		return bundle;
	}

	@Override
	public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
		if (!catalogue.containsKey(sku)) {
			return answer(ITEM_UNAVAILABLE);
		}
		Intent purchaseScreen = new Intent("com.android.vending.billing.PURCHASE").putExtra("productId", sku);
		Bundle bundle = answer(OK);
		bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(application, 0, purchaseScreen, PendingIntent.FLAG_IMMUTABLE));
		return bundle;
	}

	/**
	 * Whatever the arguments, this always reports nothing owned; the real store lists the
	 * purchases the user owns, with their signatures.
	 */
	@Override
	public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
		Bundle bundle = answer(OK);
		bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>());
		bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<String>());
		return bundle;
	}

	@Override
	public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
		// Every token is refused as not owned; the real store consumes an owned purchase and
		// answers OK.
		return ITEM_NOT_OWNED;
	}
}
