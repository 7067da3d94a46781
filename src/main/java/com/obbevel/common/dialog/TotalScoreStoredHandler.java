/*
 * A message's arg1 reports whether the total score was stored: 1 copies the local total into the
 * global-total field, and any other value stores -1. On success with onlyTotal the host's
 * onScoreSubmitted takes over. On failure with onlyTotal a connection-error dialog is sized from
 * the screen width, may take over the host's ad views, and its close button goes to
 * ConnectErrorCloseListener, which calls back into host.
 */
package com.obbevel.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.obbevel.common.AppHost;
import com.obbevel.common.Drawables;
import com.obbevel.common.Ids;
import com.obbevel.common.ObbevelActivity;
import com.obbevel.common.Layouts;
import com.obbevel.common.provider.DataProvider;
import com.obbevel.common.ui.AutoResizeTextViewNew;
import com.obbevel.common.c.DialogHelper;
import com.obbevel.common.c.LayoutParamsFactory;

/**
 * Handles the result of a total-score submission. It always records the result. When onlyTotal is
 * set, it also closes the progress dialog and shows either the total scores or a connection-error
 * dialog.
 */
class TotalScoreStoredHandler extends Handler {

    /**
     * Supplies playerData for the score fields and holds displayMetrics, which the failure path
     * replaces each time.
     */
    final HighscoreDialogs controller;

    final boolean onlyTotal;

    /**
     * Dismissed on every message when onlyTotal is set, so it must not be null in that case.
     */
    final ProgressDialog progressDialog;

    final AppHost host;
    /**
     * Passed on to onScoreSubmitted and also decides whether the ad views move into the error
     * dialog.
     */
    final boolean showDialog;
    /**
     * Source of the typeface and, cast to ObbevelActivity, of button text fitting and animation.
     */
    final DataProvider activityHolder;

    TotalScoreStoredHandler(HighscoreDialogs controller, boolean onlyTotal,
                        ProgressDialog progressDialog, AppHost host, boolean showDialog, DataProvider activityHolder) {
        this.controller = controller;
        this.onlyTotal = onlyTotal;
        this.progressDialog = progressDialog;
        this.host = host;
        this.showDialog = showDialog;
        this.activityHolder = activityHolder;
    }

    @Override
    public void handleMessage(Message msg) {
        // The progress dialog is touched only when onlyTotal is set; otherwise the score fields
        // are updated silently.
        if (onlyTotal) {
            progressDialog.dismiss();
        }
        // Only arg1 equal to 1 counts as stored; 0 or any other value takes the failure path.
        if (msg.arg1 == 1) {
            controller.playerData.setTotalGlobalSavedScore(controller.playerData.getTotalSavedScore());
            if (onlyTotal)
                host.onScoreSubmitted("total", true, showDialog);
        } else {
            controller.playerData.setTotalGlobalSavedScore(-1);
            if (onlyTotal) {
                Context context = host.getContext();
                Dialog dialog = new Dialog(context);
                // Fresh metrics replace the controller's shared ones so LayoutParamsFactory below
                // reads the current screen size.
                controller.displayMetrics = new DisplayMetrics();
                ((Activity) host.getContext()).getWindowManager().getDefaultDisplay().getMetrics(controller.displayMetrics);
                int width = controller.displayMetrics.widthPixels;
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(Layouts.connecterror);
                AutoResizeTextViewNew header = (AutoResizeTextViewNew)dialog.findViewById(Ids.error_title);
                header.setTextSize(200);
                // For width 1080: headerWidth = 11880/14 = 848 by integer division, tpp = 975, and
                // bpp1 = 135*1.15 = 155.
                int headerWidth = 11*width/14;
                int tpp = (int) (headerWidth*1.15f);
                int bpp1 = (int) (width/8*1.15f);
                Typeface d = activityHolder.getHost().getTypeface();
                header.setTypeface(d);
                LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(tpp, bpp1);
                header.setLayoutParams(lp2);
                // For width 1080 this gives side padding 72, top 21 and bottom 27.
                int bpp2 = width/15;
                header.setPadding(bpp2, width/50, bpp2, width/40);
                header.setGravity(Gravity.LEFT);

                AutoResizeTextViewNew content = (AutoResizeTextViewNew)dialog.findViewById(Ids.error_text);
                // bpp2 serves here as the content text size; it is replaced by width/20 further
                // down.
                content.setTextSize(bpp2);
                d = activityHolder.getHost().getTypeface();
                content.setTypeface(d);
                // For width 1080: contentWidth = 830*1.15 = 954 and contentHeight = 675*1.15 =
                // 776.25.
                int contentWidth = (int) (10*width/13*1.15f);
                double contentHeight = width/1.6*1.15f;
                lp2 = new LinearLayout.LayoutParams(contentWidth, (int) contentHeight);
                bpp2 = width/25;
                content.setPadding(bpp2, 0, bpp2, 0);
                content.setLayoutParams(lp2);
                content.setGravity(Gravity.CENTER);
                content.setShadowLayer(0, 0, 0, 0);

                // For width 1080, gcp = 785 px for the error box height.
                int gcp = 8*width/11;
				LinearLayout.LayoutParams cp = new LinearLayout.LayoutParams(tpp, gcp);
				cp.gravity = Gravity.CENTER;
				LinearLayout ll = (LinearLayout)dialog.findViewById(Ids.scroll_linear);
                // Ads move in only when the list is non-empty and showDialog is set; otherwise the
                // window gets a fixed height of 8.8*width/9*1.15, about 1215 px for width 1080.
                if (host.getAdController().getAdViews()!=null&&host.getAdController().getAdViews().size()>0&&showDialog)
				{
					// For width 1080, bcp = 264*1.15 = 303; the top margin pushes the error box
					// down by one such slot per ad.
					int bcp = (int) (8.8*width/36.*1.15f);
					cp.setMargins(0, bcp*host.getAdController().getAdViews().size(), 0, 0);
					ll.setOnClickListener(new CancelDialogListener(this, dialog));
                    dialog.getWindow().setLayout(tpp, ViewGroup.LayoutParams.MATCH_PARENT);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(tpp, bcp);
                    // move the overlay views from their current parent into the dialog's scroll area
                    for (int i = 0; i < host.getAdController().getAdViews().size(); i++) {
                        // A view can have only one parent, and addView throws
                        // IllegalStateException for a view that still has one, so each ad is
                        // detached first.
                        if (((LinearLayout) host.getAdController().getAdViews().get(i)).getParent() != null)
                            ((ViewGroup) ((LinearLayout) host.getAdController().getAdViews().get(i)).getParent())
                                    .removeView((ViewGroup) host.getAdController().getAdViews().get(i));
                        ll.addView(host.getAdController().getAdViews().get(i), lp);
                    }
                }
                else
                    dialog.getWindow().setLayout(tpp, (int) (8.8*width/9.*1.15f));
				cp.gravity = Gravity.CENTER;
				dialog.getWindow().findViewById(Ids.connect_error).setLayoutParams(cp);
				// These params replace the header's earlier ones: width 848*1.07 = 907 for width
				// 1080, with the same height bpp1.
				LinearLayout.LayoutParams llp1 = new LinearLayout.LayoutParams((int) (headerWidth*1.07), bpp1);
				header.setLayoutParams(llp1);
				llp1.gravity = Gravity.CENTER;
				header.setBackgroundResource(Drawables.bg_header_menu1x);
				// Final content size is width/20, which is 54 for width 1080.
				content.setTextSize(width/20);
				// The content box shrinks to 10*width/16*1.15 wide and half the earlier height:
				// 776 by 388 for width 1080.
				LinearLayout.LayoutParams llp2 = new LinearLayout.LayoutParams((int) (10*width/16*1.15f), (int) (contentHeight/2.0));
				llp2.gravity = Gravity.CENTER;
				content.setLayoutParams(llp2);

				Button error_close = (Button) dialog.findViewById(Ids.error_close);
				error_close.setTypeface(activityHolder.getHost().getTypeface());
				error_close.setGravity(Gravity.CENTER);
				error_close.setOnClickListener(new ConnectErrorCloseListener(this, dialog));

                // Depends on the controller's displayMetrics filled earlier in this method.
                LinearLayout.LayoutParams lp = LayoutParamsFactory.createButtonLayoutParams(controller.displayMetrics);
                error_close.setLayoutParams(lp);
                // This cast requires the host to be a ObbevelActivity.
                ObbevelActivity obbevelActivity = (ObbevelActivity)activityHolder.getHost();
                // The fitted size is divided by 1.7 below, so a fitted 34 becomes 20.
                float y = obbevelActivity.fitTextSize(error_close);
                obbevelActivity.animateButton(error_close);
                error_close.setTextSize(y/1.7f);
                DialogHelper.showDialogCentered(dialog);
            }
        }
    }
}
