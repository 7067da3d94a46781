/*
 * Touch listener that never consumes an event, so touches pass on.
 */
package com.obbevel.common.popup;

import android.view.MotionEvent;
import android.view.View;

final class NoOpTouchListener implements View.OnTouchListener {

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
