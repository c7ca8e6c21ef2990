/*
 * Stand-in for the MoPub SDK's banner view, which can't be had here: there is no ad server, so the
 * view shows as the plain placeholder its layout gives it. Only the members the app calls.
 */
package com.mopub.mobileads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MoPubView extends View {
	public MoPubView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setTimeout(int milliseconds) {
	}

	/**
	 * Does nothing here, while MoPub's view requests an ad.
	 */
	public void loadAd() {
	}

	public void destroy() {
	}
}
