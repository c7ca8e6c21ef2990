/*
 * Serves as a base activity for game screens, turning accelerometer readings and on-screen arrow
 * buttons into hooks that subclasses override. The accelerometer listener is registered in
 * onResume and removed in onPause, but readings reach onSensorChanged only after
 * enableSensor(true). enableKeyboard inflates a button layout onto a given WebView. For the about
 * layout, touches on its left and right buttons call the matching down and up hooks. The hooks are
 * empty here.
 */
package com.norvetra.game.box;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import whack.your.boss.boss.R;

public class FlashActivity extends Activity 
{

	private SensorManager sm;
	private boolean mEnableSensor = false;
	private boolean mEnableKeyboard = false;
	
	/**
	 * Key code of the last direction a subclass sent, or -1 before any; static, so all instances
	 * share it.
	 */
	protected static int mkeyStatus = -1;
	
	@Override
	protected void onCreate (Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);		
		// Fetched in onCreate, which runs before the onResume that registers the listener.
		sm = (SensorManager) getSystemService(SENSOR_SERVICE);
	}
	
	// create a SensorEventListener to handle phone's movements
	final SensorEventListener myAccelerometerListener = 
        new SensorEventListener()
	{    
		//override onSensorChanged
		public void onSensorChanged(SensorEvent sensorEvent)
		{
			// Readings arrive from the moment the listener is registered, but they are dropped
			// until enableSensor(true) is called.
			if (mEnableSensor)
			{
				FlashActivity.this.onSensorChanged(sensorEvent);
			}
		}

		public void onAccuracyChanged(Sensor sensor, int accuracy)
		{
		}
	};
	
	protected void onSensorChanged (SensorEvent sensorEvent)
	{
		
	}
	
	protected void enableSensor (boolean bEnable)
	{
		mEnableSensor = bEnable;
	}
	
	protected static final int CROSS_KEYBOARD = 1000;
	protected static final int ABOUT_KEYBOARD = 1001;
	private Button mLeftButton;
	private Button mRightButton;
	/**
	 * Passing false only clears the flag, and a keyboard view added earlier stays in the WebView.
	 * The cross layout is added without any listeners; an unknown type adds nothing.
	 */
	protected void enableKeyboard (boolean bEnable, WebView webView, int keybrdType)
	{
		mEnableKeyboard = bEnable;
		if (mEnableKeyboard)
		{
			switch (keybrdType)
			{
			case CROSS_KEYBOARD:
			{
				LayoutInflater inflater = (LayoutInflater)this.getSystemService
				(Context.LAYOUT_INFLATER_SERVICE);
				View keyboardView = inflater.inflate(R.layout.keyboardcross,null);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
				(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				// The WebView becomes the parent of the inflated keyboard, sized to wrap its
				// content.
				webView.addView(keyboardView, layoutParams);
			}break;
			case ABOUT_KEYBOARD:
			{
				LayoutInflater inflater = (LayoutInflater)this.getSystemService
				(Context.LAYOUT_INFLATER_SERVICE);
				View keyboardView = inflater.inflate(R.layout.keyboardabout,null);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
				(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				webView.addView(keyboardView, layoutParams);
				mLeftButton = (Button)keyboardView.findViewById(R.id.direction_left);
				mLeftButton.setOnTouchListener(new View.OnTouchListener()
				{					
					@Override
					public boolean onTouch(View v, MotionEvent event) 
					{
						int action = event.getAction();
						
						// Only down and up reach the hooks; other actions, such as move or cancel,
						// fall to the default branch and do nothing.
						switch (action)
						{
						case MotionEvent.ACTION_DOWN:
						{
							onLeftButtonKeyDown ();
						}break;
						case MotionEvent.ACTION_UP:
						{
							onLeftButtonKeyUp ();
						}break;
						default:
						{
							
						}break;
						}
						// Returning false leaves the event unconsumed, so the button still handles
						// the touch itself, for example to show its pressed state.
						return false;
					}
				});
				
				mRightButton = (Button)keyboardView.findViewById(R.id.direction_right);
				mRightButton.setOnTouchListener(new View.OnTouchListener()
				{					
					@Override
					public boolean onTouch(View v, MotionEvent event) 
					{
						int action = event.getAction();
						
						switch (action)
						{
						case MotionEvent.ACTION_DOWN:
						{
							onRightButtonDown ();
						}break;
						case MotionEvent.ACTION_UP:
						{
							onRightButtonUp ();
						}break;
						default:
						{
							
						}break;
						}
						// As with the left button, the touch passes on to the button.
						return false;
					}
				});
			}break;
			}
		}
	}
	
	protected void onLeftButtonKeyDown ()
	{
		// override this function to implement your app logic 
	}
	protected void onLeftButtonKeyUp ()
	{
		// override this function to implement your app logic 
	}
	/**
	 * Right-button hooks, called from the about keyboard's touch listener; empty here.
	 */
	protected void onRightButtonDown ()
	{}
	
	protected void onRightButtonUp ()
	{}
	
	protected void onKeyboardChanged (KeyEvent keyEvent)
	{
		// override this function to implement your app logic 
	}
	

	@Override
    protected void onResume()
    {
        super.onResume();
        // Registered at normal delay on every resume and removed on every pause, so no readings
        // arrive while the activity is paused.
        sm.registerListener(myAccelerometerListener,        
        		sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
            SensorManager.SENSOR_DELAY_NORMAL);
    }
	
	@Override
    protected void onPause()
    {
        super.onPause();
        sm.unregisterListener(myAccelerometerListener);
    }
}
