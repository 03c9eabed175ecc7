/*
 * Wraps the Play in-app billing service for RazorNativeActivity. BindService must run first, and
 * the connection callback sets iapService, which Buy and ProcessOutstandingPurchases check before
 * use. Buy launches the purchase screen with request code 1001, and onActivityResult passes the
 * returned data and signature to PurchaseComplete, as ProcessOutstandingPurchases does for items
 * already owned. PurchaseComplete reports each purchase to native code and starts a consume only
 * when native code returns true. Failures go to onIAP_BuyError as negative codes: -1 for a bad
 * response, -2 for a remote failure, -3 when the intent can't be sent, -4 when not connected or
 * the activity result is not OK, and -7 for bad JSON.
 */
package com.tordeno.dev.raz0r;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class IAP_Purchases {
	/**
	 * Null until onServiceConnected runs and again after a disconnect; GetPrices passes it on as
	 * is.
	 */
	IInAppBillingService iapService = null;
	/**
	 * Filled only by AddProduct, duplicates kept, and read only by GetPrices.
	 */
	ArrayList<String> skuList = new ArrayList<String>();
	
	// IAB service connection
	ServiceConnection iapServiceConn = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			iapService = IInAppBillingService.Stub.asInterface(service);
		}
		
		@Override
		public void onServiceDisconnected(ComponentName name) {
			RazorNativeActivity.Debug("iapService disconnected " + name);
			iapService = null;
		}
	};

	/**
	 * The argument is ignored; each method that needs the activity takes it again.
	 */
	public IAP_Purchases(RazorNativeActivity theActivity) {
	}

	public void AddProduct(String productId) {
		RazorNativeActivity.Debug("AddProduct(%s)", productId);
		skuList.add(productId);
	}

	public void BindService(RazorNativeActivity theActivity) {
		Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		// Limiting the implicit bind intent to the Play Store package means only that app's
		// service can answer it.
		intent.setPackage("com.android.vending");
		theActivity.bindService(intent, iapServiceConn, Context.BIND_AUTO_CREATE);
	}

	public boolean Buy(String productId, RazorNativeActivity theActivity) {
		try {
			RazorNativeActivity.Debug("Trying buy %s", productId);
			if (iapService == null) {
				RazorNativeActivity.Debug("iapService is NULL");
				RazorNativeActivity.onIAP_BuyError(-4);
				return false;
			}
    		// Billing API version 3, item type "inapp" and an empty developer payload.
    		Bundle buyIntentBundle = iapService.getBuyIntent(3, RazorNativeActivity.GetThePackageName(), productId, "inapp", "");
    		int resultCode = buyIntentBundle.getInt("RESPONSE_CODE");
    		// 0 means the buy intent is ready; 7 means the item is still owned from an earlier,
    		// unconsumed purchase.
    		if(resultCode == 0)
    		{
    			RazorNativeActivity.Debug("Starting intent");
        		PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
        		// The result arrives in onActivityResult()
        		theActivity.startIntentSenderForResult(pendingIntent.getIntentSender(), 1001, new Intent(), 0, 0, 0);
    		}
    		else if(resultCode == 7)
    		{
    			RazorNativeActivity.Debug("BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED");
    			// The owned item is fed back through PurchaseComplete, and Buy still returns true.
    			ProcessOutstandingPurchases();	// This should call PurchaseComplete()
    		}
    		else
    		{
    			RazorNativeActivity.Debug("error %d", resultCode);
	    		RazorNativeActivity.onIAP_BuyError(-1);
	    		return false;
    		}
		} catch (RemoteException e) { // getBuyIntent
			RazorNativeActivity.Debug("Buy -2 %s", e.getMessage());
			RazorNativeActivity.onIAP_BuyError(-2);
			return false;
		} catch (IntentSender.SendIntentException e) { // startIntentSenderForResult
			RazorNativeActivity.Debug("Buy -3 %s", e.getMessage());
			RazorNativeActivity.onIAP_BuyError(-3);
			return false;
		}
		
		return true;
	}
	
	public boolean ConsumePurchase(final String pid, final String token)
	{
		// Each call starts its own thread and returns true at once, whatever the consume's
		// outcome.
		Thread t = new Thread(new IAP_Purchases_Consume(this).Init(pid, token));
		t.start();
		return true;
	}
	
	public void GetPrices() {    	
		IAP_GetPrices.Go(iapService, RazorNativeActivity.GetThePackageName(), skuList);
	}
	
	public boolean IsNowConnected() {
		return iapService != null;
	}
	
	public void ProcessOutstandingPurchases() {
		try {
			if(iapService == null)
			{
				RazorNativeActivity.Debug("Can not update outstanding purchases, not connected.");
				return;
			}
			        	
			// The null continuation token means only the first page of owned items is read.
			Bundle ownedItems = iapService.getPurchases(3, RazorNativeActivity.GetThePackageName(), "inapp", null);
	
			int response = ownedItems.getInt("RESPONSE_CODE");
			if (response == 0) {
				ArrayList<String> purchaseDataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
				ArrayList<String> signatureList = ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
				// Bounding by both sizes keeps a shorter signature list from being indexed past
				// its end.
				for (int i = 0; (i < purchaseDataList.size() && i < signatureList.size()); ++i) {
					PurchaseComplete(purchaseDataList.get(i), signatureList.get(i));
				}
			}
		} catch (RemoteException e) {
		} 
	}
	
	public void PurchaseComplete(String purchaseStr, String signature)
	{
		try {
			JSONObject obj = new JSONObject(purchaseStr);
			// Accept either "token" or "purchaseToken"
			String PurchaseToken = obj.optString("token", obj.optString("purchaseToken"));
			// When native code returns false, the item stays owned, so a later Buy of it gets
			// response 7.
			if(  RazorNativeActivity.onIAP_PurchaseComplete(obj.getString("productId"), purchaseStr, signature))
			{
				RazorNativeActivity.Debug("Consuming!");
				ConsumePurchase(obj.getString("productId"), PurchaseToken);
			} else {
				RazorNativeActivity.Debug("NOT Consuming!");
			}
			RazorNativeActivity.Debug("PurchaseComplete All good!");
		} catch (JSONException e) {
			RazorNativeActivity.Debug("PurchaseComplete -7 %s",e.getMessage());
        	RazorNativeActivity.onIAP_BuyError(-7);
		}
	}

	public void onActivityResult(RazorNativeActivity theActivity, int requestCode, int resultCode, Intent data) {
		// 1001 matches the request code used in Buy, so other activity results are ignored.
		if (requestCode == 1001) { 
				if (resultCode == Activity.RESULT_OK) {
					String purchaseStr = data.getStringExtra("INAPP_PURCHASE_DATA");
					String signature = data.getStringExtra("INAPP_DATA_SIGNATURE");
					PurchaseComplete(purchaseStr,signature);
				}
				else {
					RazorNativeActivity.Debug("onActivityResult: IAP failed, %d", resultCode);
					RazorNativeActivity.onIAP_BuyError(-4);
				}
			}
	}

	public void onDestroy(RazorNativeActivity theActivity) {
		// iapService is null both before the connection and after a disconnect, so unbinding is
		// skipped then.
		if (iapService != null)
			theActivity.unbindService(iapServiceConn);
	}
}
