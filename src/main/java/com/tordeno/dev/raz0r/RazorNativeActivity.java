package com.tordeno.dev.raz0r;

import android.app.Activity;
import android.app.NativeActivity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

/**
 * Hosts the native engine. The engine reaches the Java side through the static fields below and
 * hears back through the native callbacks.
 */
public class RazorNativeActivity extends NativeActivity
{
	public static Activity CurrentActivity = null;
	public static FrameLayout framelayout = null;
	public static AdvertController advertController = null;
	public static IAP_Purchases iapPurchases = null;
	/** Set when a mediation network serves Chartboost and Vungle, so their SDKs are not started here. */
	public static boolean MediatedAds = false;
	/** The AOL (Nexage) DCN sent with AdMob banner requests. */
	public static String AOLID = null;

	// Engine callbacks
	public static native void Adverts_InterstitialStarted(int intertype);
	public static native void Adverts_InterstitialFinished(int intertype);
	public static native void Adverts_VideoStarted(int intertype);
	public static native void Adverts_VideoFinished(int intertype);
	public static native void onIAP_FinishedFetchingPrices();
	public static native void onIAP_NewPrice(String productId, String price);
	public static native void onIAP_BuyError(int error);
	public static native boolean onIAP_PurchaseComplete(String productId, String purchaseData, String signature);

	public static void Debug(final String format, final Object... args)
	{
		DebugID("raz0r", String.format(format, args));
	}

	public static void DebugID(String tag, String text)
	{
		Log.d(tag, text);
	}

	public static String GetThePackageName()
	{
		return CurrentActivity.getPackageName();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		CurrentActivity = this;
		framelayout = new FrameLayout(this);
		setContentView(framelayout);
		advertController = new AdvertController();
		iapPurchases = new IAP_Purchases(this);
		iapPurchases.BindService(this);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		advertController.onStart(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		advertController.onResume(this);
	}

	@Override
	protected void onPause()
	{
		advertController.onPause(this);
		super.onPause();
	}

	@Override
	protected void onStop()
	{
		advertController.onStop(this);
		super.onStop();
	}

	@Override
	protected void onDestroy()
	{
		advertController.onDestroy(this);
		iapPurchases.onDestroy(this);
		super.onDestroy();
	}

	@Override
	public void onBackPressed()
	{
		// A provider showing an advert may close it on back instead.
		if (!advertController.onBackPressed())
		{
			super.onBackPressed();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		iapPurchases.onActivityResult(this, requestCode, resultCode, data);
	}
}
