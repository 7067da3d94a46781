/*
 * On click, cancels its dialog; a cancel listener set on the dialog, if any, runs before the
 * dialog is dismissed.
 */
package com.obbevel.common.dialog;

import android.app.Dialog;
import android.view.View;

class ShareCancelListener implements View.OnClickListener {

	ShareCancelListener(HighscoreDialogs aParent, Dialog aDialog)
    {
    	host = aParent;
    	dialog = aDialog;
    }
	
    final HighscoreDialogs host;
    final Dialog dialog;

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
