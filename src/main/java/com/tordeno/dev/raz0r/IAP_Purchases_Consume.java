package com.tordeno.dev.raz0r;

import android.os.RemoteException;

/**
 * Consumes one purchase on the billing service of an IAP_Purchases, off the calling thread.
 */
public class IAP_Purchases_Consume implements Runnable {
	private final IAP_Purchases purchases;
	private String productId = null;
	private String token = null;

	public IAP_Purchases_Consume(IAP_Purchases purchases) {
		this.purchases = purchases;
	}

	public IAP_Purchases_Consume Init(String productId, String token) {
		this.productId = productId;
		this.token = token;
		return this;
	}

	public void run() {
		try {
			// Billing API version 3; 0 means consumed.
			int response = purchases.iapService.consumePurchase(3, RazorNativeActivity.GetThePackageName(), token);
			RazorNativeActivity.Debug("Consumed %s, response %d", productId, response);
		} catch (RemoteException e) {
			RazorNativeActivity.Debug("Consume %s failed %s", productId, e.getMessage());
		}
	}
}
