/*
 * Robolectric tests for the ad helper's banner, interstitial and Airpush starts. The banner shows
 * and hides on timers of SHOW_MS and HIDE_MS, so the banner checks poll the latest popup window in
 * wall-clock time while running the main looper. That test first checks that no banner appears
 * offline and that the close button is hidden. It then turns on the close button and checks the
 * hide toggle, a full hide-then-show cycle, and closing.
 */
package com.lorrelin.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.PopupWindow;

import com.lorrelin.easicubeadsandroidsdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LorrelinAdsTest {
    /**
     * Short show and hide times keep one cycle near 600 ms. The wait limits below are built from
     * these two values.
     */
    private static final int SHOW_MS = 300;
    private static final int HIDE_MS = 300;

    /**
     * JUnit builds a new instance for each test method, so each test gets a fresh host activity.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    private PopupWindow popup() {
        // The banner is taken to be the latest PopupWindow the application has shown. This can be
        // null before any banner appears, so showing() checks for null first.
        return shadowOf(host.getApplication()).getLatestPopupWindow();
    }

    private boolean showing() {
        return popup() != null && popup().isShowing();
    }

    /** Runs the main looper for up to ms, or until the banner's showing state is as wanted. */
    private boolean waitShowing(boolean wanted, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        // Each round idles the main looper so that posted show or hide work runs. The 10 ms sleep
        // lets wall time move on to the banner's next timer.
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (showing() == wanted) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }

    private BannerInfo banner(boolean closeButton) {
        BannerInfo info = new BannerInfo(host.getWindow().getDecorView(), "banner-unit");
        info.mStartAdsTimeOffset = 0;
        info.mShowOnceAdsTime = SHOW_MS;
        info.mHideOnceAdsTime = HIDE_MS;
        info.mIsShowCloseButton = closeButton;
        return info;
    }

    /** One test, since closing a banner stops banners for the whole process. */
    @Test
    public void bannerCyclesWhileOnlineUntilDestoryedOrClosed() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // The saved network info is kept so it can be restored. With no active network, no banner
        // may appear for a full show-plus-hide span.
        shadowOf(cm).setActiveNetworkInfo(null);
        LorrelinAds withoutClose = new LorrelinAds(host);
        withoutClose.startBannerAds(banner(false));
        assertFalse(waitShowing(true, SHOW_MS + HIDE_MS));
        shadowOf(cm).setActiveNetworkInfo(online);
        // Once the network returns, the banner must appear within 2 s, and without a close button
        // when mIsShowCloseButton is false.
        assertTrue(waitShowing(true, 2000));
        assertEquals(View.GONE, popup().getContentView().findViewById(R.id.lorrelin_banner_close_but).getVisibility());
        // destory takes the banner down at once, and no new one may show for two full cycles
        // afterwards.
        withoutClose.destory();
        assertFalse(showing());
        assertFalse(waitShowing(true, 2 * (SHOW_MS + HIDE_MS)));

        LorrelinAds ads = new LorrelinAds(host);
        ads.startBannerAds(banner(true));
        assertTrue(waitShowing(true, 2000));
        View content = popup().getContentView();
        View adView = content.findViewById(R.id.lorrelin_banner_adview);
        View close = content.findViewById(R.id.lorrelin_banner_close_but);
        assertEquals(View.VISIBLE, close.getVisibility());
        // Hiding leaves the popup up but turns its ad and close views INVISIBLE. The looper is
        // idled so that any posted change has run before the check.
        ads.setBannerAdsHidden(true);
        ShadowLooper.idleMainLooper();
        assertEquals(View.INVISIBLE, adView.getVisibility());
        assertEquals(View.INVISIBLE, close.getVisibility());
        ads.setBannerAdsHidden(false);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, adView.getVisibility());
        assertEquals(View.VISIBLE, close.getVisibility());

        // The banner must hide by itself and then come back, which shows it keeps cycling while
        // online.
        assertTrue(waitShowing(false, 2000));
        assertTrue(waitShowing(true, 2000));
        // Closing removes the banner at once, and none may show again for two full cycles.
        close.performClick();
        assertFalse(showing());
        assertFalse(waitShowing(true, 2 * (SHOW_MS + HIDE_MS)));
        ads.destory();
    }

    @Test
    public void loadedInterstitialIsShown() {
        // No looper run is needed here: the interstitial dialog is already showing once
        // startInterstitialAds returns.
        new LorrelinAds(host).startInterstitialAds(new InterstitialInfo("interstitial-unit"));
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown != null && shown.isShowing());
    }

    @Test
    public void airpushStartsOnce() {
        LorrelinAds.initAirpushAds(host);
        LorrelinAds.initAirpushAds(host);
        // Two init calls must still give only three log lines, one per Airpush start method, so
        // the second call starts nothing.
        assertEquals(3, ShadowLog.getLogsForTag("Airpush").size());
    }
}
