/*
 * Click listener that closes its dialog with dismiss, which does not run a cancel listener.
 */
package com.obbevel.common.highscore;

import android.app.Dialog;
import android.view.View;

final class DismissDialogListener implements View.OnClickListener {
	
	final Dialog dialog;
	
	DismissDialogListener(final Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
