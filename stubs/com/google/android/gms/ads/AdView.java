// Stand-in for the Google Mobile Ads SDK: the banner view. It serves no ad and stays an empty
// plain View; layout attributes such as ads:adSize and ads:adUnitId are ignored.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest adRequest) {
		// no ad is served
	}
}
