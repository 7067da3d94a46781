package com.obbevel.common.popup;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Popup label that never consumes touch events, so the game underneath stays usable.
 */
final class NonTouchableTextView extends TextView {

	NonTouchableTextView(Context context) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// ignore all touches on the popup so they pass to the underlying window
		return false;
	}
}
