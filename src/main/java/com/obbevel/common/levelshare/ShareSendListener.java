package com.obbevel.common.levelshare;

import android.app.Dialog;
import android.view.View;

/**
 * Backs the share dialog's only button: a click sends the share.
 */
class ShareSendListener implements View.OnClickListener {
	ShareSendListener(final LevelShare levelShare, final Dialog dialog,
			final String levelName) {
		this.levelShare = levelShare;
		this.dialog = dialog;
		this.levelName = levelName;
	}

	public void onClick(View v) {
		dialog.cancel();
		// levelName here holds the share code given to showShareDialog.
		levelShare.sendShare(levelName);
	}

	final LevelShare levelShare;
	final Dialog dialog;
	final String levelName;
}
