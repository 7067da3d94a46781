/*
 * Handles the reply to a score submission and updates the stored global score to match. On success
 * it saves the points and passes the game id and list flag to the host through onScoreSubmitted.
 * On failure it builds a connection-error dialog sized from the screen width. When the host has ad
 * views and the list flag is set, it moves those views into the dialog above the error. The close
 * button's DismissClickListener reads activityHolder from this handler, so that field has to stay
 * reachable from within the package.
 */
package com.obbevel.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.obbevel.common.AppHost;
import com.obbevel.common.Ids;
import com.obbevel.common.ObbevelActivity;
import com.obbevel.common.Drawables;
import com.obbevel.common.Layouts;
import com.obbevel.common.c.DialogHelper;
import com.obbevel.common.c.LayoutParamsFactory;
import com.obbevel.common.provider.DataProvider;
import com.obbevel.common.ui.AutoResizeTextViewNew;

/**
 * Receives the highscore request result. An arg1 of 1 is success; any other value shows a
 * connection-error dialog, optionally below the ad views as rows.
 */
class GameScoreStoredHandler extends Handler {

	/**
	 * Keeps everything the reply needs: the progress dialog to close, the points to store, the
	 * host and provider for context and fonts, and the list flag passed on to onScoreSubmitted.
	 */
	GameScoreStoredHandler(HighscoreDialogs aParent, ProgressDialog aProgressDialog,
			int aPoints, AppHost aActivityHolder,
			String aGameId, boolean aRenderList,
			DataProvider aProvider) {
		host = aParent;
		progressDialog = aProgressDialog;
		points = aPoints;
		activityHolder = aActivityHolder;
		gameId = aGameId;
		showList = aRenderList;
		provider = aProvider;
	}
	
    final HighscoreDialogs host;
    final ProgressDialog progressDialog;
    final int points;
    final AppHost activityHolder;
    final String gameId;
    final boolean showList;
    final DataProvider provider;

    @Override
    public void handleMessage(Message message) {
        // Runs before the result is checked, so the progress dialog closes on both paths.
        progressDialog.dismiss();
        if (message.arg1 == 1) {
        	
    		// On success the points are saved as the global score before the highscores are
    		// shown.
    		host.playerData.setGlobalSavedScore(points);
            activityHolder.onScoreSubmitted(gameId, true, showList);

        } else {
        	// A failed submission stores -1 as the global score in place of the points.
        	host.playerData.setGlobalSavedScore(-1);
            host.displayMetrics = new DisplayMetrics();
            ((Activity) activityHolder.getContext())
                    .getWindowManager()
                    .getDefaultDisplay()
                    .getMetrics(host.displayMetrics);
            
            // Every size below is a fraction of this width in pixels; the examples use 1080.
            int maxWidth = host.displayMetrics.widthPixels;

            Context mContext = activityHolder.getContext();
            final Dialog mDialog = new Dialog(mContext);
            
            host.displayMetrics = new DisplayMetrics();
            ((Activity) activityHolder.getContext())
                    .getWindowManager()
                    .getDefaultDisplay()
                    .getMetrics(host.displayMetrics);

            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            mDialog.setContentView(Layouts.connecterror);
            
             AutoResizeTextViewNew mTitle = (AutoResizeTextViewNew) mDialog.findViewById(Ids.error_title);
             mTitle
                     .setTextSize(200.0f);

             mTitle.setTypeface(provider.getHost().getTypeface());
             // At 1080 px: 11*1080/14 = 848 in integer math, times 1.15 gives 975 wide, and
             // 135*1.15 gives 155 high.
             LinearLayout.LayoutParams paramsTextView = new LinearLayout.LayoutParams(
                     (int)(11 * maxWidth / 14 * 1.15f), (int) ((maxWidth / 8) * 1.15f));
             mTitle
                     .setLayoutParams(paramsTextView);
             final int margin = maxWidth / 15;
             final int textVMargin =  maxWidth / 25;

             mTitle.setPadding(margin, maxWidth / 50, margin, maxWidth / 40);
             mTitle.setGravity(Gravity.LEFT);
            
             
             AutoResizeTextViewNew mText = (AutoResizeTextViewNew) mDialog.findViewById(Ids.error_text);
             mText
                     .setTextSize(margin);
             mText.setTypeface(provider.getHost().getTypeface());

             LinearLayout.LayoutParams paramsTextView1 = new LinearLayout.LayoutParams(
                     (int) (10 * maxWidth / 16 * 1.15f), (int) (maxWidth / 1.6 * 1.15f));
             paramsTextView1.gravity = Gravity.CENTER;
             mText.setPadding(textVMargin, 0, textVMargin, 0);
             mText
                     .setLayoutParams(paramsTextView1);
             mText.setGravity(Gravity.CENTER);
             mText.setShadowLayer(0, 0, 0, 0);


             // 785 px at 1080 px.
             final int scrollHeight = maxWidth * 8 / 11;
             LinearLayout.LayoutParams paramsScroll = new LinearLayout.LayoutParams(
                     (int)(11 * maxWidth / 14 * 1.15f), scrollHeight);
             paramsScroll.gravity = Gravity.CENTER;
            LinearLayout ll = (LinearLayout)mDialog.findViewById(Ids.scroll_linear);
            int count = 0;
            // When getAdViews returns null, count stays 0 and the error dialog is shown without
            // rows.
            if(activityHolder.getAdController().getAdViews()!=null)
            	count = activityHolder.getAdController().getAdViews().size() ;
            // with rows to show, the error sits below them and the dialog takes the full height
            if(count>0 && showList){
            	// Each row is 1080*8.8/36*1.15 = 303 px high, so three rows push the error block
            	// down by a 909 px top margin.
            	int height = (int) (maxWidth * 8.8 / 36.0 * 1.15f);
            	paramsScroll.setMargins(0, count*(height), 0, 0);
  
            	// A tap anywhere in the row container cancels the dialog.
            	ll.setOnClickListener(new CancelClickListener(this, mDialog));
            	// Full height with rows. Without rows the dialog is 1080*8.8/9*1.15 = 1214 px
            	// high.
            	mDialog.getWindow().setLayout((int) (maxWidth * 11 / 14 * 1.15f), ViewGroup.LayoutParams.MATCH_PARENT);
            	// All rows share one params object: 975 px wide and one row high.
            	LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams((int)(11 * maxWidth / 14 * 1.15f), height);
            	for(int i = 0; i<activityHolder.getAdController().getAdViews().size(); i++){
                	// A view can have only one parent, so each row is detached before being added.
                	// The rows move out of the screen that showed them.
                	if(activityHolder.getAdController().getAdViews().get(i).getParent()!=null)
                		 ((ViewGroup) activityHolder.getAdController().getAdViews().get(i).getParent()).removeView(activityHolder.getAdController().getAdViews().get(i));
                	 ll.addView(activityHolder.getAdController().getAdViews().get(i),params1 );
                }
            }else
            mDialog.getWindow().setLayout((int) (maxWidth * 11 / 14 * 1.15f), (int) (maxWidth * 8.8 / 9.0 * 1.15f));
            paramsScroll.gravity = Gravity.CENTER;
        	// The error block takes the scroll params, including the row offset when rows were
        	// added.
        	mDialog.getWindow().findViewById(Ids.connect_error).setLayoutParams(paramsScroll);


             // Replaces the title's earlier params with 848*1.07 = 907 by 155 px; the gravity set
             // next lands on the same object the title now holds.
             LinearLayout.LayoutParams paramsLayout = new LinearLayout.LayoutParams((int) (maxWidth * 11 / 14 * 1.07D), (int) ((maxWidth / 8) * 1.15f));
             mTitle.setLayoutParams(paramsLayout);
             paramsLayout.gravity = Gravity.CENTER;
             mTitle
                     .setBackgroundResource(Drawables.bg_header_menu1x);
             
             // Replaces the earlier text size with 54 at 1080 px, and the text box becomes 776 by
             // 388 px.
             mText.setTextSize(maxWidth / 20);
             LinearLayout.LayoutParams paramsError = new LinearLayout.LayoutParams((int) (10 * maxWidth / 16 * 1.15f), (int) (maxWidth / 1.6 * 1.15f / 2.0));
             paramsError.gravity = Gravity.CENTER;
             mText
                     .setLayoutParams(paramsError);

             Button mRight = (Button) mDialog.findViewById(Ids.error_close);
             mRight.setTypeface(provider.getHost().getTypeface());
             mRight.setGravity(Gravity.CENTER);
             // Closing through this button dismisses the dialog and reports to the host through
             // onErrorDialogClosed.
             mRight.setOnClickListener(new DismissClickListener(this, mDialog));
             mRight.setLayoutParams(LayoutParamsFactory.createButtonLayoutParams(host.displayMetrics));

                 final ObbevelActivity activity = (ObbevelActivity)provider.getHost();
                 // The host must be an ObbevelActivity; fitting runs after the button's params are
                 // set, and the final font is the fitted size divided by 1.7.
                 final float maxFontSize = activity.fitTextSize(mRight);

              activity.animateButton(mRight);
              mRight.setTextSize(maxFontSize/1.7f);


             DialogHelper.showDialogCentered(mDialog);


    	}
        
    }
}
