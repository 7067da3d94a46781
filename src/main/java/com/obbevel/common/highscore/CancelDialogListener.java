/*
 * Click listener that cancels its dialog, which also runs any cancel listener set on it.
 */
package com.obbevel.common.highscore;

import android.app.Dialog;
import android.view.View;

final class CancelDialogListener implements View.OnClickListener {
	
	final Dialog dialog;
	
	CancelDialogListener(final Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
	}
	
}
