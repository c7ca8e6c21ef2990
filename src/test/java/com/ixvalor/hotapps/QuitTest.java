/*
 * Robolectric tests for the quit promotion screen, which is reached either as an activity the game
 * starts for a result or as a dialog over any activity. Both paths check the same three buttons:
 * middle starts an email chooser carrying the share subject and text, right starts
 * HotappsActivity, and left quits. The activity path also checks the middle button's pressed and
 * default images, and that the quit result finishes the game. The dialog path takes its ad image
 * and share strings from an Intent's extras.
 */
package com.ixvalor.hotapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.norvetra.game.box.GameActivity;
import com.top.apps.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class QuitTest {

    /** Checks the email chooser that Share starts. */
    private static void assertShares(Intent chooser, String title, String msg) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Choose Email Client", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The real send intent travels inside the chooser as its EXTRA_INTENT parcelable, so its
        // type, subject and text are read from there.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(title, send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(msg, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    private static void assertStartsHotApps(Intent started) {
        assertEquals(HotappsActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void backInTheGameOpensTheQuitScreen() {
        Intent view = new Intent(Intent.ACTION_VIEW);
        // A VIEW intent for a flash file is how GameActivity is launched, so the game starts here
        // as it would from a file manager.
        view.setDataAndType(Uri.parse("file:///sdcard/game.swf"), "application/x-shockwave-flash");
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class, view).setup();
        game.get().onBackPressed();
        // The game opens the quit screen for a result, so the intent comes from the for-result
        // queue. The same intent is reused to build QuitActivity and later to route its result
        // back.
        Intent toQuit = shadowOf(game.get()).getNextStartedActivityForResult().intent;
        assertEquals(QuitActivity.class.getName(), toQuit.getComponent().getClassName());

        QuitActivity quit = Robolectric.buildActivity(QuitActivity.class, toQuit).setup().get();
        ShadowActivity shadow = shadowOf(quit);
        ImageView ad = quit.findViewById(R.id.QuitPromoteAdImageView);
        // The intent from the game yields the default promote ad as the image's background.
        assertEquals(R.drawable.quit_promote_default_ad, shadowOf(ad.getBackground()).getCreatedFromResId());
        StateListDrawable middle = (StateListDrawable) quit.findViewById(R.id.QuitPromoteMiddleButton).getBackground();
        // Setting the drawable's state changes what getCurrent returns: the pressed state gives
        // the pressed image, and an empty state gives the default one.
        middle.setState(new int[] {android.R.attr.state_pressed});
        assertEquals(R.drawable.btn_quit_promote_middle_pressed, shadowOf(middle.getCurrent()).getCreatedFromResId());
        middle.setState(new int[] {});
        assertEquals(R.drawable.btn_quit_promote_middle_default, shadowOf(middle.getCurrent()).getCreatedFromResId());

        quit.findViewById(R.id.QuitPromoteMiddleButton).performClick();
        assertShares(shadow.getNextStartedActivity(), quit.getString(R.string.share_title), quit.getString(R.string.share_msg));
        quit.findViewById(R.id.QuitPromoteRightButton).performClick();
        assertStartsHotApps(shadow.getNextStartedActivity());

        quit.findViewById(R.id.QuitPromoteLeftButton).performClick();
        // The left button sets result code 100 and finishes the quit screen. Handing that result
        // to the game with receiveResult must then make the game finish too.
        assertEquals(100, shadow.getResultCode());
        assertTrue(quit.isFinishing());
        shadowOf(game.get()).receiveResult(toQuit, shadow.getResultCode(), shadow.getResultIntent());
        assertTrue(game.get().isFinishing());
        // The game is destroyed by hand because this class has no teardown.
        game.destroy();
    }

    @Test
    public void quitDialogQuitsSharesAndOpensHotApps() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Intent resources = new Intent();
        // The dialog reads its ad drawable and share strings from extras under its own keys.
        // setResource is called before show here.
        resources.putExtra(QuitDialog.KEY_QUIT_PROMOTE_AD, R.drawable.ic_launcher);
        resources.putExtra(QuitDialog.KEY_SHARE_TITLE, "title");
        resources.putExtra(QuitDialog.KEY_SHARE_MSG, "message");
        QuitDialog dialog = new QuitDialog(host);
        dialog.setResource(resources);
        dialog.show();
        ImageView ad = dialog.findViewById(R.id.QuitPromoteAdImageView);
        assertEquals(R.drawable.ic_launcher, shadowOf(ad.getBackground()).getCreatedFromResId());

        dialog.findViewById(R.id.QuitPromoteMiddleButton).performClick();
        assertShares(shadowOf(host).getNextStartedActivity(), "title", "message");
        dialog.findViewById(R.id.QuitPromoteRightButton).performClick();
        assertStartsHotApps(shadowOf(host).getNextStartedActivity());

        // isFinish stays false through the share and hot-apps clicks. Only the left button sets
        // it, and that button also dismisses the dialog.
        assertFalse(dialog.isFinish());
        dialog.findViewById(R.id.QuitPromoteLeftButton).performClick();
        assertTrue(dialog.isFinish());
        assertFalse(dialog.isShowing());
    }
}
