/*
 * Runs on the handler's thread after LevelFetchThread posts. It closes the wait dialog and hands
 * the fetched object to LevelShare's callback; when that object is null, it also shows an error
 * naming the level.
 */
package com.obbevel.common.levelshare;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;

import com.obbevel.common.ResourceIds;
import com.obbevel.common.c.DialogHelper;

class LevelLoadHandler extends Handler {
	LevelLoadHandler(final LevelShare levelShare,
			final ProgressDialog dialog, final String levelName,
			final Context context) {
		this.levelShare = levelShare;
		this.dialog = dialog;
		this.levelName = levelName;
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		dialog.dismiss();
		// The callback is called even on failure, so it must accept a null level object.
		levelShare.callback.onLevelLoaded(msg.obj, levelName);
		if (msg.obj == null)
			DialogHelper.showTextDialogWithScroll(ResourceIds.level_loading,
					String.format(context.getResources().getString(
							ResourceIds.level_loading_fail), levelName), ResourceIds.dialog_ok,
					Gravity.CENTER, false);

	}

	final LevelShare levelShare;
	final Context context;
	final ProgressDialog dialog;
	final String levelName;
}
