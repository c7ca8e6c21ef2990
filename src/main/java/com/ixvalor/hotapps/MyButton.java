package com.ixvalor.hotapps;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.Button;

public class MyButton extends Button {
	public MyButton(Context context) {
		super(context);
	}

	public MyButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Builds a background from {defaultId, pressedId}: the pressed image while pressed, the
	 * default one otherwise. The button itself is left as it is.
	 */
	public Drawable setbg(int[] resIds) {
		// StateListDrawable uses the first state set that matches, and the empty set matches every
		// state, so the pressed entry must be added before it.
		StateListDrawable bg = new StateListDrawable();
		bg.addState(new int[] { android.R.attr.state_pressed },
				getResources().getDrawable(resIds[1]));
		bg.addState(new int[] {}, getResources().getDrawable(resIds[0]));
		return bg;
	}
}
