package com.ixvalor.hotapps;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.top.apps.client.R;

public class HotappsActivity extends Activity
{
	/**
	 * Static, so one tracker and one session serve every instance of this activity within the
	 * process.
	 */
	private static GoogleAnalyticsTracker mTracker;
	private final static String HOTAPPURL = "http://www.promo-portal.example/HotApps";
	private WebView mWebView;
	private WebChromeClient mWebChromeClient = new WebChromeClient()
	{

	};
	private WebViewClient mWebViewClient = new WebViewClient()
	{
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			if ((url != null) && (url.startsWith("market://")))
			{
				//桌面开启market应用
				view.getContext().startActivity(
						new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				return true;
			}
			return false;
		}

		@Override
		public void onPageFinished(WebView view, String url)
		{
			mProgressBar.setVisibility(View.GONE);
			super.onPageFinished(view, url);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon)
		{
			mProgressBar.setVisibility(View.VISIBLE);
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl)
		{
			// Hides the progress bar and the WebView and shows the three fallback views, so a
			// failed load leaves only the fallback content on screen.
			super.onReceivedError(view, errorCode, description, failingUrl);
			mProgressBar.setVisibility(View.GONE);
			view.setVisibility(View.GONE);
			mTextView.setVisibility(View.VISIBLE);
			mImageHotAppsBackGround.setVisibility(View.VISIBLE);
			mTextHotApps.setVisibility(View.VISIBLE);
		}

	};
	private ImageView mImageHotAppsBackGround;

	private TextView mTextHotApps;

	private ProgressBar mProgressBar;

	private TextView mTextView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotappsactivity);
		initWebView();
		mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
		mTextView = (TextView) findViewById(R.id.textView);
		mTextHotApps = (TextView) findViewById(R.id.textView1);
		mImageHotAppsBackGround = (ImageView) findViewById(R.id.imageView);
		trackerData();
	}

	private void trackerData()
	{
		// The session starts only on the first creation in the process; later creations skip it
		// but still track and dispatch one event each.
		if (mTracker == null)
		{
			mTracker = GoogleAnalyticsTracker.getInstance();
			// Start the tracker in manual dispatch mode...
			mTracker.startNewSession("UA-XXXXXXXX-X", this);
		}

		mTracker.trackEvent("_trackEvent", // Category
				getPackageName(), // Action
				"Click", // Label
				1); // Value
		mTracker.dispatch(); // Dispatch!
	}

	private void initWebView()
	{
		mWebView = (WebView) findViewById(R.id.webview);
		WebSettings newWebSettings = mWebView.getSettings();
		newWebSettings.setJavaScriptEnabled(true);
		newWebSettings.setPluginState(WebSettings.PluginState.ON);
		newWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		newWebSettings.setBuiltInZoomControls(false);
		mWebView.setScrollContainer(false);
		mWebView.setWebViewClient(mWebViewClient);
		mWebView.setWebChromeClient(mWebChromeClient);
		mWebView.loadUrl(HOTAPPURL);
	}

}
