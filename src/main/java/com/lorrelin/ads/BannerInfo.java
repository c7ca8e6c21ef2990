/*
 * Holds the settings for a banner popup, with defaults of top-center placement, a close button, a
 * first showing after 20000 ms, then 20000 ms visible and 40000 ms hidden in each cycle.
 */
package com.lorrelin.ads;

import android.view.Gravity;
import android.view.View;

public class BannerInfo 
{
	public int mPopupWindowGravity;
	public String mBannerUnitID;
	public int mStartAdsTimeOffset;
	public int mShowOnceAdsTime;
	/**
	 * Zero or less makes the banner show once, with no timed dismissal.
	 */
	public int mHideOnceAdsTime;
	public boolean mIsShowCloseButton;
	public View mLocationView;
	
	public static int BANNERAD = 0;
	public static int FULLSCREENAD = 1;
	
	public BannerInfo (View locationView, String bannerUnitID)
	{
		mLocationView =locationView;
		mBannerUnitID = bannerUnitID;
		
		mPopupWindowGravity = Gravity.TOP|Gravity.CENTER;
		mIsShowCloseButton = true;
		mStartAdsTimeOffset = 20000;
		mShowOnceAdsTime = 20000;
		mHideOnceAdsTime = 40000;
	}	
}
