/*
 * Fetches in-app product prices from the billing service on a background thread and reports each
 * one through onIAP_NewPrice. The static fetchThread stays non-null while a fetch runs, so Go
 * ignores calls made in that time. When the fetch ends, onIAP_FinishedFetchingPrices is called and
 * outstanding purchases are processed; with a null service both happen at once on the caller's
 * thread.
 */
package com.tordeno.dev.raz0r;

import static com.tordeno.dev.raz0r.RazorNativeActivity.Debug;
import static com.tordeno.dev.raz0r.RazorNativeActivity.iapPurchases;
import static com.tordeno.dev.raz0r.RazorNativeActivity.onIAP_FinishedFetchingPrices;
import static com.tordeno.dev.raz0r.RazorNativeActivity.onIAP_NewPrice;

import android.os.Bundle;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class IAP_GetPrices implements Runnable 
{
	private IInAppBillingService mService=null;
	private String packageName=null;
	private ArrayList<String> skuList=null;
	private static Thread fetchThread=null;

	private IAP_GetPrices(final IInAppBillingService service,String pack,ArrayList<String> skuListIn)
	{
		skuList=skuListIn;
		mService=service;
		packageName=pack;
		Debug("Fetching prices for sku's "+skuList);
	}
	
	public static void Go(final IInAppBillingService service,String packageName,ArrayList<String> skuListIn)	
	{
		if(fetchThread!=null)
		{
			Debug("Already getting prices, not doing it again.");
		}
		else
		{
			if(service==null)
			{
				Debug("JAVA:Finished fetching prices");
				onIAP_FinishedFetchingPrices();				  
				iapPurchases.ProcessOutstandingPurchases();
			}
			else
			{
				fetchThread=new Thread(new IAP_GetPrices(service,packageName,skuListIn));
				fetchThread.start();
			}
		}
	}

	public void run() 
	{
		 try 
		 {
			   Bundle querySkus = new Bundle();
			   querySkus.putStringArrayList("ITEM_ID_LIST", skuList);
		       // Asks billing API version 3 for the in-app products in skuList. A RESPONSE_CODE of
		       // 0 means success; any other code reports no prices.
		       Bundle skuDetails = mService.getSkuDetails(3, packageName, "inapp", querySkus);

		       int response = skuDetails.getInt("RESPONSE_CODE");
		       if (response == 0) 
		       {
		           ArrayList<String> responseList = skuDetails.getStringArrayList("DETAILS_LIST");
		           if(responseList!=null)
		           {		           
			           for (String thisResponse : responseList) 
			           {
			               // A missing productId or price throws JSONException, which ends the
			               // loop, so later entries go unreported.
			               JSONObject object = new JSONObject(thisResponse);
			               String id=object.getString("productId");
			               String price=object.getString("price");
			               onIAP_NewPrice(id,price);
			           }
		           }
		       }
		 } 
		 catch (RemoteException e1) 
		 {
		 } 
		 catch (JSONException e) 
		 {
		 }
		 finally
		 {
			 try
			 {
				 // Cleared before the callbacks, so a Go call made from them can start a new
				 // fetch.
				 fetchThread=null;		 
				 onIAP_FinishedFetchingPrices();				  
				 iapPurchases.ProcessOutstandingPurchases();				 
			 }
			 catch(Exception e)
			 {
				 Debug("Error when finished fetching prices."+e.getMessage());
			 }
		 }
	}
}
