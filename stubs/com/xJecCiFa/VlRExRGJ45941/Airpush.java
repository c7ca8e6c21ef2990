/*
 * Stand-in for the Airpush ad SDK, which can't be had here: each start is only logged under the
 * tag "Airpush". Only the members the app calls.
 */
package com.xJecCiFa.VlRExRGJ45941;

import android.content.Context;
import android.util.Log;

public class Airpush {
	private static final String TAG = "Airpush";

	public Airpush(Context context) {
	}

	public void startSmartWallAd() {
		Log.i(TAG, "smart wall ad started");
	}

	public void startPushNotification(boolean test) {
		Log.i(TAG, "push notification started, test " + test);
	}

	public void startIconAd() {
		Log.i(TAG, "icon ad started");
	}
}
