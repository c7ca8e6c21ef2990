package com.norvetra.game.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import whack.your.boss.boss.R;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    private ActivityController<GameActivity> controller;

    /** Starts the game as Android does for a file picked in a file manager. */
    private GameActivity open(String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(uri), "application/x-shockwave-flash");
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
        shadow.getWebViewClient().onPageFinished(webView, shadow.getLastLoadedUrl());
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void viewIntentLoadsTheHolderPageThenTheFlashOnce() {
        GameActivity game = open("file:///sdcard/it's\\game.swf");
        WebView webView = game.findViewById(R.id.game_holder);
        ShadowWebView shadow = shadowOf(webView);
        assertEquals("file:///android_asset/index.html", shadow.getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());

        finishPage(webView);
        assertEquals("javascript: loadFlash('file:///sdcard/it\\'s\\\\game.swf', '100%', '100%')",
                shadow.getLastLoadedUrl());

        webView.loadUrl("about:blank");
        finishPage(webView);
        assertEquals("about:blank", shadow.getLastLoadedUrl());
    }

    @Test
    public void emptyUriToastsAndFinishes() {
        GameActivity game = open("");
        finishPage(game.findViewById(R.id.game_holder));
        assertEquals(game.getString(R.string.file_not_found), ShadowToast.getTextOfLatestToast());
        assertTrue(game.isFinishing());
    }

    @Test
    public void rateDialogOpensTheMarketPage() {
        GameActivity game = open("file:///sdcard/game.swf");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        ShadowAlertDialog shadow = shadowOf(dialog);
        assertEquals(game.getString(R.string.dialog_title), shadow.getTitle());
        assertEquals(game.getString(R.string.dialog_alert), shadow.getMessage());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent market = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=" + game.getPackageName(), market.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rateDialogWithoutMarketAppToasts() {
        GameActivity game = open("file:///sdcard/game.swf");
        shadowOf(game.getApplication()).checkActivities(true);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(game.getString(R.string.market_not_installed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void layoutHelpers() {
        assertFalse(GameActivity.isAreaTouched(200, 1000, 60));
        assertTrue(GameActivity.isAreaTouched(201, 1000, 60));
        assertTrue(GameActivity.isAreaTouched(799, 1000, 60));
        assertFalse(GameActivity.isAreaTouched(800, 1000, 60));
        GameActivity game = open("file:///sdcard/game.swf");
        assertEquals(125, game.getWidthPercentage(800, 800));
        assertEquals(62, game.getWidthPercentage(1000, 500));
    }
}
