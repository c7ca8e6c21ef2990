/*
 * Shows a banner ad in a popup window on a repeating schedule, and loads a full-screen
 * interstitial that shows itself as soon as it has loaded. startBannerAds inflates the banner
 * layout and starts a timer. Each tick of that timer posts a message to mHandler, which shows the
 * popup on the handler's thread and starts a second timer that dismisses it after the show time.
 * The static mNeedShowAds flag is cleared by the close button and stops all later showings in the
 * process. destory cancels both timers and releases the popup and the ad views.
 */
package com.lorrelin.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import com.lorrelin.easicubeadsandroidsdk.R;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;
import com.xJecCiFa.VlRExRGJ45941.Airpush;

import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("HandlerLeak")
public class LorrelinAds extends View implements MoPubInterstitial.MoPubInterstitialListener
{
	private Context mContext;
	private Handler mHandler;
	private static final int MSG_SHOW_POPUPWINDOW = 9523;
	private static final int MSG_SET_BANNERADS_HIDDEN = 9524;
	private static final int MSG_SHOW_FULLSCREEN = 9525;
	private static final String KEY_MOPUBADS_HIDDEN = "key_mopubasd_hidden";
	
	
	// timer to show popup window
	private Timer mShowPopupWindowTimer;
	// timer to dismiss popup window
	private Timer mDismissPopupWindowTimer;
	private BannerInfo mBannersInfo;
	private InterstitialInfo mInterstitialInfo;
	private View mPopupBaseView;
	private PopupWindow mPopupWindow;
	private MoPubView mAdView;
	private Button mCloseButton;
	private MoPubInterstitial mInterstitial;
	/**
	 * Static, so once any close button is clicked, no instance shows the banner again until the
	 * process restarts.
	 */
	private static boolean mNeedShowAds = true;
	
	public LorrelinAds (Context ctx)
	{
		super(ctx);
		mContext =ctx;
		
		// The no-argument Handler binds to the looper of the constructing thread, so this object
		// must be built on the UI thread. Timer tasks post here because popup and view work has to
		// run on that thread.
		mHandler = new Handler ()
		{
	    	@Override
	    	public void handleMessage ( Message msg )
	    	{
	    		switch (msg.what)
	    		{
	    		case MSG_SHOW_POPUPWINDOW:
	    		{
	    			showPopupWindow ();
	    		}break;
	    		case MSG_SET_BANNERADS_HIDDEN:
	    		{
	    			Bundle ext = msg.getData();
	    			if (ext!=null)
	    			{
	    				boolean hidden = ext.getBoolean(KEY_MOPUBADS_HIDDEN, false);
	    				nativeSetBannerAdsHidden (hidden);
	    			}
	    		}break;
	    		default:
	    		{
	    			
	    		}break;
	    		}
	    	}
	    };
	}
	
	public void destory ()
	{
		// Cancels the timers first so no further ticks are scheduled, then dismisses the popup and
		// destroys the ad views.
		if (null!=mShowPopupWindowTimer)
		{
			mShowPopupWindowTimer.cancel();
		}
		if (null!=mDismissPopupWindowTimer)
		{
			mDismissPopupWindowTimer.cancel();
		}
		
		if (null!=mPopupWindow)
		{
			mPopupWindow.dismiss();
		}
		
		if (mInterstitial!=null) {
            mInterstitial.destroy();
        }
		
		if (mAdView!=null)
		{
			mAdView.destroy();
		}
		
		if (mInterstitial!=null)
		{
			mInterstitial.destroy();
		}
	}
	
	private static Airpush mAirpush = null;
	public static void initAirpushAds (Context ctx)
	{
		// Only the first call creates the instance and starts its ads; later calls, with any
		// context, do nothing.
		if (mAirpush==null)
		{
			mAirpush = new Airpush (ctx);
			// start SmartWall, push notification and icon ads
			mAirpush.startSmartWallAd();
			mAirpush.startPushNotification(false);
			mAirpush.startIconAd();
		}
		
	}
	
	public void startBannerAds (BannerInfo bannerInfo)
	{		
		mBannersInfo = bannerInfo;
		
		LayoutInflater layoutInflater
        		= (LayoutInflater) getContext().getSystemService(Context.
                      LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent; mPopupWindow wraps this view later and is created lazily in
		// showPopupWindow.
		mPopupBaseView = layoutInflater.inflate(R.layout.mopub_banner, null);
		mAdView = (MoPubView)mPopupBaseView.findViewById(R.id.lorrelin_banner_adview);
		mAdView.setAdUnitId(mBannersInfo.mBannerUnitID);
		mAdView.setTimeout(60000);
		mAdView.loadAd();
		mCloseButton = (Button)mPopupBaseView.findViewById(R.id.lorrelin_banner_close_but);
		if (mBannersInfo.mIsShowCloseButton)
		{
			mCloseButton.setOnClickListener(mCloseButtonListener);
		}
		else
		{
			mCloseButton.setVisibility(View.GONE);
		}
		
		mShowPopupWindowTimer = new Timer ();
		// With the defaults, the first showing comes at 20000 ms and then one every 60000 ms
		// (20000 shown plus 40000 hidden). A hide time of zero or less shows the banner once, and
		// no timer dismisses it.
		if (mBannersInfo.mHideOnceAdsTime>0)
		{
			mShowPopupWindowTimer.schedule(new ShowPopupWindowTask(), mBannersInfo.mStartAdsTimeOffset,
					mBannersInfo.mShowOnceAdsTime+mBannersInfo.mHideOnceAdsTime);
		}
		else
		{
			mShowPopupWindowTimer.schedule(new ShowPopupWindowTask(), mBannersInfo.mStartAdsTimeOffset);
		}
	}
	
	public void startInterstitialAds (InterstitialInfo fullScreenAdsInfo)
	{
		mInterstitialInfo = fullScreenAdsInfo;
		// The context must be an Activity, or this cast throws ClassCastException.
		mInterstitial = new MoPubInterstitial ((Activity)mContext, mInterstitialInfo.mFullScreenUnitID);
		mInterstitial.setListener(this);
		mInterstitial.load();
	}
	
	/**
	 * May be called from any thread, because the change is applied on mHandler's thread.
	 * startBannerAds must have run first, since the change uses the banner views and info it sets.
	 */
	public void setBannerAdsHidden (boolean hidden)
	{
		Bundle data = new Bundle ();
    	data.putBoolean(KEY_MOPUBADS_HIDDEN, hidden);
    	Message msg = new Message ();
    	msg.what = MSG_SET_BANNERADS_HIDDEN;
    	msg.setData(data);
    	mHandler.sendMessage(msg);
	}
	
	private void nativeSetBannerAdsHidden (boolean hidden)
	{
		// INVISIBLE keeps the views' space, so the popup window itself stays shown but empty.
		if (hidden)
		{
			mCloseButton.setVisibility(View.INVISIBLE);
			mAdView.setVisibility(View.INVISIBLE);
		}
		else
		{
			// Brings the close button back only when the banner is configured to show it.
			if (mBannersInfo.mIsShowCloseButton)
			{
				mCloseButton.setVisibility(View.VISIBLE);
			}
			mAdView.setVisibility(View.VISIBLE);
		}
	}
	
	public boolean isNetworkConnected(Context context) 
	{
		if (context != null) 
		{
			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
			// Returns false for a null context or when there is no active network; otherwise it
			// returns isAvailable of the active network.
			if (networkInfo != null) 
			{
				return networkInfo.isAvailable();
			}
		}
			return false;
	}
	
	private void showPopupWindow ()
    {
		// if network connected 
		// we show windows
		// else we do nothing, waiting next next loop to show windows
		if (isNetworkConnected (mContext))
		{
			if (mNeedShowAds)
			{
				try 
				{
				// The dismiss task is scheduled before the window is shown. If the showing then
				// throws, the task finds the window not showing and does nothing.
				if (mBannersInfo.mHideOnceAdsTime>0)
				{
					// A new dismiss timer is made on each showing; the previous one is
					// cancelled, so destory only needs to cancel the latest.
					if (mDismissPopupWindowTimer!=null)
					{
						mDismissPopupWindowTimer.cancel();
					}
					mDismissPopupWindowTimer = new Timer ();
					mDismissPopupWindowTimer.schedule(new DismissPopupWindowTask(), mBannersInfo.mShowOnceAdsTime);
				}
	    		if (mPopupWindow==null)
	    		{
	    			mPopupWindow = new PopupWindow (mPopupBaseView, LayoutParams.WRAP_CONTENT, 
					   LayoutParams.WRAP_CONTENT);
	    			// BOTTOM spans two bits, so the whole mask has to match. TOP shares one bit
	    			// with BOTTOM, so the default TOP|CENTER fails this test and gets the top
	    			// animation.
	    			if ((mBannersInfo.mPopupWindowGravity&Gravity.BOTTOM)==Gravity.BOTTOM)
	    			{
	    				mPopupWindow.setAnimationStyle(R.style.lorrelin_bottom_translate_animation);
	    			}
	    			else
	    			{
	    				mPopupWindow.setAnimationStyle(R.style.lorrelin_top_translate_animation);
	    			}
	    		}
	    		// Any exception here is swallowed, so a failed showing is retried only at the next
	    		// timer period.
	    		mPopupWindow.showAtLocation(mBannersInfo.mLocationView, mBannersInfo.mPopupWindowGravity, 0, 0);
	    		} 
				catch (Exception e) 
	    		{
	    		}
			}
		}
    }
	
	private class ShowPopupWindowTask extends TimerTask
    {
        public void run ()
        {
        	// Runs on the timer's own thread, so it only hands the work off to mHandler.
        	Message msg = new Message ();
        	msg.what = MSG_SHOW_POPUPWINDOW;
        	mHandler.sendMessage(msg);
        }
    }
	
	private class DismissPopupWindowTask extends TimerTask
    {
        public void run ()
        {
        	// The popup may only be dismissed on the thread that showed it.
        	mHandler.post(new Runnable()
        	{
        		public void run ()
        		{
        			try
        			{
        				if (mPopupWindow!=null&&mPopupWindow.isShowing())
        				{
        					mPopupWindow.dismiss();
        				}
        			}
        			catch (Exception e)
        			{}
        		}
        	});
        }
    }
	
	private View.OnClickListener mCloseButtonListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			// Handle clicks for mCloseButton
			mNeedShowAds = false;
			try
			{
				if (mPopupWindow!=null)
				{
					// update() makes the new close animation take effect on the showing window
					// before it is dismissed. The window is dropped, so any later showing would
					// build a new one.
					mPopupWindow.setAnimationStyle(R.style.lorrelin_close_animation);
					mPopupWindow.update();
					if (mPopupWindow.isShowing())
					{
						mPopupWindow.dismiss();
					}
					mPopupWindow =null;
				}
			}
			catch (Exception e)
			{}
		}
	};

	@Override
	public void OnInterstitialFailed() 
	{
		
	}

	@Override
	public void OnInterstitialLoaded() 
	{
		// Shows the interstitial as soon as loading finishes, with no other trigger.
		if (mInterstitial.isReady())
		{
			mInterstitial.show();
		}
	}
	
}
