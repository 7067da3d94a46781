/*
 * Builds and shows three Android dialogs: one to submit a score under a player name, one to view
 * saved best and total scores with an optional world-rank row, and a settings dialog of checkbox
 * toggles. Each show method takes the host from the DataProvider singleton and measures the screen
 * into the shared displayMetrics field. It then sizes nearly every view as a fraction of screen
 * width, often scaled by 1.15. When ad views exist and the caller's flag allows, each dialog moves
 * those views into scroll_linear and pushes its content down by a matching top margin. Score
 * upload runs on StoreRecordThread instances whose handlers receive the ProgressDialog shown by
 * submitScores.
 */
package com.obbevel.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.obbevel.common.AppHost;
import com.obbevel.common.Drawables;
import com.obbevel.common.Ids;
import com.obbevel.common.ObbevelActivity;
import com.obbevel.common.ObbevelBaseActivity;
import com.obbevel.common.Layouts;
import com.obbevel.common.ResourceIds;
import com.obbevel.common.ads.AdController;
import com.obbevel.common.feedback.VibrationManager;
import com.obbevel.common.highscore.OnlineRecord;
import com.obbevel.common.highscore.ScoreBonus;
import com.obbevel.common.highscore.StoreRecordThread;
import com.obbevel.common.provider.DataProvider;
import com.obbevel.common.sound.MusicPlayer;
import com.obbevel.common.sound.SoundEffects;
import com.obbevel.common.storage.GamePreferences;
import com.obbevel.common.ui.AutoResizeTextViewNew;
import com.obbevel.common.c.LayoutParamsFactory;
import com.obbevel.common.c.DialogHelper;

import java.util.ArrayList;

/**
 * Every show method refills displayMetrics before the LayoutParamsFactory calls read it, so those
 * calls always see the current screen.
 */
public class HighscoreDialogs {
	/**
	 * Source of the stored player name, saved and total scores, device id and every settings
	 * toggle state read here.
	 */
	public GamePreferences playerData;
	/**
	 * Null until the first show method runs; each show method replaces it with a freshly measured
	 * instance.
	 */
	protected DisplayMetrics displayMetrics = null;

	/**
	 * showSettingsDialog reads ad views from this field, and showHighscoresDialog reads its button
	 * layout option from it. The other two dialogs read ad views through host.getAdController()
	 * instead.
	 */
	AdController adController;

	public HighscoreDialogs(GamePreferences pd, AdController ac) {
		playerData = pd;
		adController = ac;
	}

	/**
	 * Builds the name-entry dialog for one score. The OK button listener and the edit field's key
	 * listener both receive the same score, game id, description and three flags, so either one
	 * can trigger the submission.
	 */
	public void showSubmitScoreDialog(final int currentPoints, final String gameId, final String description,
			boolean dotot, boolean onlyTotal, boolean showUserGames) {
		final Dialog dialog;
		DataProvider dp = DataProvider.getInstance();
		AppHost host = dp.getHost();

		// The host context must be an Activity, because the next statements cast it to read the
		// window manager.
		dialog = new Dialog(host.getContext());
		displayMetrics = new DisplayMetrics();
		((Activity) host.getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

		// All pixel sizes below derive from this width. In the worked examples that follow,
		// ScrWidth is 1080.
		int ScrWidth = displayMetrics.widthPixels;

		// Collects both buttons so the later loop can size their text from the longer label.
		Button[] buttons = new Button[2];

		// Android requires window features to be requested before setContentView, so this call
		// must stay first.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(Layouts.submit_score);

		AutoResizeTextViewNew title = (AutoResizeTextViewNew) dialog.findViewById(Ids.submit_score_title);
		title.setTextSize(200);
		title.setTypeface(dp.getHost().getTypeface());
		title.setPadding(ScrWidth / 15, ScrWidth / 50, ScrWidth / 15, ScrWidth / 40);

		AutoResizeTextViewNew label1 = (AutoResizeTextViewNew) dialog.findViewById(Ids.submit_score_name);
		label1.setTextColor(Color.parseColor("#2b3945"));
		label1.setShadowLayer(0, 0, 0, Color.TRANSPARENT);
		label1.setTypeface(dp.getHost().getTypeface());
		label1.setPadding(ScrWidth / 8, 0, ScrWidth / 8, 0);

		final EditText edittext = (EditText) dialog.findViewById(Ids.submit_score_edit);
		// Prefills the field with the last name stored in playerData.
		edittext.setText(playerData.getScoreName());
		edittext.setBackgroundResource(Drawables.edittext_border);
		edittext.setSingleLine(true);

		edittext.setOnKeyListener(new NameInputKeyListener(this, dialog, edittext, currentPoints, gameId, description,
				dotot, onlyTotal, showUserGames));
		// Integer math truncates at each step: with 1080, yjy = 11880/14 = 848, yb2 = 848*1.15 =
		// 975, and yby2 = 8640/11 = 785.
		int yjy = ScrWidth * 11 / 14;
		int yb2 = (int) (((float) yjy) * 1.15f);
		int yby2 = ScrWidth * 8 / 11;

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(yb2, yby2);

		LinearLayout scl = (LinearLayout) dialog.findViewById(Ids.scroll_linear);

		// Ads are shown only when the list is non-null and non-empty and showUserGames is true.
		// With 1080, ssizeOne = 1080*8.8/36*1.15 = 303, so two ad views give a 606 px top margin.
		if ((host.getAdController().getAdViews() != null) && (host.getAdController().getAdViews().size() > 0)
				&& showUserGames) {
			int ssizeOne = (int) (ScrWidth * 8.8 / 36 * 1.15f);
			int mm = host.getAdController().getAdViews().size() * ssizeOne;
			lp.setMargins(0, mm, 0, 0);

			// With ads shown, tapping the scroll container dismisses the dialog.
			scl.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					dialog.dismiss();
				}
			});

			// The window fills the parent height so the stacked ad views and the form both fit.
			dialog.getWindow().setLayout(yb2, LayoutParams.FILL_PARENT);

			LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(yb2, ssizeOne);
			for (int i = 0; i < host.getAdController().getAdViews().size(); i++) {
				// A View can have only one parent, and addView throws if the child is still
				// attached elsewhere. Each ad view is therefore detached from any earlier dialog
				// first.
				if (host.getAdController().getAdViews().get(i).getParent() != null) {
					((ViewGroup) host.getAdController().getAdViews().get(i).getParent())
							.removeView(host.getAdController().getAdViews().get(i));
				}
				scl.addView(host.getAdController().getAdViews().get(i), lp2);
			}
		} else {
			// Without ads, the height is 1080*8.8/9*1.15 = 1214 px.
			dialog.getWindow().setLayout(yb2, (int) (((float) ScrWidth * 8.8 / 9) * 1.15f));
		}

		lp.gravity = Gravity.CENTER;
		dialog.getWindow().findViewById(Ids.submit_score).setLayoutParams(lp);

		// With 1080, the title is 848*1.07 = 907 px wide and 135*1.15 = 155 px high.
		LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams((int) (yjy * 1.07),
				(int) ((ScrWidth / 8) * 1.15f));
		title.setLayoutParams(lp3);
		// Gravity is set after setLayoutParams on the same params object the title now holds.
		lp3.gravity = Gravity.CENTER;
		title.setBackgroundResource(Drawables.bg_header_menu1x);

		// texts
		label1.setTextSize(ScrWidth / 20);
		// With 1080: tvwidth = 792*1.15 = 910 and tvheight = 180*1.15/2 = 103.
		int tvwidth = (int) ((ScrWidth * 11 / 15) * 1.15f);
		int tvheight = (int) (((ScrWidth / 6) * 1.15f) / 2.0f);
		LinearLayout.LayoutParams ca = new LinearLayout.LayoutParams(tvwidth, tvheight);
		ca.gravity = Gravity.CENTER_HORIZONTAL;
		label1.setGravity(Gravity.CENTER);
		label1.setLayoutParams(ca);
		// Mutates the params already assigned to label1, giving a 77 px top margin at width 1080.
		ca.topMargin = (ScrWidth / 14);

		// With 1080: edw = 660*1.15 = 759 and edh = 154*1.15/1.5 = 118.
		int edw = (int) ((ScrWidth * 11 / 18) * 1.15f);
		int edh = (int) (((ScrWidth / 7) * 1.15f) / 1.5);
		LinearLayout.LayoutParams edl = new LinearLayout.LayoutParams(edw, edh);
		edl.gravity = Gravity.CENTER;
		// setTextSize(float) uses sp units, so 1080/40 = 27 sp, not 27 px.
		edittext.setTextSize(ScrWidth / 40);
		edittext.setGravity(Gravity.BOTTOM);
		edittext.setLayoutParams(edl);

		View layout3 = dialog.findViewById(Ids.linearLayout2);
		// Button row height at width 1080: 675*1.15/2 = 388.
		layout3.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, (int) (((ScrWidth / 1.6)
				* 1.15f) / 2)));

		Button btn = (Button) dialog.findViewById(Ids.submit_score_ok);
		btn.setTypeface(dp.getHost().getTypeface());
		btn.setGravity(Gravity.CENTER);
		buttons[0] = btn;
		// The OK listener receives the dialog and edit field along with every score argument, so
		// it can read the typed name and forward the submission.
		btn.setOnClickListener(new TextInputConfirmListener(this, dialog, edittext, currentPoints, gameId, description,
				dotot, onlyTotal, showUserGames));

		Button btn2 = (Button) dialog.findViewById(Ids.submit_score_cancel);
		btn2.setTypeface(dp.getHost().getTypeface());
		btn2.setGravity(Gravity.CENTER);
		buttons[1] = btn2;
		btn2.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		LayoutParamsFactory.createTitleLayoutParams(displayMetrics, false);
		btn.setLayoutParams(LayoutParamsFactory.createRightMarginLayoutParams(displayMetrics));
		btn2.setLayoutParams(LayoutParamsFactory.createLeftMarginLayoutParams(displayMetrics));

		// Finds the button with the strictly longest label; on a tie the earlier button, OK, wins.
		// The same loop also gives both buttons a dark shadow.
		int maxLengthBtnIndex = 0;
		int maxLengthBtn = 0;

		for (int i = 0; i < 2; i++) {
			if (buttons[i].getText().length() > maxLengthBtn) {
				maxLengthBtn = buttons[i].getText().length();
				maxLengthBtnIndex = i;
			}
			buttons[i].setShadowLayer(3, -1, 2, Color.BLACK);
		}

		float fs;
		// Uses the host activity's fitTextSize, not the static method below, so the host must be
		// an ObbevelActivity. The size fitted for the longer label, divided by 1.7, goes to both
		// buttons so they match.
		fs = ((ObbevelActivity) dp.getHost()).fitTextSize(buttons[maxLengthBtnIndex]) / 1.7f;
		btn.setTextSize(fs);
		((ObbevelActivity) dp.getHost()).animateButton(btn);
		((ObbevelActivity) dp.getHost()).animateButton(btn2);
		btn2.setTextSize(fs);
		// Back and outside touches do not close this dialog; the Cancel button dismisses it.
		dialog.setCancelable(false);
		DialogHelper.showDialogCentered(dialog);
	}

	/**
	 * Starts uploads on background threads and returns at once. Both records share one
	 * ProgressDialog, which goes to whichever handlers are created. dotot=true with onlyTotal=true
	 * sends only the total record; dotot=true with onlyTotal=false sends both; dotot=false with
	 * onlyTotal=false sends only the game record.
	 */
	public void submitScores(String userName, int points, String gameId, String description, boolean dotot,
			boolean onlyTotal, boolean showUserGames) {
		DataProvider dp = DataProvider.getInstance();
		AppHost host = dp.getHost();
		// Shows an indeterminate, untitled progress dialog with the "wait for reply" message
		// before either thread starts.
		ProgressDialog dialog = ProgressDialog.show(host.getContext(), "", host.getContext().getResources()
				.getString(ResourceIds.wait_for_service_reply), true);

		// Per-game record carrying this run's points and the caller's description.
		OnlineRecord tmp = new OnlineRecord(dp.getSource(), gameId, playerData.getDeviceId(), userName, points,
				description);

		// Aggregate record under the fixed id "total"; the saved game count is turned into a
		// string to fill the description slot.
		OnlineRecord toto = new OnlineRecord(dp.getSource(), "total", playerData.getDeviceId(), userName,
				playerData.getTotalSavedScore(), "" + playerData.getTotalSavedGames());

		if (dotot) {
			// The total handler also receives onlyTotal, showUserGames, the host and the provider,
			// next to the progress dialog.
			StoreRecordThread str = new StoreRecordThread(new TotalScoreStoredHandler(this, onlyTotal, dialog, host,
					showUserGames, dp), toto);

			str.start();
		}
		if (!onlyTotal) {
			// The game handler gets the points and game id along with the same progress dialog.
			StoreRecordThread str2 = new StoreRecordThread(new GameScoreStoredHandler(this, dialog, points, host,
					gameId, showUserGames, dp), tmp);

			str2.start();
		}
	}

	/**
	 * Opens the "classic" table with new scores counted and no ad views.
	 */
	public void showClassicHighscores() {
		showHighscoresFor("classic", true, false);
	}

	/**
	 * Same as above, but the caller decides whether ad views are placed in the dialog.
	 */
	public void showClassicHighscoresFlagged(boolean showUserGames) {
		showHighscoresFor("classic", true, showUserGames);
	}

	/**
	 * hasRecords is false when the global saved score is -1, or when showNewScores is true and the
	 * total global score is -1. Example: global 500 and total -1 give false with showNewScores
	 * true and true with it false.
	 */
	public void showHighscoresFor(String game, boolean showNewScores, boolean showUserGames) {
		if (playerData.getGlobalSavedScore() == -1 || (showNewScores && playerData.getTotalGlobalSavedScore() == -1)) {
			showHighscoresDialog(game, showNewScores, false, showUserGames);
		} else {
			showHighscoresDialog(game, showNewScores, true, showUserGames);
		}
	}

	/**
	 * Shows saved scores as label/value rows, adds a world-rank row when ScoreBonus reports one,
	 * and picks one of two layouts from that. hasRecords decides between a lone OK button and OK
	 * plus a send button that opens the submit flow.
	 */
	public void showHighscoresDialog(final String gameId, boolean showNewScores, boolean hasRecords,
			boolean showUserGames) {
		final Dialog dialog;
		DataProvider dp = DataProvider.getInstance();
		AppHost host = dp.getHost();
		dialog = new Dialog(host.getContext());
		// The window is made fullscreen before any content is set.
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		Resources res = dp.getHost().getContext().getResources();

		// The rank from ScoreBonus; any value above 0 adds the rank row and switches to the taller
		// layout.
		int worldsTop = ScoreBonus.getBonus(playerData.getSavedScore());
		boolean oshowTop = worldsTop > 0;
		displayMetrics = new DisplayMetrics();
		((Activity) host.getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		Button[] buttons = new Button[2];
		int ScrWidth = displayMetrics.widthPixels;

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(Layouts.showhighscores);

		((RelativeLayout) dialog.findViewById(Ids.adLayout)).removeAllViews();

		AutoResizeTextViewNew title = (AutoResizeTextViewNew) dialog.findViewById(Ids.highscores_title);
		title.setTextSize(200);
		title.setTypeface(dp.getHost().getTypeface());
		title.setPadding(ScrWidth / 15, ScrWidth / 50, ScrWidth / 15, ScrWidth / 40);
		title.setGravity(Gravity.LEFT);

		ArrayList<String> labels = new ArrayList<String>();

		// Each label resource is formatted with a single space argument; String.format ignores
		// extra arguments if a resource has no placeholder.
		labels.add(String.format(res.getString(ResourceIds.best_result), " "));
		labels.add(String.format(host.getContext().getResources().getString(ResourceIds.total_score_all), " "));
		labels.add(String.format(host.getContext().getResources().getString(ResourceIds.total_score_game), " "));

		ArrayList<String> values = new ArrayList<String>();
		// values must stay index-aligned with labels, because the row loop reads both lists by the
		// same index.
		values.add(String.valueOf(playerData.getSavedScore()));
		values.add(String.valueOf(playerData.getTotalSavedScore()));
		values.add(String.valueOf(playerData.getTotalSavedGames()));

		if (oshowTop) {
			// Ranks above 100 get the worlds_top_final text appended; otherwise a space follows
			// the label.
			labels.add(host.getContext().getResources().getString(ResourceIds.worlds_rank)
					+ " "
					+ (worldsTop > 100 ? String.format(
							host.getContext().getResources().getString(ResourceIds.worlds_top_final), " ") : " "));
			values.add(worldsTop > 0 ? String.valueOf(worldsTop) : host.getContext().getResources()
					.getString(ResourceIds.world_na));
		}

		TableLayout ll = (TableLayout) dialog.findViewById(Ids.bestResult);
		// Builds one TableRow per label, holding a label cell and a value cell in the host
		// typeface, black and unshadowed.
		for (int i = 0; i < labels.size(); i++) {
			TableRow tr = new TableRow(dp.getHost().getContext());
			AutoResizeTextViewNew t = new AutoResizeTextViewNew(dp.getHost().getContext());
			t.setTypeface(dp.getHost().getTypeface());
			t.setGravity(Gravity.CENTER_VERTICAL);
			t.setShadowLayer(0, 0, 0, Color.TRANSPARENT);
			t.setTextColor(Color.BLACK);
			t.setText(labels.get(i));
			t.setPadding(ScrWidth / 15, 0, 0, ScrWidth / 15);
			AutoResizeTextViewNew v = new AutoResizeTextViewNew(dp.getHost().getContext());
			v.setTypeface(dp.getHost().getTypeface());
			v.setShadowLayer(0, 0, 0, Color.TRANSPARENT);
			v.setTextColor(Color.BLACK);
			v.setGravity(Gravity.CENTER_VERTICAL);
			v.setText(values.get(i));
			v.setPadding(ScrWidth / 15, 0, 0, ScrWidth / 15);

			// Both branches use the same sizes; only the second also centers the label text. With
			// 1080: ctxt = 60, wl = 600*1.15 = 690, hl = 155, and wv = (830 - 613.6)*1.15 = 248.
			if (oshowTop) {
				float ctxt = ScrWidth / 18;
				t.setTextSize(ctxt);
				v.setTextSize(ctxt);

				int wl = (int) (((ScrWidth * 10 / 18) * 1.15f));
				int hl = (int) ((ScrWidth / 8) * 1.15f);
				tr.addView(t, wl, hl);
				int wv = (int) (((ScrWidth * 10 / 13) - (ScrWidth * 10 / 17.6)) * 1.15f);
				tr.addView(v, wv, hl);
				ll.addView(tr, LayoutParams.FILL_PARENT, hl);
			} else {
				float ctxt = ScrWidth / 18;
				t.setTextSize(ctxt);
				t.setGravity(Gravity.CENTER);
				v.setTextSize(ctxt);
				int wl = (int) (((ScrWidth * 10 / 18) * 1.15f));
				int hl = (int) ((ScrWidth / 8) * 1.15f);
				tr.addView(t, wl, hl);
				int wv = (int) (((ScrWidth * 10 / 13) - (ScrWidth * 10 / 17.6)) * 1.15f);
				tr.addView(v, wv, hl);
				ll.addView(tr, LayoutParams.FILL_PARENT, hl);
			}
		}

		// With a rank row, the window is yb2 = 848*1.15 = 975 wide and yby2 = 1080*8.8/9*1.15 =
		// 1214 high.
		if (oshowTop) {
			int yb2 = (int) ((float) (ScrWidth * 11 / 14) * 1.15f);
			int yby2 = (int) (ScrWidth * 8.8 / 9 * 1.15f);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(yb2, yby2);
			LinearLayout scl = (LinearLayout) dialog.findViewById(Ids.scroll_linear);
			// Same ad placement as the submit dialog: detach, stack in scroll_linear, and push the
			// content down by count times ssizeOne.
			if ((host.getAdController().getAdViews() != null) && (host.getAdController().getAdViews().size() > 0)
					&& showUserGames) {
				int ssizeOne = (int) (ScrWidth * 8.8 / 36 * 1.15f);
				lp.setMargins(0, host.getAdController().getAdViews().size() * ssizeOne, 0, 0);

				scl.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						dialog.dismiss();
					}
				});

				dialog.getWindow().setLayout(yb2, LayoutParams.FILL_PARENT);
				LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(yb2, ssizeOne);
				for (int i = 0; i < host.getAdController().getAdViews().size(); i++) {
					if (host.getAdController().getAdViews().get(i).getParent() != null) {
						((ViewGroup) host.getAdController().getAdViews().get(i).getParent())
								.removeView(host.getAdController().getAdViews().get(i));
					}
					scl.addView(host.getAdController().getAdViews().get(i), lp2);
				}
			} else {
				dialog.getWindow().setLayout(yb2, yby2);
			}

			lp.gravity = Gravity.CENTER;
			dialog.getWindow().findViewById(Ids.highscores).setLayoutParams(lp);

			// In this branch the title spans yb2 and gets no header background.
			LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(yb2, (int) ((ScrWidth / 8) * 1.15f));
			title.setLayoutParams(lp2);
			// Table height at 1080: 635.3*1.15 = 730, with a top margin of 54.
			LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(yb2, (int) (ScrWidth / 1.7 * 1.15f));
			lp3.gravity = Gravity.CENTER;
			lp3.setMargins(0, ScrWidth / 20, 0, 0);
			ll.setLayoutParams(lp3);

		} else {
			// Without a rank: yb2 = 848, yb3 = 975, yby2 = 960, and the window height without ads
			// is 960*1.15 = 1104.
			int yb2 = (int) ((float) (ScrWidth * 11 / 14));
			int yb3 = (int) (((float) yb2) * 1.15f);
			int yby2 = (int) ((float) (ScrWidth * 8 / 9));
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(yb3, yby2);
			LinearLayout scl = (LinearLayout) dialog.findViewById(Ids.scroll_linear);
			if ((host.getAdController().getAdViews() != null) && (host.getAdController().getAdViews().size() > 0)
					&& showUserGames) {
				int ssizeOne = (int) (ScrWidth * 8.8 / 36 * 1.15f);
				lp.setMargins(0, host.getAdController().getAdViews().size() * ssizeOne, 0, 0);

				scl.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						dialog.dismiss();
					}
				});

				dialog.getWindow().setLayout(yb3, LayoutParams.FILL_PARENT);
				LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(yb3, ssizeOne);
				for (int i = 0; i < host.getAdController().getAdViews().size(); i++) {
					if (host.getAdController().getAdViews().get(i).getParent() != null) {
						((ViewGroup) host.getAdController().getAdViews().get(i).getParent())
								.removeView(host.getAdController().getAdViews().get(i));
					}
					scl.addView(host.getAdController().getAdViews().get(i), lp2);
				}
			} else {
				dialog.getWindow().setLayout(yb3, (int) (((float) yby2) * 1.15f));
			}

			lp.gravity = Gravity.CENTER;
			dialog.getWindow().findViewById(Ids.highscores).setLayoutParams(lp);

			// The title is 848*1.07 = 907 wide and 155 high, matching the submit dialog's header.
			int widthTitle = (int) (yb2 * 1.07);
			int heightTitle = (int) ((ScrWidth / 8) * 1.15f);
			LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(widthTitle, heightTitle);
			title.setLayoutParams(lp3);
			lp3.gravity = Gravity.CENTER;
			title.setBackgroundResource(Drawables.bg_header_menu1x);

			// Table height at 1080: 730.6/1.5 = 487.
			int yjy = (int) (ScrWidth / 1.7 * 1.15f / 1.5);
			LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(widthTitle, yjy);
			lp2.gravity = Gravity.CENTER;
			lp2.setMargins(0, ScrWidth / 20, 0, 0);
			ll.setLayoutParams(lp2);
		}

		Button btn = (Button) dialog.findViewById(Ids.highscores_ok);
		btn.setBackgroundDrawable(host.getContext().getResources().getDrawable(Drawables.b_menu_fill2));
		btn.setTypeface(dp.getHost().getTypeface());
		btn.setGravity(Gravity.CENTER);
		buttons[0] = btn;

		// OK only dismisses the dialog.
		btn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		// The inner test repeats showHighscoresFor's condition for hasRecords true. Through that
		// path it fails, so OK plus send is shown; a direct call with hasRecords false while
		// scores exist gets the single OK button instead.
		if (!hasRecords) {
			if (playerData.getGlobalSavedScore() != -1 && (!showNewScores || playerData.getTotalGlobalSavedScore() != -1)) {
				btn.setLayoutParams(LayoutParamsFactory.createListLayoutParams(displayMetrics));

				float fs;
				fs = ((ObbevelActivity) dp.getHost()).fitTextSize(btn);
				((ObbevelActivity) dp.getHost()).animateButton(btn);
				btn.setTextSize(fs / 1.5f);
			} else {
				if (adController.hasButtonLayoutOption()) {
					LayoutParamsFactory.createTitleLayoutParams(displayMetrics, adController.getButtonLayoutOption());
				} else {
					LayoutParamsFactory.createTitleLayoutParams(displayMetrics, false);
				}
				// The send button is configured only here; its listener gets the dialog, game id
				// and flags to open the submit flow.
				Button btn2 = (Button) dialog.findViewById(Ids.highscores_send);
				btn2.setBackgroundDrawable(host.getContext().getResources()
						.getDrawable(Drawables.b_menu_fill2));
				btn2.setTypeface(dp.getHost().getTypeface());
				buttons[1] = btn2;
				btn2.setGravity(Gravity.CENTER);
				btn2.setOnClickListener(new SubmitScoreClickListener(this, dialog, gameId, showNewScores, showUserGames));

				btn2.setLayoutParams(LayoutParamsFactory.createRightMarginLayoutParams(displayMetrics));
				btn.setLayoutParams(LayoutParamsFactory.createLeftMarginLayoutParams(displayMetrics));

				// This loop reads buttons[1], which is assigned only in this branch; the other
				// branches size the OK button alone.
				int maxLengthBtnIndex = 0;
				int maxLengthBtn = 0;

				for (int i = 0; i < 2; i++) {
					if (buttons[i].getText().length() > maxLengthBtn) {
						maxLengthBtn = buttons[i].getText().length();
						maxLengthBtnIndex = i;
					}
				}

				float fs;
				fs = ((ObbevelActivity) dp.getHost()).fitTextSize(buttons[maxLengthBtnIndex]);
				((ObbevelActivity) dp.getHost()).animateButton(btn);
				((ObbevelActivity) dp.getHost()).animateButton(btn2);
				// Top padding of 1080/480 = 2 px; below 480 px of width it becomes 0.
				int cp = ScrWidth / 480;
				btn2.setPadding(0, cp, 0, 0);
				btn.setPadding(0, cp, 0, 0);
				btn.setTextSize(fs);
				btn2.setTextSize(fs);
			}
		} else {
			// With records present, the lone OK button gets list-style params and the host-fitted
			// size divided by 1.5.
			btn.setLayoutParams(LayoutParamsFactory.createListLayoutParams(displayMetrics));

			float fs;
			fs = ((ObbevelActivity) dp.getHost()).fitTextSize(btn);
			((ObbevelActivity) dp.getHost()).animateButton(btn);
			btn.setTextSize(fs / 1.5f);
		}

		// Shown through DialogHelper with the ad controller, unlike the other two dialogs, which
		// use showDialogCentered.
		DialogHelper.showCancelableDialog(dialog, adController);
	}

	/**
	 * Builds the settings dialog. Each checkbox starts from a playerData getter and gets a
	 * listener holding this object. The stats, ads, notification and hint rows shrink to 0x0 when
	 * the host hides them. Notes appear under vibration, music and sound when that feature is
	 * unavailable.
	 */
	public void showSettingsDialog(final ObbevelBaseActivity mainMenu, boolean showAdViews) {
		final Dialog dialog;
		DataProvider dp = DataProvider.getInstance();
		AppHost host = dp.getHost();
		dialog = new Dialog(host.getContext());
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		displayMetrics = new DisplayMetrics();
		((Activity) host.getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		int ScrWidth = displayMetrics.widthPixels;

		boolean showAds = host.isAdsOptionShown();
		boolean showNotifications = host.isNotificationsOptionShown();
		boolean setShowHints = host.isHintsOptionShown();
		boolean setShowStats = host.isStatsOptionShown();

		// Room for 10 titles, but at most 7 are filled: three fixed rows plus four optional ones,
		// counted by tc1.
		TextView[] titles = new TextView[10];
		TextView[] notes = new TextView[3];

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(Layouts.settings);

		LinearLayout.LayoutParams lp;
		// When the host hides all four optional rows the form is shorter. With 1080 it is 975 by
		// 864, and the button row is 864*1.15/2 = 496 px.
		if (!showAds && !showNotifications && !setShowHints && !setShowStats) {
			int yb2 = (int) ((float) (ScrWidth * 11 / 14) * 1.15f);
			int yby2 = (int) ((float) (ScrWidth * 8 / 10));
			lp = new LinearLayout.LayoutParams(yb2, yby2);
			View alayout2 = dialog.findViewById(Ids.linearLayout2);
			alayout2.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
					(int) (((ScrWidth / 1.25) * 1.15f) / 2)));
		} else {

			// Otherwise the form is 975 by 1080*8.8/8.5*1.15 = 1285, and the button row is
			// 771.4*1.15 = 887 px.
			int yb2 = (int) ((float) (ScrWidth * 11 / 14) * 1.15f);
			int yby2 = (int) (ScrWidth * 8.8 / 8.5 * 1.15f);
			lp = new LinearLayout.LayoutParams(yb2, yby2);
			View alayout2 = dialog.findViewById(Ids.linearLayout2);
			alayout2.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
					(int) (((ScrWidth / 1.4) * 1.15f))));
		}

		LinearLayout scl = (LinearLayout) dialog.findViewById(Ids.scroll_linear);
		// The margin counts views from host.getAdController() while the loop reads the
		// adController field; each ad takes ssizeOne px (303 at 1080).
		if ((adController.getAdViews() != null) && (adController.getAdViews().size() > 0) && showAdViews) {
			int ssizeOne = (int) (ScrWidth * 8.8 / 36 * 1.15f);
			lp.setMargins(0, host.getAdController().getAdViews().size() * ssizeOne, 0, 0);
			int yb3 = (int) ((float) (ScrWidth * 11 / 14) * 1.15f);
			dialog.getWindow().setLayout(yb3, LayoutParams.FILL_PARENT);

			LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(yb3, ssizeOne);
			for (int i = 0; i < adController.getAdViews().size(); i++) {
				if (adController.getAdViews().get(i).getParent() != null) {
					((ViewGroup) adController.getAdViews().get(i).getParent())
							.removeView(adController.getAdViews().get(i));
				}
				scl.addView(adController.getAdViews().get(i), lp2);
			}
		} else {
			int widthDialog = (int) ((float) (ScrWidth * 11 / 14) * 1.15f);
			dialog.getWindow().setLayout(widthDialog, (int) (ScrWidth * 8.8 / 8.5 * 1.15f));
		}

		lp.gravity = Gravity.CENTER;
		dialog.getWindow().findViewById(Ids.setting_layout).setLayoutParams(lp);

		AutoResizeTextViewNew title = (AutoResizeTextViewNew) dialog.findViewById(Ids.setting_title);
		title.setTextSize(200);
		title.setTypeface(dp.getHost().getTypeface());
		title.setTextColor(Color.WHITE);

		// Header width at 1080 is 848*1.07 = 907.
		LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams((int) ((ScrWidth * 11 / 14) * 1.07),
				(int) (((ScrWidth / 8) * 1.15f)));
		title.setLayoutParams(lp3);
		lp3.gravity = Gravity.CENTER;
		title.setBackgroundResource(Drawables.bg_header_menu1x);
		title.setPadding(ScrWidth / 15, ScrWidth / 50, ScrWidth / 15, ScrWidth / 40);
		title.setGravity(Gravity.LEFT);

		TextView tv1 = (TextView) dialog.findViewById(Ids.textView_vibro);
		titles[0] = tv1;
		tv1.setTypeface(dp.getHost().getTypeface());
		tv1.setTextColor(Color.parseColor("#2e6fba"));
		tv1.setTextSize(30);
		tv1.setPadding(ScrWidth / 20, 0, 0, 0);

		// Row width at 1080 is 664*1.15 = 763 px; default row height is 1080/11.5 = 93 px.
		int windowWidth = (int) ((float) (ScrWidth * 8 / 13) * 1.15f);
		int windowHeight = (int) (ScrWidth / 11.5);

		LinearLayout.LayoutParams lpSml = new LinearLayout.LayoutParams(windowWidth, windowHeight);
		lpSml.gravity = Gravity.TOP;
		tv1.setLayoutParams(lpSml);

		TextView tv1note = (TextView) dialog.findViewById(Ids.textView_vibro_notice);
		tv1note.setTextColor(Color.parseColor("#f8a624"));

		tv1.setGravity(Gravity.CENTER_VERTICAL);

		tv1note.setPadding(ScrWidth / 20, 0, 0, 0);
		// Each note row is windowWidth wide and ScrWidth/20 high (54 px at 1080).
		tv1note.setLayoutParams(new LinearLayout.LayoutParams(windowWidth, ScrWidth / 20));
		tv1note.setGravity(Gravity.CENTER_VERTICAL);

		notes[0] = tv1note;

		CheckBox cc1 = (CheckBox) dialog.findViewById(Ids.checkBox_vibro);
		if (VibrationManager.getInstance().isEnabled()) {
			cc1.setChecked(true);
		} else {
			cc1.setChecked(false);
		}

		if (playerData.canVibrate()) {
			cc1.setChecked(true);
		} else {
			cc1.setChecked(false);
		}

		// When vibration is supported the note is hidden and the title row grows to 108*1.15 = 124
		// px. lpSml is already attached to tv1, so changing its height resizes that row.
		if (!VibrationManager.getInstance().isSupported()) {
			tv1note.setVisibility(View.VISIBLE);
		} else {
			tv1note.setVisibility(View.GONE);

			lpSml.height = (int) ((ScrWidth / 10) * 1.15f);
		}

		cc1.setOnCheckedChangeListener(new VibrateToggleListener(this));

		TextView tv2 = (TextView) dialog.findViewById(Ids.textView_music);
		titles[1] = tv2;
		tv2.setGravity(Gravity.CENTER_VERTICAL);
		tv2.setTypeface(dp.getHost().getTypeface());
		tv2.setTextColor(Color.parseColor("#2e6fba"));
		tv2.setTextSize(30);
		tv2.setPadding(ScrWidth / 20, 0, 0, 0);

		LinearLayout.LayoutParams lpSml2 = new LinearLayout.LayoutParams(windowWidth, windowHeight);

		TextView tv2note = (TextView) dialog.findViewById(Ids.textView_music_notice);
		tv2note.setLayoutParams(new LinearLayout.LayoutParams(windowWidth, ScrWidth / 20));
		tv2note.setTextColor(Color.parseColor("#f8a624"));
		tv2note.setPadding(ScrWidth / 20, 0, 0, 0);
		tv2note.setGravity(Gravity.CENTER_VERTICAL);
		notes[1] = tv2note;

		lpSml2.gravity = Gravity.TOP;
		tv2.setLayoutParams(lpSml2);

		CheckBox cc2 = (CheckBox) dialog.findViewById(Ids.checkBox_music);
		if (playerData.canPlayMusic()) {
			cc2.setChecked(true);
		} else {
			cc2.setChecked(false);
		}

		// Music follows the same rule: the note shows only when the player is unavailable;
		// otherwise the row grows to 124 px.
		if (!MusicPlayer.getInstance().isAvailable()) {
			tv2note.setVisibility(View.VISIBLE);
		} else {
			tv2note.setVisibility(View.GONE);
			lpSml2.height = (int) ((ScrWidth / 10) * 1.15f);
		}

		cc2.setOnCheckedChangeListener(new MusicToggleListener(this));

		TextView tv3 = (TextView) dialog.findViewById(Ids.textView_sound);
		titles[2] = tv3;
		tv3.setGravity(Gravity.CENTER_VERTICAL);
		tv3.setTypeface(dp.getHost().getTypeface());
		tv3.setTextColor(Color.parseColor("#2e6fba"));
		tv3.setTextSize(30);
		tv3.setPadding(ScrWidth / 20, 0, 0, 0);

		LinearLayout.LayoutParams lpSml3 = new LinearLayout.LayoutParams(windowWidth, windowHeight);

		TextView tv3note = (TextView) dialog.findViewById(Ids.textView_sound_notice);
		tv3note.setLayoutParams(new LinearLayout.LayoutParams(windowWidth, ScrWidth / 20));
		tv3note.setTextColor(Color.parseColor("#f8a624"));
		tv3note.setPadding(ScrWidth / 20, 0, 0, 0);
		tv3note.setGravity(Gravity.CENTER_VERTICAL);
		notes[2] = tv3note;

		lpSml3.gravity = Gravity.TOP;
		tv3.setLayoutParams(lpSml3);

		// cc2 is reused for each checkbox from here on; each listener is attached right after its
		// own checkbox is initialized.
		cc2 = (CheckBox) dialog.findViewById(Ids.checkBox_sound);
		if (playerData.canSound()) {
			cc2.setChecked(true);
		} else {
			cc2.setChecked(false);
		}

		// Sound effects use the same note and row-height rule.
		if (!SoundEffects.getInstance().isAvailable()) {
			tv3note.setVisibility(View.VISIBLE);
		} else {
			tv3note.setVisibility(View.GONE);
			lpSml3.height = (int) ((ScrWidth / 10) * 1.15f);
		}

		cc2.setOnCheckedChangeListener(new SoundToggleListener(this));

		// Next free slot in titles after the three fixed rows; each optional row shown takes the
		// next slot.
		int tc1 = 3;

		TextView tv4 = (TextView) dialog.findViewById(Ids.textView_stats);

		tv4.setTypeface(dp.getHost().getTypeface());
		tv4.setTextColor(Color.parseColor("#2e6fba"));
		tv4.setTextSize(30);
		tv4.setPadding(ScrWidth / 20, 0, 0, 0);

		// A hidden stats row gets 0x0 params and stays out of titles, so it never affects the
		// longest-title choice. Its checkbox is still initialized and wired.
		if (!setShowStats) {
			LinearLayout.LayoutParams lpSml4 = new LinearLayout.LayoutParams(0, 0);
			tv4.setLayoutParams(lpSml4);
		} else {
			titles[tc1++] = tv4;

			LinearLayout.LayoutParams lpSml4 = new LinearLayout.LayoutParams(windowWidth,
					(int) ((ScrWidth / 10) * 1.15f));

			lpSml4.gravity = Gravity.TOP;
			tv4.setLayoutParams(lpSml4);
		}

		cc2 = (CheckBox) dialog.findViewById(Ids.checkBox_stats);
		if (playerData.canShowPopup()) {
			cc2.setChecked(true);
		} else {
			cc2.setChecked(false);
		}

		cc2.setOnCheckedChangeListener(new ShowAgainToggleListener(this));

		TextView tv5 = (TextView) dialog.findViewById(Ids.textView_ads);
		tv5.setTypeface(dp.getHost().getTypeface());
		tv5.setTextColor(Color.parseColor("#2e6fba"));
		tv5.setTextSize(30);
		tv5.setPadding(ScrWidth / 20, 0, 0, 0);

		// Same hide-or-register rule for the video-offer row.
		if (!showAds) {
			LinearLayout.LayoutParams lpSml5 = new LinearLayout.LayoutParams(0, 0);
			tv5.setLayoutParams(lpSml5);
		} else {
			titles[tc1++] = tv5;

			LinearLayout.LayoutParams lpSml5 = new LinearLayout.LayoutParams(windowWidth,
					(int) ((ScrWidth / 10) * 1.15f));

			lpSml5.gravity = Gravity.TOP;

			tv5.setLayoutParams(lpSml5);
		}

		cc2 = (CheckBox) dialog.findViewById(Ids.checkBox_ads);

		if (playerData.isVideoOffer()) {
			cc2.setChecked(true);
		} else {
			cc2.setChecked(false);
		}

		cc2.setOnCheckedChangeListener(new VideoOfferToggleListener(this));

		TextView tv6 = (TextView) dialog.findViewById(Ids.textView_notif);
		tv6.setTypeface(dp.getHost().getTypeface());
		tv6.setTextColor(Color.parseColor("#2e6fba"));
		tv6.setTextSize(30);
		tv6.setPadding(ScrWidth / 20, 0, 0, 0);

		// Same rule for the notification row.
		if (!showNotifications) {
			LinearLayout.LayoutParams lpSml6 = new LinearLayout.LayoutParams(0, 0);
			tv6.setLayoutParams(lpSml6);
		} else {
			titles[tc1++] = tv6;

			LinearLayout.LayoutParams lpSml6 = new LinearLayout.LayoutParams(windowWidth,
					(int) ((ScrWidth / 10) * 1.15f));

			lpSml6.gravity = Gravity.TOP;

			tv6.setLayoutParams(lpSml6);
		}

		cc2 = (CheckBox) dialog.findViewById(Ids.checkBox_notif);

		if (playerData.isPushNotif()) {
			cc2.setChecked(true);
		} else {
			cc2.setChecked(false);
		}

		cc2.setOnCheckedChangeListener(new PushNotifToggleListener(this));

		TextView tv7 = (TextView) dialog.findViewById(Ids.textView_hint);
		tv7.setTypeface(dp.getHost().getTypeface());
		tv7.setTextColor(Color.parseColor("#2e6fba"));
		tv7.setTextSize(30);
		tv7.setPadding(ScrWidth / 20, 0, 0, 0);

		// Same rule for the hint row.
		if (!setShowHints) {
			LinearLayout.LayoutParams lpSml7 = new LinearLayout.LayoutParams(0, 0);
			tv7.setLayoutParams(lpSml7);
		} else {
			titles[tc1++] = tv7;

			LinearLayout.LayoutParams lpSml7 = new LinearLayout.LayoutParams(windowWidth,
					(int) ((ScrWidth / 10) * 1.15f));

			lpSml7.gravity = Gravity.TOP;

			tv7.setLayoutParams(lpSml7);
		}

		cc2 = (CheckBox) dialog.findViewById(Ids.checkBox_hint);

		if (playerData.isShowHint()) {
			cc2.setChecked(true);
		} else {
			cc2.setChecked(false);
		}

		cc2.setOnCheckedChangeListener(new ShowHintToggleListener(this));

		Button btn = (Button) dialog.findViewById(Ids.settings_more);
		btn.setTypeface(dp.getHost().getTypeface());
		btn.setPadding(ScrWidth / 30, 0, ScrWidth / 30, 0);
		btn.setGravity(Gravity.CENTER);
		// The more-games listener gets the dialog and mainMenu.
		btn.setOnClickListener(new MoreGamesClickListener(this, dialog, mainMenu));
		btn.setLayoutParams(LayoutParamsFactory.createLeftMarginLayoutParams(displayMetrics));

		Button btn3 = (Button) dialog.findViewById(Ids.setting_close);
		btn3.setTypeface(dp.getHost().getTypeface());
		btn3.setPadding(ScrWidth / 30, 0, ScrWidth / 30, 0);
		btn3.setGravity(Gravity.CENTER);

		btn3.setOnClickListener(new CancelDialogActionListener(this, dialog));
		btn3.setLayoutParams(LayoutParamsFactory.createRightMarginLayoutParams(displayMetrics));

		// Size fitted to the more-games button by the host, applied to both buttons so they match.
		float fs3 = ((ObbevelActivity) dp.getHost()).fitTextSize(btn);

		((ObbevelActivity) dp.getHost()).animateButton(btn3);
		((ObbevelActivity) dp.getHost()).animateButton(btn);

		btn3.setTextSize(fs3);
		btn.setTextSize(fs3);

		int maxLengthTvIndex = 0;
		int maxLengthTv = 0;

		// Only the first tc1 slots are filled, so the loop stops there; on a tie the earlier title
		// wins.
		for (int i = 0; i < tc1; i++) {
			if (titles[i].getText().length() > maxLengthTv) {
				maxLengthTv = titles[i].getText().length();
				maxLengthTvIndex = i;
			}
			// remove shade
			titles[i].setShadowLayer(0, 0, 0, Color.TRANSPARENT);
		}

		// font sizes of notes
		int maxLengthNoteIndex = 0;
		int maxLengthNote = 0;

		// All three notes are measured, visible or not.
		for (int i = 0; i < 3; i++) {
			if (notes[i].getText().length() > maxLengthNote) {
				maxLengthNote = notes[i].getText().length();
				maxLengthNoteIndex = i;
			}
			// remove shade
			notes[i].setShadowLayer(0, 0, 0, Color.TRANSPARENT);
		}

		// Uses the static fitTextSize below on the longest visible title and scales the result by
		// 1.2. The size goes to all seven titles, hidden ones included.
		float fs = fitTextSize(titles[maxLengthTvIndex]) * 1.2f;
		tv1.setTextSize(fs);
		tv3.setTextSize(fs);
		tv5.setTextSize(fs);
		tv6.setTextSize(fs);
		tv7.setTextSize(fs);
		tv2.setTextSize(fs);
		tv4.setTextSize(fs);

		// Notes share one size: the longest note's fitted size times 1.5.
		float fsz = fitTextSize(notes[maxLengthNoteIndex]) * 1.5f;
		tv1note.setTextSize(fsz);
		tv3note.setTextSize(fsz);
		tv2note.setTextSize(fsz);

		DialogHelper.showDialogCentered(dialog);
	}

	/**
	 * Raises the text size by one, starting at 1, until the measured bounds exceed a third of the
	 * params height or 80% of the params width minus horizontal padding. It returns the last size
	 * tried, the first one past a limit. Layout params must be set with explicit sizes; a
	 * MATCH_PARENT width gives a negative limit and a result of 0. The cast requires the text to
	 * be a plain String. Example: height 124 and width 763 with 54 left padding give maxSize 41
	 * and maxWidth 567.
	 */
	public static float fitTextSize(TextView textView) {
		final int pw = textView.getLayoutParams().width - textView.getPaddingLeft() - textView.getPaddingRight();

		// subtract a percentage of the width of this view for some padding
		float maxWidth = (int) ((double) pw * .8);
		// the text may take at most a third of the view's height
		final int maxSize = textView.getLayoutParams().height / 3;
		// Stays 0 only if the loop never runs, when either limit is below 1.
		int bestSize = 0;
		// Resets to 0 first; sizes are in sp, so the measured pixels depend on screen density. The
		// view keeps the last size tried, and callers set their own size afterwards.
		textView.setTextSize(0);
		// Starting at 1 lets the first iteration run whenever both limits are at least 1.
		int width = 1;
		int height = 1;

		// grow the font size by one until the measured text exceeds the limits
		for (int i = 1; (height <= maxSize) & (width <= maxWidth); i++) {
			bestSize = i;
			textView.setTextSize(i);
			TextPaint paint = textView.getPaint();
			Rect bounds = new Rect();
			paint.getTextBounds((String) textView.getText(), 0, textView.getText().length(), bounds);
			height = bounds.bottom - bounds.top;
			width = bounds.right - bounds.left;
		}
		return bestSize;

	}
}
