package com.lorrelin.ads;

public class InterstitialInfo 
{
	public String mFullScreenUnitID;
	
	public InterstitialInfo (String fullScreenAdUnitID)
	{
		// Overwritten immediately; the stored ID is simply the argument.
		mFullScreenUnitID = null;
		mFullScreenUnitID = fullScreenAdUnitID;		
	}
}
