/*
 * Carries the ad unit ID that startInterstitialAds uses to load the interstitial.
 */
package com.lorrelin.ads;

public class InterstitialInfo 
{
	public String mFullScreenUnitID;
	
	public InterstitialInfo (String fullScreenAdUnitID)
	{
		mFullScreenUnitID = fullScreenAdUnitID;		
	}
}
