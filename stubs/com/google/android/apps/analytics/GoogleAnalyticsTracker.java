/*
 * Stand-in for the Google Analytics tracker, which can't be had here: events wait until dispatch(),
 * which logs them under the tag "GoogleAnalyticsTracker" instead of sending them. Only the members
 * the app calls.
 */
package com.google.android.apps.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class GoogleAnalyticsTracker {
	private static final String TAG = "GoogleAnalyticsTracker";
	private static final GoogleAnalyticsTracker INSTANCE = new GoogleAnalyticsTracker();
	private final List<String> mPending = new ArrayList<String>();

	public static GoogleAnalyticsTracker getInstance() {
		return INSTANCE;
	}

	/**
	 * Both arguments are ignored here, unlike the real tracker.
	 */
	public void startNewSession(String accountId, Context context) {
		mPending.clear();
	}

	public void trackEvent(String category, String action, String label, int value) {
		mPending.add(category + "/" + action + "/" + label + "/" + value);
	}

	public boolean dispatch() {
		for (String event : mPending) {
			Log.i(TAG, event);
		}
		mPending.clear();
		return true;
	}
}
