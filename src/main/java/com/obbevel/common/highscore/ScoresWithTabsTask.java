package com.obbevel.common.highscore;

import android.app.Dialog;
import android.content.Context;

import com.obbevel.common.c.DialogHelper;
import com.obbevel.common.util.NetworkCheckTask;

/**
 * Shows the prepared tabbed scores dialog centered once the connection check passes; otherwise it
 * shows a no-connection dialog and leaves this one hidden.
 */
final class ScoresWithTabsTask extends NetworkCheckTask {
	
	final Dialog dialog;
	
	ScoresWithTabsTask(final Context context, final Dialog dialog) {
		super(context);
		this.dialog = dialog;
	}

	@Override
	public void onResult(final boolean result) {
		if (result) {
			DialogHelper.showDialogCentered(dialog);
		} else {
			DialogHelper.showNoConnectionDialog();
		}
	}
}
