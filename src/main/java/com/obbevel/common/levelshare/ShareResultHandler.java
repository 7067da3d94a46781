/*
 * Runs on the handler's thread when LevelShareThread posts, and first closes the wait dialog. For
 * a non-null reply it treats obj's string form as the share code, then reports, caches and shows
 * it. A null reply shows a failure message instead.
 */
package com.obbevel.common.levelshare;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;

import com.obbevel.common.ResourceIds;
import com.obbevel.common.c.DialogHelper;

class ShareResultHandler extends Handler {
	ShareResultHandler(final LevelShare levelShare,
			final ProgressDialog dialog, final Context context) {
		this.levelShare = levelShare;
		this.dialog = dialog;
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		dialog.dismiss();
		System.out.println("Share22:" + msg.obj);
		// Any non-null obj counts as a code; its string form is set in yellow between the two
		// share text resources.
		if (msg.obj != null) {
			Spanned text = Html
					.fromHtml(""
							+ context.getResources().getString(
									ResourceIds.level_share_text1)
							+ " <font color=yellow>"
							+ msg.obj
							+ "</font>."
							+ "<br>"
							+ context.getResources().getString(
									ResourceIds.level_share_text2));

			levelShare.callback.onCodeReceived(msg.obj + "");
			// Caches the code under "levelcontent=<level>". A later shareLevel for the same
			// level then shows it without a server call.
			levelShare.preferences.putString(
					"levelcontent=" + levelShare.level, msg.obj + "");
			// The code goes in as the dialog's last argument, so the share button sends it.
			levelShare.showShareDialog(ResourceIds.share_level_title, text,
					ResourceIds.level_share_button, Gravity.CENTER, msg.obj
							+ "");
		} else {
			DialogHelper.showMessageDialogWithScroll(
					ResourceIds.share_level_title,
					ResourceIds.level_share_failed, ResourceIds.dialog_ok, false);
		}

	}

	final LevelShare levelShare;
	final ProgressDialog dialog;
	final Context context;
}
