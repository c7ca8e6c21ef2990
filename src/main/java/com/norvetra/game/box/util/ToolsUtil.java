/*
 * Shows a two-button rating dialog on a given activity and reports the player's choice through a
 * listener supplied by the caller. The positive button tries to open this app's page in the market
 * app, shows a short toast when nothing can handle that intent, and then calls onOK. The negative
 * button calls onCancel. A dismiss hook is attached to the built dialog, so onDismiss follows
 * either button.
 */
package com.norvetra.game.box.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import whack.your.boss.boss.R;

public class ToolsUtil {

    /**
     * Callbacks for the rating dialog. Each one is called without a null check, so showRateDialog
     * needs a non-null listener.
     */
    public interface OnDialogListener {
        void onOK();

        void onCancel();

        void onDismiss();
    }

    /**
     * Asks the player to rate the app; OK opens its page in the market app.
     */
    public static void showRateDialog(final Activity activity, final OnDialogListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.dialog_title)
                .setMessage(R.string.dialog_alert)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // The page is chosen by this app's package name. With no market app
                            // installed, startActivity throws ActivityNotFoundException, which the
                            // next clause turns into a toast.
                            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + activity.getPackageName())));
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(activity, R.string.market_not_installed, Toast.LENGTH_SHORT).show();
                        }
                        // This runs after the market attempt whether or not it succeeded, so onOK
                        // does not mean the page opened.
                        listener.onOK();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancel();
                    }
                })
                .create();
        // The hook is set on the created dialog rather than through the builder. It fires whenever
        // the dialog closes, so the listener sees ok then dismiss, or cancel then dismiss.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                listener.onDismiss();
            }
        });
        dialog.show();
    }
}
