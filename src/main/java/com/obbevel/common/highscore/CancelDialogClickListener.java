/*
 * Click listener that cancels its dialog, which also runs any cancel listener set on it.
 */
package com.obbevel.common.highscore;

import android.app.Dialog;
import android.view.View;

final class CancelDialogClickListener implements View.OnClickListener {
	
	final Dialog dialog;
	
	CancelDialogClickListener(final Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
	}
	
}
