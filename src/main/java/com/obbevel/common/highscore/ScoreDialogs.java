/*
 * Builds and shows the global high-score dialog, either as one score list or as tabs for classic,
 * total and, when asked, duel scores. Both forms size every part from the screen width in pixels.
 * If the host has ad views, they can be moved into the dialog above the scores. A scroll to the
 * player's rank is scheduled for 1100 ms later. The dialog is shown only after a connection check
 * passes, and showScoresWithTabs stores the host and preferences in static fields that
 * createScoreList reads.
 */
package com.obbevel.common.highscore;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.obbevel.common.AppHost;
import com.obbevel.common.Drawables;
import com.obbevel.common.Ids;
import com.obbevel.common.ObbevelActivity;
import com.obbevel.common.Layouts;
import com.obbevel.common.ResourceIds;
import com.obbevel.common.provider.DataProvider;
import com.obbevel.common.storage.GamePreferences;
import com.obbevel.common.ui.AutoResizeTextViewNew;

public class ScoreDialogs {

	
	/**
	 * Set only by showScoresWithTabs and read by createScoreList; showScores uses locals of the
	 * same names and leaves these untouched.
	 */
	static AppHost context;
	static GamePreferences scoreData;
	
	
	/**
	 * Shows one list whose level is the stored score tab; pagesVisible lets the host's ad views be
	 * placed in the dialog. Does nothing when the provider has no source.
	 */
	public static void showScores(boolean pagesVisible) {
		String source = DataProvider.getInstance().getSource();
		if (source == null) return;

		
		final DataProvider provider = DataProvider.getInstance();
		final AppHost context = provider.getHost();
		final Dialog dialog = new Dialog(context.getContext());
		final GamePreferences scoreData = new GamePreferences(context.getContext(), source);
		
		// The list starts its own fetch and progress dialog as soon as it is built, before the
		// scores dialog is shown.
		final ScoreListView scoreList = new ScoreListView(context.getContext(), source, 
				scoreData.getScoreTab(), scoreData.getDeviceId(),
				context.getContext().getResources().getString(ResourceIds.level_desc));
		
		DisplayMetrics metrics = new DisplayMetrics();
		 ((Activity) context.getContext()) .getWindowManager().getDefaultDisplay().getMetrics(metrics);
		 int width = metrics.widthPixels;
		 
		 
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(Layouts.scores);
		LinearLayout linear = (LinearLayout) dialog.findViewById(Ids.header);
		// At a width of 1080 px the header is 907 by 155 px: 11 * 1080 / 14 = 848, times 1.07 =
		// 907.36, and 135 * 1.15 = 155.25, both truncated.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				(int) (1.07 * (11 * width / 14)), (int) (width / 8 * 1.15f));
		params.gravity = Gravity.CENTER;

		linear.setLayoutParams(params);

		AutoResizeTextViewNew title = (AutoResizeTextViewNew) dialog.findViewById(Ids.title);
		title.setTextSize(200);
		title.setTypeface(provider.getHost().getTypeface());
		title.setText(ResourceIds.menu_global_scores);
		title.setShadowLayer(0, 0, 0, 0);
		
		title.setPadding(width / 15, width / 108, width / 15, width / 40);
		title.setGravity(Gravity.CENTER);

		// At 1080 px this gives 848 * 1.15 = 975 px, the width used for the window, the score area
		// and the ad slots.
		int dialogWidth = (int) (11 * width / 14 * 1.15f);
		
		LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(dialogWidth,
				5 * width / 4);
		
		

		
		LinearLayout ll = (LinearLayout) dialog.findViewById(Ids.scroll_linear);
		// Ad views go in only when the host has at least one and pagesVisible is true; the window
		// then fills the screen height and the score area is pushed down.
		if(context.getAdController().getAdViews()!=null && context.getAdController().getAdViews().size()>0 && pagesVisible == true) {
			
			// Each ad view adds one slot of top margin; at 1080 px that is 1080 * 8.8 / 54 = 176,
			// times 1.15 = 202 px per view.
			llParams.setMargins(0, (int) (width * 8.8 / 54.0 * 1.15f) * context.getAdController().getAdViews().size(), 0, 0);
			// Tapping the container that holds the ad views cancels the dialog.
			ll.setOnClickListener(new CancelDialogListener(dialog));
			dialog.getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.FILL_PARENT);
			
			// Each ad slot is 264 * 1.15 = 303 px high at a width of 1080 px.
			LinearLayout.LayoutParams pageParams1 = new LinearLayout.LayoutParams(dialogWidth, (int) (width * 8.8 / 36.0 * 1.15f));
			for(int i=0; i<context.getAdController().getAdViews().size(); i++) {

				// A view can have only one parent, so each ad view is detached from where the host
				// placed it; otherwise addView would throw.
				if(context.getAdController().getAdViews().get(i).getParent()!=null)
					((ViewGroup)context.getAdController().getAdViews().get(i).getParent()).removeView(context.getAdController().getAdViews().get(i));

				ll.addView(context.getAdController().getAdViews().get(i), pageParams1);
			}
		}
		
		else
		dialog.getWindow().setLayout(dialogWidth, 35 * width / 27);
		
		llParams.gravity = Gravity.CENTER;
		// The score container takes llParams with any ad margin set above, so that margin has to
		// be set before this line.
		dialog.getWindow().findViewById(Ids.highscore_back).setLayoutParams(llParams);

		LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
				20 * width / 27, (int) (width / 8 * 1.15f));
		params1.gravity = Gravity.LEFT;
		title.setLayoutParams(params1);
		
		// The list area is 890 px wide (848 * 1.05) and as tall as the screen width.
		LinearLayout.LayoutParams llParams1 = new LinearLayout.LayoutParams((int) ((11 * width / 14) * 1.05),
				width);
		llParams1.topMargin = width / 36;
		llParams1.gravity = Gravity.CENTER;

		ImageView close = (ImageView) dialog.findViewById(Ids.exit);

		LinearLayout.LayoutParams llParams11 = new LinearLayout.LayoutParams(width / 18,
				width / 18);
		llParams11.gravity = Gravity.CENTER;

		close.setLayoutParams(llParams11);
		// The close icon dismisses the dialog; the back key and outside taps cancel it through the
		// two setters below.
		close.setOnClickListener(new DismissDialogListener(dialog));
		((ObbevelActivity) context.getContext()).animateButton(close);

		// Keeps parent views from taking over the list's scroll gestures.
		scoreList.setOnTouchListener(new DisallowInterceptTouchListener());

		final Handler handler = new Handler();
		final Runnable r = new ScrollToBottomTask(scoreList);

		// After 1100 ms the list scrolls to the player's rank if the fetch has parsed one by then;
		// otherwise myRank is still 0 and it does not scroll.
		handler.postDelayed(r, 1100);

		((LinearLayout) dialog.getWindow().findViewById(Ids.highscore_back)).addView(scoreList, llParams1);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		// The dialog appears only if the connection check succeeds; otherwise a no-connection
		// dialog is shown instead.
		new ScoresDialogTask(context.getContext(), dialog).execute("");
	
	}
	

	/**
	 * Reads the static host and preferences, so showScoresWithTabs must set them first. levelName
	 * receives the tab key, and description is the label shown before each row's description.
	 */
	private static ScoreListView createScoreList(String gameTitle, String levelName, String description) {
		ScoreListView scoreList = new ScoreListView(context.getContext(), gameTitle,
				String.valueOf(levelName), scoreData.getDeviceId(), description);
		
		scoreList.setOnTouchListener(new ScrollLockTouchListener());
		

		final Handler handler = new Handler();
		final Runnable r = new ScrollToBottomRunnable(scoreList);

		handler.postDelayed(r, 1100);

		return scoreList;
	}
	
	/**
	 * Uses the same layout as showScores plus a TabHost. The classic and total tabs are always
	 * added, and a duels tab only when hasDuels is true. descriptionLevelName labels rows in the
	 * classic tab only. The static fields are assigned first because addScoreTab relies on them.
	 */
	public static void showScoresWithTabs(final boolean hasDuels, final boolean hasPages, final String descriptionLevelName) {
		String source = DataProvider.getInstance().getSource();
		if (source == null) return;
		
		final DataProvider provider = DataProvider.getInstance();
		context = provider.getHost();
		
		
		scoreData = new GamePreferences(context.getContext(), source);
		
		Context ctx = context.getContext();
		final Dialog dialog = new Dialog(ctx);


		DisplayMetrics metrics = new DisplayMetrics();
		 ((Activity) context.getContext()) .getWindowManager().getDefaultDisplay().getMetrics(metrics);
		 int width = metrics.widthPixels;
		 
		
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(Layouts.scores_with_tabs);
		LinearLayout linear = (LinearLayout) dialog.findViewById(Ids.header);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				(int) (1.07 * (11 * width / 14)), (int) (width / 8 * 1.15f));
		params.gravity = Gravity.CENTER;

		linear.setLayoutParams(params);
		
		AutoResizeTextViewNew title = (AutoResizeTextViewNew) dialog.findViewById(Ids.title);
		title.setTextSize(200);
		title.setShadowLayer(0, 0, 0, 0);
		title.setTypeface(provider.getHost().getTypeface());
		title.setText(ResourceIds.menu_global_scores);
		title.setPadding(width / 15, width / 108, width / 15, width / 40);
		title.setGravity(Gravity.CENTER);

		int dialogWidth = (int) (11 * width / 14 * 1.15f);
		
		LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(dialogWidth,
				5 * width / 4);
		
		LinearLayout ll = (LinearLayout) dialog.findViewById(Ids.scroll_linear);
		if(context.getAdController().getAdViews()!=null && context.getAdController().getAdViews().size()>0 && hasPages == true) {
			
			llParams.setMargins(0, (int) (width * 8.8 / 54.0 * 1.15f) * context.getAdController().getAdViews().size(), 0, 0);
			ll.setOnClickListener(new CancelDialogClickListener(dialog));
			dialog.getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.FILL_PARENT);
			LinearLayout.LayoutParams pageParams1 = new LinearLayout.LayoutParams(dialogWidth, (int) (width * 8.8 / 36.0 * 1.15f));
			
			for(int i=0; i<context.getAdController().getAdViews().size(); i++) {

				if(context.getAdController().getAdViews().get(i).getParent()!=null)
					((ViewGroup)context.getAdController().getAdViews().get(i).getParent()).removeView(context.getAdController().getAdViews().get(i));

				ll.addView(context.getAdController().getAdViews().get(i), pageParams1);
			}
		} else
		dialog.getWindow().setLayout(dialogWidth, 35 * width / 27);
		
		llParams.gravity = Gravity.CENTER;
		dialog.getWindow().findViewById(Ids.highscore_back).setLayoutParams(llParams);
		
		LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(20 * width / 27,
				(int) (width / 8 * 1.15f));
		params1.gravity = Gravity.LEFT;
		title.setLayoutParams(params1);
		// Unlike showScores, the title gets the header background drawable.
		title.setBackgroundResource(Drawables.bg_header_menu1x);

		// Each tab's list is 890 by 900 px at a width of 1080 px; the tab host below is 890 by
		// 1200 px.
		LinearLayout.LayoutParams llParams1 = new LinearLayout.LayoutParams(
				(int) ((11 * width / 14) * 1.05), width * 5 / 6);
		llParams1.topMargin = width / 108;
		llParams1.gravity = Gravity.CENTER;

		ImageView close = (ImageView) dialog.findViewById(Ids.exit);

		LinearLayout.LayoutParams llParams11 = new LinearLayout.LayoutParams(width / 18,
				width / 18);
		llParams11.gravity = Gravity.CENTER;

		close.setLayoutParams(llParams11);
		close.setOnClickListener(new DismissDialogClickListener(dialog));
		((ObbevelActivity) context.getContext()).animateButton(close);

		TabHost tabHost = (TabHost) dialog.findViewById(Ids.tabhost);
		// A TabHost found by id must be set up before any tab is added.
		tabHost.setup();

		
		// The tab keys double as the level names sent with each fetch, so each tab builds its own
		// list with its own fetch and progress dialog.
		addScoreTab(tabHost, "classic", context.getContext().getResources().getString(ResourceIds.top_ten), Ids.ScrollView01, Ids.line1,
				source, descriptionLevelName, llParams1);
		addScoreTab(tabHost, "total", context.getContext().getResources().getString(ResourceIds.total_tab), Ids.ScrollView02, Ids.line2,
				source, context.getContext().getResources().getString(ResourceIds.total_desc), llParams1);
		if (hasDuels) {
			addScoreTab(tabHost, "duels", context.getContext().getResources().getString(ResourceIds.duel_tab), Ids.ScrollView03,
					Ids.line3, source, context.getContext().getResources().getString(ResourceIds.duel_desc), llParams1);
		}

		final TabWidget tabWidget = tabHost.getTabWidget();

		tabWidget.setShowDividers(TabWidget.SHOW_DIVIDER_MIDDLE);
		// Tab labels are recolored black; a tab child with no android.R.id.title view is skipped.
		for (int i = 0; i < tabWidget.getChildCount(); i++) {
			TextView tv = (TextView) tabWidget.getChildAt(i).findViewById(android.R.id.title);
			if (tv != null)
				tv.setTextColor(Color.BLACK);
		}
		LinearLayout.LayoutParams llParams2 = new LinearLayout.LayoutParams(
				(int) ((11 * width / 14) * 1.05), width * 10 / 9);
		llParams2.gravity = Gravity.CENTER;

		tabHost.setLayoutParams(llParams2);
		// Picks the tab stored in preferences: null or classic selects the first tab, total the
		// second, and any other value leaves the TabHost's default.
		if (scoreData.getScoreTab() == null || "classic".equals(scoreData.getScoreTab()))
			tabHost.setCurrentTab(0);
		else if ("total".equals(scoreData.getScoreTab()))
			tabHost.setCurrentTab(1);


		// With a duels tab, the classic and total choices are repeated, and any other stored value
		// selects the third tab.
		if (hasDuels) {
			if (scoreData.getScoreTab() == null || "classic".equals(scoreData.getScoreTab()))
				tabHost.setCurrentTab(0);
			else if ("total".equals(scoreData.getScoreTab()))
				tabHost.setCurrentTab(1);
			else
				tabHost.setCurrentTab(2);

		}

		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		
		
		new ScoresWithTabsTask(context.getContext(), dialog).execute("");	
	}
	
	/**
	 * Registers a tab whose content is the given scroll view, then adds a new score list to the
	 * line container found inside the host. The key becomes the list's level name.
	 */
	private static void addScoreTab(TabHost host, String key, String title,
			int scrollViewId, int lineId, String gameTitle, String levelName,
			LinearLayout.LayoutParams params) {
		TabHost.TabSpec spec = host.newTabSpec(key);
		spec.setIndicator(title);
		spec.setContent(scrollViewId);
		host.addTab(spec);

		LinearLayout line = (LinearLayout) host.findViewById(lineId);

		ScoreListView lv = createScoreList(gameTitle, key, levelName);
		line.addView(lv, params);
		
	}

}
