/*
 * Drives level sharing and loading through worker threads and handlers. shareLevel and fetchLevel
 * show a wait dialog and start a worker thread. ShareResultHandler or LevelLoadHandler then closes
 * the dialog and reports to the callback on the handler's thread. A cached code skips the worker
 * and goes straight to showShareDialog. The dialog's button, through ShareSendListener, calls
 * sendShare, which records the event and opens the system chooser with an ACTION_SEND text intent.
 * The share dialog is built on the host context from DataProvider, which is cast to Activity.
 */
package com.obbevel.common.levelshare;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.obbevel.common.AppHost;
import com.obbevel.common.Ids;
import com.obbevel.common.ObbevelActivity;
import com.obbevel.common.Layouts;
import com.obbevel.common.ResourceIds;
import com.obbevel.common.c.DialogHelper;
import com.obbevel.common.c.LayoutParamsFactory;
import com.obbevel.common.provider.DataProvider;
import com.obbevel.common.storage.GamePreferences;
import com.obbevel.common.tracking.Tracker;
import com.obbevel.common.ui.AutoResizeTextViewNew;

/**
 * Gets a share code for one level and offers it to other apps. Codes are cached in preferences per
 * level.
 */
public class LevelShare {
	public LevelShare(final LevelCallback callback,
			final GamePreferences preferences, final String gameName,
			final String level) {
		this.callback = callback;
		this.gameName = gameName;
		this.level = level;
		this.preferences = preferences;
	}

	/**
	 * Must be called on a thread with a Looper, since the Handler created here binds to the
	 * current thread's Looper.
	 */
	public void shareLevel(final Context context) {
		String storedCode = preferences.getString(
				"levelcontent=" + level, null);
		// A cached code is shown at once; the same preference is read again for the dialog text
		// and for the button's value.
		if (storedCode != null) {
			Spanned text = Html
					.fromHtml(""
							+ context.getResources().getString(
									ResourceIds.level_share_text1)
							+ " <font color=yellow>"
							+ preferences.getString(
							"levelcontent=" + level, null)
							+ "</font>."
							+ "<br>"
							+ context.getResources().getString(
									ResourceIds.level_share_text2));
			showShareDialog(ResourceIds.share_level_title, text,
					ResourceIds.level_share_button, Gravity.CENTER, preferences.getString(
					"levelcontent=" + level, null) + "");
		} else {
			ProgressDialog dialog = ProgressDialog.show(context, "", context
					.getResources().getString(
							ResourceIds.wait_for_service_reply), true);
			Handler handler = new ShareResultHandler(this, dialog, context);

			// The device id from preferences serves as the user id for the server.
			LevelShareThread thread = new LevelShareThread(
					handler,
					gameName, preferences.getDeviceId(), level);
			thread.start();
		}
	}

	/**
	 * Fetches the level named levelName; the reply arrives in LevelLoadHandler, which dismisses
	 * the dialog and calls onLevelLoaded.
	 */
	public void fetchLevel(final Context context, final String levelName) {
		ProgressDialog dialog = ProgressDialog.show(context, "", context
				.getResources().getString(
						ResourceIds.wait_for_service_reply), true);
		Handler handler = new LevelLoadHandler(this, dialog, levelName, context);

		LevelFetchThread thread = new LevelFetchThread(handler,
				gameName, preferences.getDeviceId(), levelName);
		thread.start();
	}

	/**
	 * Builds a translucent, untitled dialog sized from the screen width. Its button sends the
	 * string passed as levelName, and both callers pass the share code there.
	 */
	public void showShareDialog(int titleId, Spanned text, int buttonId,
			int gravity, String levelName) {
		DataProvider data = DataProvider.getInstance();
		AppHost host = data.getHost();
		Context adContext = host.getContext();
		final Dialog dialog = new Dialog(adContext,
				android.R.style.Theme_Translucent);
		final DisplayMetrics displayMetrics = new DisplayMetrics();
		((Activity) host.getContext()).getWindowManager().getDefaultDisplay()
				.getMetrics(displayMetrics);
		final int width = displayMetrics.widthPixels;
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(Layouts.connecterror);
		// 11 * width / 14 is integer division before the float scale, while 8.8 * width / 9.0 is
		// double. For width 1080 that gives 848 * 1.15 = 975 wide and 1056 * 1.15 = 1214 high
		// after truncation.
		LinearLayout.LayoutParams l = new LinearLayout.LayoutParams((int) ((11 * width / 14)*1.15f),
				(int) ((8.8 * width / 9.0)*1.15f));
		dialog.getWindow()
				.setLayout((int) ((11 * width / 14)*1.15f),
						(int) ((8.8 * width / 9.0)*1.15f));
		l.gravity = Gravity.CENTER;
		dialog.getWindow().findViewById(Ids.connect_error)
				.setLayoutParams(l);

		AutoResizeTextViewNew textTitle = (AutoResizeTextViewNew) dialog
				.findViewById(Ids.error_title);
		textTitle.setTextSize(200);
		textTitle.setTypeface(host.getTypeface());
		// The title is width / 8 high before scaling, 155 pixels for width 1080, with horizontal
		// padding of width / 15 (72).
		textTitle.setLayoutParams(new LinearLayout.LayoutParams(
				(int) ((11 * width / 14)*1.15f), (int) ((width / 8)*1.15f)));
		textTitle.setText(titleId);
		textTitle.setPadding(width / 15, width / 50, width / 15, width / 40);
		textTitle.setGravity(Gravity.LEFT);

		AutoResizeTextViewNew textTextView = (AutoResizeTextViewNew) dialog
				.findViewById(Ids.error_text);
		textTextView.setSingleLine(false);
		textTextView.setTextSize(width / 15);
		textTextView.setTypeface(host.getTypeface());

		// The text area for width 1080 is 675 * 1.15 = 776 pixels both ways; text size is width /
		// 15 in scaled pixels.
		LinearLayout.LayoutParams l2 = new LinearLayout.LayoutParams(
				(int) ((10 * width / 16)*1.15f), (int)((width / 1.6)*1.15f));
		l2.gravity = Gravity.CENTER;
		textTextView.setPadding(width / 25, 0, width / 25, 0);
		textTextView.setLayoutParams(l2);
		textTextView.setGravity(gravity);

		textTextView.setText(text);

		Button button = (Button) dialog.findViewById(Ids.error_close);
		button.setText(buttonId);
		button.setTypeface(host.getTypeface());

		button.setGravity(Gravity.CENTER);
		button.setOnClickListener(new ShareSendListener(this, dialog,
				levelName));
		button.setLayoutParams(LayoutParamsFactory
				.createButtonLayoutParams(displayMetrics));
		// The host must also be a ObbevelActivity, or this cast throws.
		ObbevelActivity activity = (ObbevelActivity) host;
		button.setTextSize(activity.fitTextSize(button));
		activity.animateButton(button);
		// Back or a touch outside closes the dialog without sending.
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		DialogHelper.showDialogCentered(dialog);
	}

	/**
	 * Records the event with Tracker and sets the sharegame preference. It then formats
	 * share_send_text with levelName, the data source and levelName again as the message body.
	 */
	void sendShare(final String levelName) {
		DataProvider data = DataProvider.getInstance();
		AppHost host = data.getHost();
		Tracker.getInstance().trackEvent("ShareLevel", "SendCode", levelName, 1L);
		preferences.putBoolean("sharegame", true);
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		String message = String.format(host.getContext().getResources()
				.getString(ResourceIds.share_send_text), levelName,
				data.getSource(), levelName);

		sendIntent.putExtra(Intent.EXTRA_TEXT, message);
		// Concatenating with an empty string turns the resource CharSequence into a String for
		// format, which fills in the app name.
		sendIntent.putExtra(
				Intent.EXTRA_SUBJECT,
				String.format(""
						+ host.getContext().getResources()
								.getText(ResourceIds.share_send_subj), host
						.getContext().getResources()
						.getText(ResourceIds.app_name)));
		sendIntent.setType("text/plain");
		host.getContext().startActivity(
				Intent.createChooser(sendIntent, host.getContext()
						.getResources().getText(ResourceIds.send_to)));
	}

	LevelCallback callback = null;
	String level;
	String gameName;
	GamePreferences preferences;
}
