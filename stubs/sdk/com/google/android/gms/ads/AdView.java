// Stand-in for the Google Mobile Ads SDK: a banner is a plain View that shows a solid colour once
// an ad is loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {
	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {}
	public void setAdUnitId(String adUnitId) {}

	public void loadAd(AdRequest request) {
		setBackgroundColor(Color.DKGRAY);
	}
}
