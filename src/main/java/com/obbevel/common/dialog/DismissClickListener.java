/*
 * Close-button handler for the connection-error dialog: dismisses the dialog, then reports
 * onErrorDialogClosed(true) to the host held by its owning handler.
 */
package com.obbevel.common.dialog;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {

    DismissClickListener(GameScoreStoredHandler aParent, Dialog aDialog)
    {
    	owner = aParent;
    	dialog = aDialog;
    }
	
    final GameScoreStoredHandler owner;
    final Dialog dialog;

    @Override
    public void onClick(View v) {
    	dialog.dismiss();
    	owner.activityHolder.onErrorDialogClosed(true);
    	
    }
}
