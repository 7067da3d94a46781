/*
 * Click listener for the duel rule button: it logs a DuelRule event, opens the duel info dialog
 * through DialogHelper, and then cancels the dialog that holds the button.
 */
package com.obbevel.common;

import android.app.Dialog;
import android.view.View;

import com.obbevel.common.c.DialogHelper;
import com.obbevel.common.tracking.Tracker;

class DuelRuleClickListener implements View.OnClickListener {

    final ObbevelActivity activity;
    final Dialog dialog;

    DuelRuleClickListener(ObbevelActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Tracker.getInstance().trackEvent("DuelRule");
        DialogHelper.showDuelInfoDialog();
        this.dialog.cancel();
    }
}
