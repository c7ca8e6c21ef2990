/*
 * Robolectric tests for the game activity, which plays a flash file opened by a VIEW intent inside
 * a WebView page. open() checks that such an intent resolves to GameActivity before building it.
 * finishPage() fires the page-finished callback that makes the activity inject its JavaScript load
 * call. The tests cover escaping the file URI into that call, the exit on an empty URI, the rating
 * dialog shown at start, and key and tilt input reaching the WebView once the game reports it has
 * loaded. They also cover pause and resume, and two layout helpers.
 */
package com.norvetra.game.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.norvetra.game.box.util.ToolsUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import whack.your.boss.boss.R;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    /**
     * open() sets this and tearDown destroys it. Every test calls open(), since tearDown would
     * fail on a null controller.
     */
    private ActivityController<GameActivity> controller;

    /** Starts the game as Android does for a file picked in a file manager. */
    private GameActivity open(String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(uri), "application/x-shockwave-flash");
        // This fails early if no manifest filter routes flash VIEW intents to GameActivity.
        ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertEquals(GameActivity.class.getName(), handler.activityInfo.name);
        controller = Robolectric.buildActivity(GameActivity.class, intent).setup();
        return controller.get();
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    private void finishPage(WebView webView) {
        // Robolectric's WebView never lays itself out; on a device it fills the screen.
        webView.setRight(800);
        webView.setBottom(480);
        ShadowWebView shadow = shadowOf(webView);
        // onPageFinished is replayed with the last loaded URL. The looper is then idled so that
        // any load the activity posts in response has run.
        shadow.getWebViewClient().onPageFinished(webView, shadow.getLastLoadedUrl());
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void viewIntentLoadsTheHolderPageThenTheFlashOnce() {
        // The path holds a quote and a backslash. Each gets a backslash before it inside the
        // single-quoted JavaScript string, so ' becomes \' and \ becomes \\, shown doubled again
        // in the Java literal.
        GameActivity game = open("file:///sdcard/it's\\game.swf");
        WebView webView = game.findViewById(R.id.game_holder);
        ShadowWebView shadow = shadowOf(webView);
        assertEquals("file:///android_asset/index.html", shadow.getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());

        finishPage(webView);
        assertEquals("javascript: loadFlash('file:///sdcard/it\\'s\\\\game.swf', '100%', '100%')",
                shadow.getLastLoadedUrl());

        // A second page finish must not inject the flash load again, so the last URL stays
        // about:blank.
        webView.loadUrl("about:blank");
        finishPage(webView);
        assertEquals("about:blank", shadow.getLastLoadedUrl());

        // the WebView percent-decodes a javascript: URL, so an encoded quote must stay encoded
        WebView encoded = open("file:///sdcard/it%27s%0Agame.swf").findViewById(R.id.game_holder);
        finishPage(encoded);
        // Each escape's % is itself encoded as %25, so %27 becomes %2527 and %0A becomes %250A.
        // These decode back to the original escapes.
        assertEquals("javascript: loadFlash('file:///sdcard/it%2527s%250Agame.swf', '100%', '100%')",
                shadowOf(encoded).getLastLoadedUrl());
    }

    @Test
    public void emptyUriToastsAndFinishes() {
        // An empty data URI must end, once the page has finished, with a file_not_found toast and
        // the activity finishing.
        GameActivity game = open("");
        finishPage(game.findViewById(R.id.game_holder));
        assertEquals(game.getString(R.string.file_not_found), ShadowToast.getTextOfLatestToast());
        assertTrue(game.isFinishing());
    }

    @Test
    public void rateDialogOpensTheMarketPage() {
        GameActivity game = open("file:///sdcard/game.swf");
        // The rating dialog is already showing right after the game starts, with no user action.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        ShadowAlertDialog shadow = shadowOf(dialog);
        assertEquals(game.getString(R.string.dialog_title), shadow.getTitle());
        assertEquals(game.getString(R.string.dialog_alert), shadow.getMessage());

        // OK must start this package's market page as an ACTION_VIEW intent and close the dialog.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent market = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=" + game.getPackageName(), market.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rateDialogTellsItsListenerAndToastsWithoutMarket() {
        GameActivity game = open("file:///sdcard/game.swf");
        // checkActivities(true) makes startActivity throw ActivityNotFoundException for any intent
        // nothing resolves, which drives the toast branch.
        shadowOf(game.getApplication()).checkActivities(true);
        final List<String> calls = new ArrayList<String>();
        ToolsUtil.OnDialogListener listener = new ToolsUtil.OnDialogListener() {
            public void onOK() { calls.add("ok"); }
            public void onCancel() { calls.add("cancel"); }
            public void onDismiss() { calls.add("dismiss"); }
        };
        ToolsUtil.showRateDialog(game, listener);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(game.getString(R.string.market_not_installed), ShadowToast.getTextOfLatestToast());

        ToolsUtil.showRateDialog(game, listener);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Dismiss follows each button, giving ok then dismiss, and cancel then dismiss. The ok is
        // still reported when the market app is missing.
        assertEquals(Arrays.asList("ok", "dismiss", "cancel", "dismiss"), calls);
    }

    /** Robolectric's WebView drops key events; this one records them as "action:keyCode". */
    @Implements(WebView.class)
    public static class KeyRecordingWebView extends ShadowWebView {
        /**
         * The list is static, so the test can read it without a handle on the shadow instance. It
         * is cleared in the test only between the touch checks and the tilt checks.
         */
        static final List<String> keys = new ArrayList<String>();

        @Implementation
        protected boolean dispatchKeyEvent(KeyEvent event) {
            keys.add(event.getAction() + ":" + event.getKeyCode());
            // Returning true reports every event as handled.
            return true;
        }
    }

    @Test
    @Config(shadows = KeyRecordingWebView.class)
    public void loadedGameGetsKeyboardAndTiltControls() throws Exception {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.SENSOR_SERVICE);
        // The accelerometer is registered before open(), so the activity can find it when it
        // starts listening for tilt.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        GameActivity game = open("file:///sdcard/game.swf");
        WebView webView = game.findViewById(R.id.game_holder);
        List<String> keys = KeyRecordingWebView.keys;

        // The page signals load through the JavaScript interface named loadingStateListner.
        // Calling its onLoadingCompleted by reflection acts as the page would, and the looper is
        // idled so that the controls are set up.
        Object page = shadowOf(webView).getJavascriptInterface("loadingStateListner");
        Method loaded = page.getClass().getMethod("onLoadingCompleted");
        loaded.setAccessible(true);
        loaded.invoke(page);
        ShadowLooper.idleMainLooper();

        // The direction controls are found by searching under the WebView, so they must be among
        // its descendants.
        View left = webView.findViewById(R.id.direction_left);
        left.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        left.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // A touch down and up on the left control becomes a key-down, action 0, and a key-up,
        // action 1, both of key code 21.
        assertEquals(Arrays.asList("0:21", "1:21"), keys);

        keys.clear();
        // A y of 2 gives a down and an up of key 22. A y of -2 then gives only a down of key 21,
        // with no release recorded.
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[] {0f, 2f, 0f}).build());
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[] {0f, -2f, 0f}).build());
        assertEquals(Arrays.asList("0:22", "1:22", "0:21"), keys);

        // Pausing and resuming the activity must pass onPause and onResume on to the WebView.
        controller.pause();
        assertTrue(shadowOf(webView).wasOnPauseCalled());
        controller.resume();
        assertTrue(shadowOf(webView).wasOnResumeCalled());
    }

    @Test
    public void layoutHelpers() {
        // For these arguments, isAreaTouched is true only strictly between 200 and 800. The values
        // 200 and 800 are out, and 201 and 799 are in.
        assertFalse(GameActivity.isAreaTouched(200, 1000, 60));
        assertTrue(GameActivity.isAreaTouched(201, 1000, 60));
        assertTrue(GameActivity.isAreaTouched(799, 1000, 60));
        assertFalse(GameActivity.isAreaTouched(800, 1000, 60));
        GameActivity game = open("file:///sdcard/game.swf");
        // Unlike isAreaTouched, which is static, getWidthPercentage needs a running activity. Here
        // it must return 62 for 1000 and 500.
        assertEquals(62, game.getWidthPercentage(1000, 500));
    }
}
