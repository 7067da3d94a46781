/*
 * Builds and shows in-game prompt dialogs for rating, hint rewards and sharing, each sized from
 * the screen width in pixels. showPeriodicDialog reads the game count and stored flags from
 * GamePreferences and calls at most one of the three builders per call. Each builder reads fresh
 * display metrics into the shared static metrics field, inflates its layout into a translucent
 * untitled Dialog, sizes the views, wires click listeners defined elsewhere in the package and
 * shows the dialog centered. The rate and share builders also update counters in the preferences
 * each time they run.
 */
package com.obbevel.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.obbevel.common.AppHost;
import com.obbevel.common.Drawables;
import com.obbevel.common.Ids;
import com.obbevel.common.ObbevelActivity;
import com.obbevel.common.Layouts;
import com.obbevel.common.ResourceIds;
import com.obbevel.common.ads2.RewardedUnit;
import com.obbevel.common.c.DialogHelper;
import com.obbevel.common.c.LayoutParamsFactory;
import com.obbevel.common.provider.DataProvider;
import com.obbevel.common.storage.GamePreferences;
import com.obbevel.common.tracking.ObbevelCBAndTrackActivity;
import com.obbevel.common.ui.AutoResizeTextViewNew;
import com.obbevel.common.ui.CustomRatingBar;

public class PromptDialogs {
    /**
     * Shared by every builder and overwritten at the start of each call, so it only holds the
     * metrics of the most recent dialog.
     */
    protected static DisplayMetrics metrics;


    /**
     * The branches form one else-if chain, so a call shows no more than one dialog, and the first
     * condition that matches wins.
     */
    public static void showPeriodicDialog(GamePreferences aSettings, boolean alt) {

        try {
            // When prompts are disabled globally, nothing is read or shown.
            if (ObbevelCBAndTrackActivity.promptsDisabled) return;

            // Games that are not level-based ask for a rating every 7th game after the 4th while
            // "gamerate" is false: for example games 7, 14 and 21.
            if (aSettings.getGamesNum() > 4 && aSettings.getGamesNum() % 7 == 0 && aSettings.getBoolean("gamerate", false) == false && aSettings.getBoolean("gameWithLevels", false) == false) {
                showRateDialog(aSettings);
            } else if (aSettings.getGamesNum() == 22) {
                if (aSettings.isShowHint()) {
                    showRewardDialog(aSettings, 2);
                }
            } else if (aSettings.getGamesNum() > 32 && aSettings.getGamesNum() % 28 == 0 && aSettings.getBoolean("gamerate", false) == false && aSettings.getBoolean("gameWithLevels", true)) {
                showRateDialog(aSettings);
            } else if (aSettings.getInt("sharegamenum", 0) < 1 && aSettings.getGamesNum() > 0 && aSettings.getGamesNum() % (17 * (alt ? 5 : 1)) == 0 && aSettings.getBoolean("sharegame", false) == false) {
                showShareDialog(aSettings);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the rating dialog: a title, a close icon, a message, a star bar and a rate button
     * that stays hidden until the star bar is clicked.
     */
    public static void showRateDialog(final GamePreferences aSettings) {

        // The dialog is only built while the stored "amountDialogRateShowing" value is below 2.
        if (aSettings.getInt("amountDialogRateShowing", 0)<2) {

        final AppHost ativityHolder = DataProvider.getInstance().getHost();
        metrics = new DisplayMetrics();
        ((Activity) ativityHolder.getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);

            // Counts every showing under "gameratenum".
            aSettings.putInt("gameratenum", aSettings.getInt("gameratenum", 0)+1 );

        final Context mContext = ativityHolder.getContext();
        final Dialog mDialog = new Dialog(mContext, android.R.style.Theme_Translucent);
        final int maxWidth = metrics.widthPixels;

        // At 1080 px wide: 848*1.15 gives a 975 px window, and 1080*8/11 gives 785 px of height.
        mDialog.getWindow().setLayout((int) (maxWidth * 11 / 14 * 1.15f), maxWidth * 8 / 11);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(Layouts.rate_dialog);
        // set title
        LinearLayout titleLayout = (LinearLayout) mDialog.findViewById(Ids.title_layout);
        // The title row is 907 px wide (848*1.07) and 155 px high at 1080 px, while the title text
        // inside it is 1080*11/15 = 792 px wide.
        LinearLayout.LayoutParams paramsLayout = new LinearLayout.LayoutParams((int) (maxWidth * 11 / 14 * 1.07D), (int) (((maxWidth / 8) * 1.15f)));
        paramsLayout.gravity = Gravity.CENTER;
        titleLayout.setLayoutParams(paramsLayout);

        AutoResizeTextViewNew mTitle = (AutoResizeTextViewNew) mDialog.findViewById(Ids.rate_title);
        mTitle.setTextSize(200.0f);
        mTitle.setTypeface(DataProvider.getInstance().getHost().getTypeface());
        LinearLayout.LayoutParams paramsTextView = new LinearLayout.LayoutParams((maxWidth * 11 / 15), (int) (((maxWidth / 8) * 1.15f)));
        paramsTextView.gravity = Gravity.CENTER;
        mTitle.setLayoutParams(paramsTextView);
        mTitle.setPadding(maxWidth / 15, maxWidth / 50, maxWidth / 15, maxWidth / 40);
        mTitle.setGravity(Gravity.LEFT);



        ImageView cancelBtn = (ImageView) mDialog.findViewById(Ids.cancel_rate_dialog);
        // The close icon is a square of 7*1080/108 = 70 px.
        LinearLayout.LayoutParams paramsImageButton = new LinearLayout.LayoutParams(7 * maxWidth / 108, 7 * maxWidth / 108);
        paramsImageButton.gravity = Gravity.CENTER;
        cancelBtn.setLayoutParams(paramsImageButton);
        cancelBtn.setOnClickListener(new DismissListener(mDialog));


        // set text
        AutoResizeTextViewNew mText = (AutoResizeTextViewNew) mDialog.findViewById(Ids.rate_text);
        // The message font is maxWidth/20, 54 at 1080 px; its box is 776 px wide and 776.25/5 =
        // 155 px high, with a 40 px gap (1080/27) above it.
        mText.setTextSize(maxWidth / 20f);
        mText.setShadowLayer(0, 0, 0, 0);
        mText.setTypeface(DataProvider.getInstance().getHost().getTypeface());
        LinearLayout.LayoutParams paramsTextView1 = new LinearLayout.LayoutParams((int) (10 * maxWidth / 16 * 1.15f), (int) (maxWidth / 1.6 * 1.15f / 5));
        paramsTextView1.setMargins(0, maxWidth / 27, 0, 0);
        mText.setPadding(maxWidth / 15, 0, maxWidth / 15, 0);
        paramsTextView1.gravity = Gravity.CENTER;
        mText.setLayoutParams(paramsTextView1);
        mText.setGravity(Gravity.CENTER);

        CustomRatingBar mRatingBar = (CustomRatingBar) mDialog.findViewById(Ids.rating_bar);
        // Each star is 120 px square at 1080 px.
        mRatingBar.setStarSize(maxWidth / 9, maxWidth / 9);
        LinearLayout.LayoutParams paramsRatingBar = new LinearLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsRatingBar.gravity = Gravity.CENTER_HORIZONTAL;
        paramsRatingBar.setMargins(0, maxWidth / 27, 0, 0);
        mRatingBar.setLayoutParams(paramsRatingBar);

        Button mRight = (Button) mDialog.findViewById(Ids.rate_button);
        // Starts invisible; ShowButtonListener on the rating bar gets the button and the settings,
        // and the rating bar is passed to RateGameListener to read when the button is clicked.
        mRight.setVisibility(View.INVISIBLE);
        mRight.setTypeface(DataProvider.getInstance().getHost().getTypeface());
        mRight.setGravity(Gravity.CENTER);
        mRight.setOnClickListener(new RateGameListener(mRatingBar, aSettings, DataProvider.getInstance(), mDialog));


        mRatingBar.setOnClickListener(new ShowButtonListener(mRight, aSettings));
        // Button box at 1080 px: 11*1080/36 = 330 wide and 108*1.15 = 124 high.
        LinearLayout.LayoutParams paramsRight = new LinearLayout.LayoutParams(11 * metrics.widthPixels / 36, (int) (metrics.widthPixels / 10 * 1.15f));
        paramsRight.gravity = Gravity.CENTER;
        paramsRight.setMargins(0, maxWidth / 27, 0, 0);
        mRight.setPadding(0, 0, 0, 0);
        mRight.setLayoutParams(paramsRight);
        // Needs final layout params before fitting. The host must be a ObbevelActivity. The font is
        // two thirds of the fitted size.
        mRight.setTextSize(((ObbevelActivity) DataProvider.getInstance().getHost()).fitTextSize(mRight) / 1.5f);

        DialogHelper.showDialogCentered(mDialog);

        }
    }

    /**
     * Builds the hint reward dialog that offers num_hints hints; it adds a second, video-based
     * button only when a rewarded ad is ready.
     */
    public static void showRewardDialog(final GamePreferences aSettings, int num_hints) {

        final AppHost ativityHolder = DataProvider.getInstance().getHost();
        final Context mContext = ativityHolder.getContext();
        final Dialog mDialog = new Dialog(mContext, android.R.style.Theme_Translucent);
        metrics = new DisplayMetrics();
        ((Activity) ativityHolder.getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        final int maxWidth = metrics.widthPixels;
        // The window is 975 by 960 px at 1080 px, taller than the other prompts (maxWidth*8/9).
        mDialog.getWindow().setLayout((int) (maxWidth * 11 / 14 * 1.15f), maxWidth * 8 / 9);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(Layouts.reward);

        // set title
        AutoResizeTextViewNew mTitle = (AutoResizeTextViewNew) mDialog.findViewById(Ids.reward_title);
        mTitle.setTextSize(200.0f);
        mTitle.setTypeface(DataProvider.getInstance().getHost().getTypeface());
        LinearLayout.LayoutParams paramsLayout = new LinearLayout.LayoutParams((int) (maxWidth * 11 / 14 * 1.07D), (int) (((maxWidth / 8) * 1.15f)));
        paramsLayout.gravity = Gravity.CENTER;
        mTitle.setBackgroundResource(Drawables.bg_header_menu1x);
        mTitle.setLayoutParams(paramsLayout);
        mTitle.setShadowLayer(0, 0, 0, 0);
        mTitle.setPadding(maxWidth / 15, maxWidth / 50, maxWidth / 15, maxWidth / 40);
        mTitle.setGravity(Gravity.LEFT);

        // set text

        AutoResizeTextViewNew mText = (AutoResizeTextViewNew) mDialog.findViewById(Ids.reward_text);
        mText.setTextSize(200.0f);
        mText.setShadowLayer(0, 0, 0, 0);
        mText.setTypeface(DataProvider.getInstance().getHost().getTypeface());
        // The message box is 776 px wide and a third of 776.25, that is 258 px, high at 1080 px.
        LinearLayout.LayoutParams paramsTextView1 = new LinearLayout.LayoutParams((int) (10 * maxWidth / 16 * 1.15f), (int) (maxWidth / 1.6 * 1.15f / 3));

        mText.setPadding(maxWidth / 15, 0, maxWidth / 15, 0);
        paramsTextView1.gravity = Gravity.CENTER;
        mText.setLayoutParams(paramsTextView1);
        mText.setGravity(Gravity.CENTER);

        LinearLayout layout = (LinearLayout) mDialog.findViewById(Ids.lamp_layout);
        LinearLayout.LayoutParams paramsLayout1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        paramsLayout1.gravity = Gravity.CENTER;
        layout.setLayoutParams(paramsLayout1);

        Context mLayoutContext = DataProvider.getInstance().getHost().getContext();
        ImageView image = new ImageView(mLayoutContext);
        AutoResizeTextViewNew text = new AutoResizeTextViewNew(DataProvider.getInstance().getHost().getContext());
        // The hint icon and its count label are added side by side into lamp_layout: 224 by 225 px
        // and 280 by 225 px at 1080 px, with the label in a 140-size font.
        image.setLayoutParams(new LinearLayout.LayoutParams((int) (maxWidth / 4.81), (int) (maxWidth / 4.8)));
        text.setLayoutParams(new LinearLayout.LayoutParams((int) (maxWidth / 3.85), (int) (maxWidth / 4.8)));
        text.setTextSize((int) (maxWidth / 7.7));
        text.setGravity(Gravity.CENTER);
        text.setShadowLayer(0, 0, 0, 0);
        image.setBackgroundResource(Drawables.hint_on);
        // For example, showPeriodicDialog passes 2, which gives the label "x 2".
        text.setText("x " + num_hints);
        text.setTypeface(DataProvider.getInstance().getHost().getTypeface());
        text.setTextColor(Color.parseColor("#2b3945"));
        layout.addView(image);
        layout.addView(text);
        // The host must be an ObbevelActivity; it supplies the ad object, the font and text
        // fitting.
        final ObbevelActivity activity = (ObbevelActivity) DataProvider.getInstance().getHost();
        RelativeLayout fl = (RelativeLayout) mDialog.findViewById(Ids.linearLayout2);


        Button mRight = new Button(activity);
        mRight.setBackgroundResource(Drawables.b_menu_fill2);
        mRight.setTextColor(Color.WHITE);
        mRight.setText(ResourceIds.get);
        mRight.setPadding(0, 0, 0, 0);
        mRight.setTypeface(DataProvider.getInstance().getHost().getTypeface());
        mRight.setOnClickListener(new HintAwardListener(num_hints, aSettings, mDialog, activity));
        mRight.setGravity(Gravity.CENTER);

        // The claim button is 13*1080/36 = 390 by 130 px, with 24 px vertical margins (1080/50 =
        // 21 in integer math, then times 1.15).
        RelativeLayout.LayoutParams paramsR = new RelativeLayout.LayoutParams(13 * metrics.widthPixels / 36, 13 * metrics.widthPixels / 108);

        paramsR.bottomMargin = (int) (metrics.widthPixels / 50 * 1.15f);
        paramsR.topMargin = (int) (metrics.widthPixels / 50 * 1.15f);
        mRight.setTypeface(activity.font);
        // An ad counts as ready when it is a RewardedUnit reporting isReady, or otherwise when, as
        // a RewardedVideoAd, it reports isLoaded; a null ad object leaves only the plain claim
        // button.
        if (activity.getAdObject() != null && (activity.getAdObject() instanceof RewardedUnit ? ((RewardedUnit) activity.getAdObject()).isReady() : ((RewardedVideoAd) activity.getAdObject()).isLoaded())) {
            paramsR.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            // With the ad ready, the claim button moves to the left edge with a 50 px margin at
            // 1080 px, and the video choice takes the right edge.
            paramsR.leftMargin = 5 * metrics.widthPixels / 108;

            // The same-sized container on the right acts as the video button; its own click
            // listener, DailyBonusVideoListener, handles this path.
            RelativeLayout relative = new RelativeLayout(activity);
            relative.setBackgroundResource(Drawables.b_menu_fill3_camera);
            RelativeLayout.LayoutParams paramsR1 = new RelativeLayout.LayoutParams(13 * metrics.widthPixels / 36, 13 * metrics.widthPixels / 108);
            relative.setPadding(0, 0, 0, 0);
            paramsR1.setMargins(0, (int) (metrics.widthPixels / 50 * 1.15f), 5 * metrics.widthPixels / 108, (int) (metrics.widthPixels / 50 * 1.15f));
            paramsR1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            relative.setLayoutParams(paramsR1);
            fl.addView(relative);

            ImageView imageCamera = new ImageView(activity);
            imageCamera.setBackgroundResource(Drawables.hint_on);

            RelativeLayout.LayoutParams paramsR2 = new RelativeLayout.LayoutParams(metrics.widthPixels / 12, metrics.widthPixels / 12);

            paramsR2.setMargins(0, 0, 10, 0);
            paramsR2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            paramsR2.addRule(RelativeLayout.CENTER_VERTICAL);

            Button mRight2 = new Button(activity);
            mRight2.setBackgroundResource(Drawables.b_menu_fill3_camera);
            RelativeLayout.LayoutParams paramsR3 = new RelativeLayout.LayoutParams(13 * metrics.widthPixels / 36, 13 * metrics.widthPixels / 108);
            mRight2.setLayoutParams(paramsR3);
            relative.setOnClickListener(new DailyBonusVideoListener(aSettings, num_hints, mDialog, activity));
        } else {
            // Without a ready ad, the single claim button is centered.
            paramsR.addRule(RelativeLayout.CENTER_IN_PARENT);
        }
        mRight.setLayoutParams(paramsR);
        // The button's params must be set before fitTextSize measures it; the final font is two
        // thirds of the fitted size.
        mRight.setTextSize(activity.fitTextSize(mRight) / 1.5f);
        fl.addView(mRight);

        DialogHelper.showDialogCentered(mDialog);
    }

    /**
     * Builds the share prompt, with an accept button using ShareGameListener and a close button
     * using ReferRejectListener, and sizes both labels alike.
     */
    public static void showShareDialog(final GamePreferences aSettings) {
        final AppHost ativityHolder = DataProvider.getInstance().getHost();
        final Context mContext = ativityHolder.getContext();

        final Dialog mDialog = new Dialog(mContext, android.R.style.Theme_Translucent);
        metrics = new DisplayMetrics();
        ((Activity) ativityHolder.getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        final int maxWidth = metrics.widthPixels;
        Button buttons[] = new Button[2];
        mDialog.getWindow().setLayout((int) (maxWidth * 11 / 14 * 1.15f), maxWidth * 8 / 11);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        mDialog.setContentView(Layouts.share);

        // Each showing raises "sharegamenum", which stops showPeriodicDialog from offering the
        // share dialog again.
        aSettings.putInt("sharegamenum", aSettings.getInt("sharegamenum", 0)+1);

        AutoResizeTextViewNew mTitle = (AutoResizeTextViewNew) mDialog.findViewById(Ids.share_title);
        mTitle.setTextSize(200.0f);
        mTitle.setTypeface(DataProvider.getInstance().getHost().getTypeface());
        LinearLayout.LayoutParams paramsLayoutHeader = new LinearLayout.LayoutParams(
                (int) (maxWidth * 11 / 14 * 1.07D),
                (int) ((maxWidth / 8) * 1.15f));
        mTitle.setLayoutParams(paramsLayoutHeader);
        paramsLayoutHeader.gravity = Gravity.CENTER;
        mTitle.setBackgroundResource(Drawables.bg_header_menu1x);
        mTitle.setPadding(maxWidth / 15, maxWidth / 50, maxWidth / 15, maxWidth / 40);
        mTitle.setGravity(Gravity.LEFT);

        Resources mResources = ativityHolder.getContext().getResources();

        AutoResizeTextViewNew mText = (AutoResizeTextViewNew) mDialog.findViewById(Ids.share_text);

        // The message is the share string resource with the app name put in its format
        // placeholder.
        mText.setText(String.format(
                mResources.getString(ResourceIds.dialog_share_message),
                mResources.getText(ResourceIds.app_name)));

        mText.setTextSize(maxWidth / 20);
        mText.setShadowLayer(0, 0, 0, 0);
        mText.setTypeface(DataProvider.getInstance().getHost().getTypeface());
        LinearLayout.LayoutParams paramsTextViewHeader = new LinearLayout.LayoutParams(
                (int) (10 * maxWidth / 16 * 1.15f),
                (int) (maxWidth / 1.6 * 1.15f / 2));
        mText.setPadding(maxWidth / 15, 0, maxWidth / 15, 0);
        paramsTextViewHeader.gravity = Gravity.CENTER;
        mText.setLayoutParams(paramsTextViewHeader);
        mText.setGravity(Gravity.CENTER);

        Button mLeft = (Button) mDialog.findViewById(Ids.share_ok);
        mLeft.setTypeface(DataProvider.getInstance().getHost().getTypeface());
        mLeft.setGravity(Gravity.CENTER);
        buttons[0] = mLeft;
        mLeft.setOnClickListener(new ShareGameListener(aSettings, DataProvider.getInstance()));

        Button mRight = (Button) mDialog.findViewById(Ids.share_close);
        mRight.setTypeface(DataProvider.getInstance().getHost().getTypeface());
        mRight.setGravity(Gravity.CENTER);
        buttons[1] = mRight;
        mRight.setOnClickListener(new ReferRejectListener(mDialog));

        LayoutParamsFactory.createListLayoutParams(metrics);
        mLeft.setLayoutParams(LayoutParamsFactory.createLeftMarginLayoutParams(metrics));
        mRight.setLayoutParams(LayoutParamsFactory.createRightMarginLayoutParams(metrics));

        // size both buttons by the one with the longest label
        int maxLength = 0;
        int maxPos = 0;
        // Because the comparison is strict, a tie keeps the first button; with labels of 2 and 5
        // characters, maxPos ends as 1.
        for (int i = 0; i < buttons.length; ++i) {
            if (buttons[i].getText().length() > maxLength) {
                maxLength = buttons[i].getText().length();
                maxPos = i;
            }
        }
        final ObbevelActivity activity = (ObbevelActivity) DataProvider.getInstance().getHost();
        // The font fitted to the longest label, divided by 1.5, is set on both buttons, so the
        // shorter label cannot end up in a larger font.
        final float maxFontSize = activity.fitTextSize(buttons[maxPos]) / 1.5f;
        for (Button b : buttons) {
            b.setTextSize(maxFontSize);
        }

        DialogHelper.showDialogCentered(mDialog);

    }
}
