/*
 * Dialog form of the same exit prompt, styled with R.style.dialog whatever theme is passed. The
 * caller hands over an Intent with setResource, and the first show runs onCreate, which sets the
 * layout and calls init to find the views, register listeners and pass that Intent to initRes. The
 * left button sets the finish flag and dismisses, so the caller checks isFinish after dismissal.
 * The middle button opens an email chooser and the right one starts HotappsActivity from the
 * dialog's context.
 */
package com.ixvalor.hotapps;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.top.apps.client.R;

public class QuitDialog extends Dialog implements View.OnClickListener {
	/**
	 * Becomes true only through the left button and is never reset, so it stays false if the
	 * dialog is dismissed any other way.
	 */
	private boolean m_isFinish=false;
	/**
	 * The theme argument is ignored; both constructors use R.style.dialog.
	 */
	public QuitDialog(Context context, int theme) {
		super(context, R.style.dialog);
	}

	public QuitDialog(Context context) {
		super(context, R.style.dialog);
	}
	public boolean isFinish(){
		return m_isFinish;
	}

	/**
	 * Same key strings as QuitActivity, so one Intent can configure either prompt.
	 */
	public static final String KEY_QUIT_PROMOTE_LEFTBUTTON = "key_quit_promote_leftbutton";
	public static final String KEY_QUIT_PROMOTE_MIDDLEBUTTON = "key_quit_promote_middlebutton";
	public static final String KEY_QUIT_PROMOTE_RIGHTBUTTON = "key_quit_promote_rightbutton";
	public static final String KEY_QUIT_PROMOTE_DIALOG_TITLE_BG = "key_quit_promote_dialog_title_bg";
	public static final String KEY_QUIT_PROMOTE_DIALOG_ICON = "key_quit_promote_dialog_icon";
	public static final String KEY_QUIT_PROMOTE_AD = "key_quit_promote_ad";

	public static final String KEY_SHARE_TITLE = "key_share_title";
	public static final String KEY_SHARE_MSG = "key_share_msg";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quitdialog);
		init();
	}

	private MyButton mQuitPromoteLeftButton;
	private MyButton mQuitPromoteMiddleButton;
	private MyButton mQuitPromoteRightButton;
	private ImageView mQuitPromoteDialogTitleBG;
	private ImageView mQuitPromoteAd;
	private ImageView mQuitPromoteDialogIcon;

	private String mShareTitle;

	private String mShareMsg;
	
	private Intent m_Intent;
	/**
	 * Must be called before the dialog is first shown: the Intent is read only during onCreate, so
	 * a later call has no visible effect.
	 */
	public void setResource(Intent intent){
		m_Intent=intent;
	}

	private void init() {
		mQuitPromoteLeftButton = (MyButton) findViewById(R.id.QuitPromoteLeftButton);
		mQuitPromoteMiddleButton = (MyButton) findViewById(R.id.QuitPromoteMiddleButton);
		mQuitPromoteRightButton = (MyButton) findViewById(R.id.QuitPromoteRightButton);
		mQuitPromoteDialogTitleBG = (ImageView) findViewById(R.id.QuitPromoteDialogTitleBGImageView);
		mQuitPromoteDialogIcon = (ImageView) findViewById(R.id.QuitPromoteDialogIconImageView);
		mQuitPromoteAd = (ImageView) findViewById(R.id.QuitPromoteAdImageView);

		mQuitPromoteLeftButton.setOnClickListener(this);
		mQuitPromoteMiddleButton.setOnClickListener(this);
		mQuitPromoteRightButton.setOnClickListener(this);
		mShareMsg = new String();
		mShareTitle = new String();
		initRes(m_Intent);

	}

	private void initRes(Intent intent){
		int res;

		// A null Intent, including when setResource was never called, leaves the layout
		// backgrounds and the empty share strings.
		if (intent == null) {
			return;
		}
		mShareTitle = intent.getStringExtra(KEY_SHARE_TITLE);
		mShareMsg = intent.getStringExtra(KEY_SHARE_MSG);

		// -1 stands for a missing extra, so only a supplied resource id changes a background.
		res = intent.getIntExtra(KEY_QUIT_PROMOTE_DIALOG_TITLE_BG, -1);
		if (res != -1) {
			mQuitPromoteDialogTitleBG.setBackgroundResource(res);
		}

		res = intent.getIntExtra(KEY_QUIT_PROMOTE_DIALOG_ICON, -1);
		if (res != -1) {
			mQuitPromoteDialogIcon.setBackgroundResource(res);
		}
		res = intent.getIntExtra(KEY_QUIT_PROMOTE_AD, -1);
		if (res != -1) {
			mQuitPromoteAd.setBackgroundResource(res);
		}
		// An exception from any setbg call skips the buttons after it; the error is only printed.
		try {
			mQuitPromoteLeftButton.setBackgroundDrawable(mQuitPromoteLeftButton
					.setbg(intent
							.getIntArrayExtra(KEY_QUIT_PROMOTE_LEFTBUTTON)));
			mQuitPromoteMiddleButton
					.setBackgroundDrawable(mQuitPromoteLeftButton.setbg(intent
							.getIntArrayExtra(KEY_QUIT_PROMOTE_MIDDLEBUTTON)));
			mQuitPromoteRightButton
					.setBackgroundDrawable(mQuitPromoteLeftButton.setbg(intent
							.getIntArrayExtra(KEY_QUIT_PROMOTE_RIGHTBUTTON)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.QuitPromoteLeftButton) {
			m_isFinish=true;
			dismiss();
		} else if (v.getId() == R.id.QuitPromoteMiddleButton) {
			share(getContext(), mShareTitle, mShareMsg);
		} else if (v.getId() == R.id.QuitPromoteRightButton) {
			getContext().startActivity(new Intent(getContext(), HotappsActivity.class));
		}

	}

	/**
	 * Both recipient arrays hold a single empty string, so the user fills in the address in the
	 * chosen email app.
	 */
	private void share(Context context, String subject, String body) {
		Uri uri = Uri.parse("mailto:");
		Intent intent = new Intent(android.content.Intent.ACTION_SEND, uri);
		intent.putExtra(android.content.Intent.EXTRA_EMAIL,
				new String[] { "" });
		intent.setType("text/plain");
		intent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(android.content.Intent.EXTRA_TEXT, body);
		intent.putExtra(android.content.Intent.EXTRA_CC, new String[] { "" });
		context.startActivity(Intent.createChooser(intent,
				"Choose Email Client"));

	}

}
