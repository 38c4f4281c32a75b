/*
 * Stand-in for the ad library's banner view, which no registry here serves. It is a plain grey
 * box that the layout inflates; loadAd takes the request and makes no network call.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
	}
}
