/*
 * Stand-in for the MoPub SDK's interstitial, which can't be had here: there is no ad server, so
 * load() readies a placeholder ad in a plain dialog and tells the listener it is loaded. Only the
 * members the app calls.
 */
package com.mopub.mobileads;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

public class MoPubInterstitial {
	public interface MoPubInterstitialListener {
		void OnInterstitialLoaded();

		void OnInterstitialFailed();
	}

	private final Activity mActivity;
	private MoPubInterstitialListener mListener;
	private Dialog mAd;

	/**
	 * adUnitId is ignored here, while MoPub's interstitial loads ads for it.
	 */
	public MoPubInterstitial(Activity activity, String adUnitId) {
		mActivity = activity;
	}

	public void setListener(MoPubInterstitialListener listener) {
		mListener = listener;
	}

	public void load() {
		TextView placeholder = new TextView(mActivity);
		placeholder.setText("Ad");
		mAd = new Dialog(mActivity);
		mAd.setContentView(placeholder);
		if (mListener != null) {
			mListener.OnInterstitialLoaded();
		}
	}

	public boolean isReady() {
		return mAd != null;
	}

	public void show() {
		mAd.show();
	}

	public void destroy() {
		if (mAd != null) {
			mAd.dismiss();
			mAd = null;
		}
	}
}
