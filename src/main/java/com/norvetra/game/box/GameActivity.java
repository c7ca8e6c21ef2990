/*
 * Plays a Flash file inside a WebView and feeds it arrow-key input from tilting and from on-screen
 * buttons. onCreate reads the file URI from the launching intent, loads a local HTML host page,
 * and starts the banner and interstitial ads. After the first page load finishes, the handler
 * calls the page's loadFlash with the escaped URI. When the page reports through the JavaScript
 * interface that loading has completed, the handler turns on the about keyboard and the sensor.
 * Back opens a quit screen, and the game ends only if that screen returns result code 100.
 */
package com.norvetra.game.box;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.ixvalor.hotapps.QuitActivity;
import com.lorrelin.ads.BannerInfo;
import com.lorrelin.ads.LorrelinAds;
import com.lorrelin.ads.InterstitialInfo;
import com.norvetra.game.box.util.ToolsUtil;

import whack.your.boss.boss.R;

public class GameActivity  extends FlashActivity {
    private static final String TAG = "GameActivity";
    
    private static final int MSG_LOAD_FLASH = 9527;
    private static final int MSG_LOAD_CONTROL = 9528;
    
    private static final String HOLD_URL = "file:///android_asset/index.html";
    
    private WebView mWebView = null;
    private boolean mFlashLoaded = false;
    /**
     * Created along with the activity on the UI thread, so both messages are handled there, where
     * WebView calls have to be made.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what) {
            case MSG_LOAD_FLASH:
                String flashUrl = msg.obj.toString();
                getWidthPercentage(mWebView.getWidth(), mWebView.getHeight());
                // escape the url so it stays inside the JavaScript string literal; % is
                // encoded too, since the WebView percent-decodes a javascript: URL
                String escapedUrl = flashUrl.replace("\\", "\\\\").replace("'", "\\'").replace("%", "%25");
                // Backslashes are doubled first, so the ones added for quotes are not doubled
                // again. For example, a'b%20 becomes a\'b%2520, which the WebView decodes back to
                // a\'b%20 inside the literal.
                mWebView.loadUrl("javascript: loadFlash('" + escapedUrl + "', '100%', '100%')");
                break;
            case MSG_LOAD_CONTROL:
                enableKeyboard(true, mWebView, ABOUT_KEYBOARD);
                enableSensor(true);
                break;
            }
        }
    };
    
    private static final float WIDTH_HEIGHT_SCALE = 1.25f;
    
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game);
        // The intent must carry a data URI, or getData() returns null and this line throws.
        mFlashUrl = getIntent().getData().toString();
        initWebView();
        ToolsUtil.showRateDialog(this, new ToolsUtil.OnDialogListener(){
            @Override
            public void onOK() {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onDismiss() {
            }
        });
        
        // Built after setContentView, so findViewById(R.id.game) finds the banner's location view.
        mLorrelinAds = new LorrelinAds(this);
        InterstitialInfo interstitialInfo = new InterstitialInfo("7460038e3b8411e2bf1612313d143c11");
        mLorrelinAds.startInterstitialAds(interstitialInfo);
        BannerInfo bannerInfo = new BannerInfo(findViewById(R.id.game), "a100b7a437a511e2bf1612313d143c11");
        mLorrelinAds.startBannerAds(bannerInfo);
    }
    
    private LorrelinAds mLorrelinAds;
    /*
     * returns the width of a WIDTH_HEIGHT_SCALE area of the given height
     * as a percentage of the given width
     */
    
    public final int getWidthPercentage(int width, int height) {
        // Example: height 400 gives h = 500, and width 800 gives 500 * 100 / 800 = 62 after
        // integer division. Width must be nonzero.
        int h = (int)(WIDTH_HEIGHT_SCALE * height);
        return h * 100 / width;
    }
    
    private void initWebView() {
        mWebView = (WebView) findViewById(R.id.game_holder);
        WebSettings webSet = mWebView.getSettings();
        // JavaScript has to be on for the loadFlash call and for the listener interface.
        webSet.setJavaScriptEnabled(true);
        webSet.setPluginState(WebSettings.PluginState.ON);
        webSet.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        webSet.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSet.setBuiltInZoomControls(false);
        mWebView.setScrollContainer(false);
        // The page calls onLoadingCompleted through this name. It is added before loadUrl, so it
        // exists when the page runs.
        mWebView.addJavascriptInterface(new LoadingStateListener(), "loadingStateListner");
        mWebView.setWebViewClient(mWebViewClient);
        mWebView.setWebChromeClient(mWebChromeClient);
        mWebView.loadUrl(HOLD_URL);
    }
    
    private String mFlashUrl;
    
    private class LoadingStateListener {
        /**
         * Called from the page's JavaScript on a WebView thread rather than the UI thread, so it
         * only posts MSG_LOAD_CONTROL.
         */
        public void onLoadingCompleted() {
            Message msg = mHandler.obtainMessage(MSG_LOAD_CONTROL);
            mHandler.sendMessage(msg);
        }
    }
    
    private WebViewClient mWebViewClient = new WebViewClient() {
        
        @Override
        public void onPageFinished(WebView view, String url) {
            // mFlashLoaded makes only the first finished page post the flash load; any later page
            // load posts nothing.
            if (!mFlashLoaded) {
                if (!TextUtils.isEmpty(mFlashUrl)) {
                    Message msg = mHandler.obtainMessage(MSG_LOAD_FLASH);
                    msg.obj = mFlashUrl;
                    mHandler.sendMessage(msg);
                    mFlashLoaded = true;
                } else {
                    // An empty URI shows a toast and closes the activity.
                    Toast.makeText(GameActivity.this, R.string.file_not_found, Toast.LENGTH_SHORT).show();
                    GameActivity.this.finish();
                }
            }
        }
    };
    
    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            // Marks every console message as handled by the client, which then drops it.
            return true;
        }
    };
    
    private static final void invokeOnpause(WebView webView) {
    	try {
    		// Looked up by reflection. If there is no public onPause or the call fails, the
    		// exception is printed and the pause is skipped.
    		webView.getClass().getMethod("onPause").invoke(webView);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }

    private static final void invokeOnresume(WebView webView) {
    	try {
    		webView.getClass().getMethod("onResume").invoke(webView);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }

    public static boolean isAreaTouched(int x, int screenWidth, int percentage) {
    	// True when x lies strictly inside a centered band that is percentage wide. For example,
    	// width 800 and percentage 62 give space = (800 - 496) / 2 = 152, so x from 153 to 647
    	// counts.
    	float space = (screenWidth - screenWidth * percentage / 100.0f) / 2;

    	return x > space && x < screenWidth - space;
    }
    
    @Override
    protected void onDestroy() {
        // Stops the ad timers and destroys the ad views before the activity is torn down.
        mLorrelinAds.destory();
        super.onDestroy();
    }
    
	protected void onPause() {
		super.onPause();
		// Pauses the WebView along with the activity; onResume resumes it the same way.
		if (mWebView != null)
			invokeOnpause(mWebView);
	}

	protected void onResume() {
		super.onResume();
		if (mWebView != null)
			invokeOnresume(mWebView);
	}
	@Override
	protected void onSensorChanged(SensorEvent sensorEvent)
	{
		if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER)
		{
			// get Y axis of phone's movement
			float Y_longitudinal = sensorEvent.values[1];
			
			if (mWebView!=null)
			{
				// -1 means no key has been sent yet. mkeyStatus is never reset to -1, so after the
				// first press every reading first releases the last key.
				if (mkeyStatus != -1)
					mWebView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, mkeyStatus));
				
				// Y above 1.1 presses right and below -1.1 presses left. Between them only the
				// release happens, so, for example, 0.5 leaves no key pressed.
				if (Y_longitudinal > 1.1)
				{
					mWebView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
					mkeyStatus = KeyEvent.KEYCODE_DPAD_RIGHT;
				}
				else if (Y_longitudinal < -1.1)
				{
					mWebView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
					mkeyStatus = KeyEvent.KEYCODE_DPAD_LEFT;
				}
			}
		}
	}

	@Override
	protected void onLeftButtonKeyDown() 
	{
		// mWebView must already be set, which initWebView does in onCreate, before the keyboard
		// that calls this hook exists.
		mWebView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
		super.onLeftButtonKeyDown();
	}

	@Override
	protected void onLeftButtonKeyUp() 
	{		
		mWebView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT));
		super.onLeftButtonKeyUp();
	}

	@Override
	protected void onRightButtonDown() 
	{
		mWebView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
		super.onRightButtonDown();
	}

	@Override
	protected void onRightButtonUp() 
	{
		mWebView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT));
		super.onRightButtonUp();
	}

	public void onBackPressed()
	{
		
		// Back does not finish the activity here; QuitActivity returns a result, and
		// onActivityResult decides.
		Intent intent = new Intent (this, QuitActivity.class);
		intent.putExtra(QuitActivity.KEY_QUIT_PROMOTE_AD, R.drawable.quit_promote_default_ad);
		intent.putExtra(QuitActivity.KEY_QUIT_PROMOTE_DIALOG_ICON, R.drawable.ic_launcher);
		intent.putExtra(QuitActivity.KEY_QUIT_PROMOTE_DIALOG_TITLE_BG, R.drawable.quit_promote_title_bg);
		// Each array holds the default drawable first, then the pressed one.
		intent.putExtra(QuitActivity.KEY_QUIT_PROMOTE_LEFTBUTTON,
				new int[]{R.drawable.btn_quit_promote_left_default, R.drawable.btn_quit_promote_left_pressed});
		intent.putExtra(QuitActivity.KEY_QUIT_PROMOTE_MIDDLEBUTTON,
				new int[]{R.drawable.btn_quit_promote_middle_default, R.drawable.btn_quit_promote_middle_pressed});
		intent.putExtra(QuitActivity.KEY_QUIT_PROMOTE_RIGHTBUTTON,
				new int[]{R.drawable.btn_quit_promote_right_default, R.drawable.btn_quit_promote_right_pressed});
		intent.putExtra(QuitActivity.KEY_SHARE_MSG, getString(R.string.share_msg));
		intent.putExtra(QuitActivity.KEY_SHARE_TITLE, getString(R.string.share_title));
		
		startActivityForResult (intent, 0);
	}
	
	protected void onActivityResult (int requestCode, int resultCode, Intent data)
	{
        // The request code is not checked: a result of 100 finishes the game, and any other result
        // keeps it running.
        if (resultCode == 100)
        {
        	finish();
        }
	}

}
