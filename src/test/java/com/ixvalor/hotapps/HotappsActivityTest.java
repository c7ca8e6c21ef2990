/*
 * Robolectric tests for the activity that shows a promotion portal in a WebView. The first test
 * drives the WebView's client by hand through page start, page finish, link handling and a load
 * error. It checks the progress bar, the hand-off to the market and the fallback views that
 * replace the page. The second test checks that each launch leaves exactly one analytics line in
 * the log.
 */
package com.ixvalor.hotapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.top.apps.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HotappsActivityTest {
    /**
     * This must equal the URL the activity loads, because the first assertion compares the two
     * exactly.
     */
    private static final String URL = "http://www.promo-portal.example/HotApps";

    @Test
    public void loadsThePortalAndFallsBackOnError() {
        HotappsActivity hot = Robolectric.buildActivity(HotappsActivity.class).setup().get();
        WebView web = hot.findViewById(R.id.webview);
        assertEquals(URL, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        WebViewClient client = shadowOf(web).getWebViewClient();
        View progress = hot.findViewById(R.id.progressBar);

        // The client is called directly rather than through a real load, so the spinner's
        // visibility depends only on these callbacks.
        client.onPageStarted(web, URL, null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        client.onPageFinished(web, URL);
        assertEquals(View.GONE, progress.getVisibility());

        // A link inside the portal stays in the WebView and returns false. A market URI returns
        // true and is started instead as an ACTION_VIEW activity with the same data.
        assertFalse(client.shouldOverrideUrlLoading(web, URL + "/more"));
        assertTrue(client.shouldOverrideUrlLoading(web, "market://details?id=some.app"));
        Intent market = shadowOf(hot).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=some.app", market.getDataString());

        // A load error hides both the page and the spinner, and shows the two text views and the
        // image in their place.
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "offline", URL);
        assertEquals(View.GONE, web.getVisibility());
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(View.VISIBLE, hot.findViewById(R.id.textView).getVisibility());
        assertEquals(View.VISIBLE, hot.findViewById(R.id.textView1).getVisibility());
        assertEquals(View.VISIBLE, hot.findViewById(R.id.imageView).getVisibility());
    }

    @Test
    public void eachOpeningTracksOneEvent() {
        Robolectric.buildActivity(HotappsActivity.class).setup();
        Robolectric.buildActivity(HotappsActivity.class).setup();
        // ShadowLog keeps the lines from both launches within this test, so the count is one line
        // per opening. The second line must read exactly category/action/label/value as the
        // tracker joins them.
        assertEquals(2, ShadowLog.getLogsForTag("GoogleAnalyticsTracker").size());
        assertEquals("_trackEvent/whack.your.boss.boss/Click/1", ShadowLog.getLogsForTag("GoogleAnalyticsTracker").get(1).msg);
    }
}
