package com.obbevel.common.levelshare;

import android.app.Dialog;
import android.view.View;

/**
 * Backs the share dialog's only button. Despite the name, a click is what sends the share.
 */
class ShareCancelListener implements View.OnClickListener {
	ShareCancelListener(final LevelShare levelShare, final Dialog dialog,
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
