/*
 * On each touch, asks the parents not to intercept; returns false so normal handling continues.
 */
package com.obbevel.common.highscore;

import android.view.MotionEvent;
import android.view.View;

final class DisallowInterceptTouchListener implements View.OnTouchListener {
	@Override
	public boolean onTouch(final View v, final MotionEvent event) {
		v.getParent().requestDisallowInterceptTouchEvent(true);
		return false;
	}
}
