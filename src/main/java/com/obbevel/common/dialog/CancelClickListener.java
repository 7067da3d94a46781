/*
 * Click handler that cancels its dialog, so any cancel listener on that dialog runs before it
 * closes.
 */
package com.obbevel.common.dialog;

import android.app.Dialog;
import android.view.View;

class CancelClickListener implements View.OnClickListener {

    CancelClickListener(GameScoreStoredHandler aParent, Dialog aDialog)
    {
    	owner = aParent;
    	dialog = aDialog;
    }
	
    final GameScoreStoredHandler owner;
    final Dialog dialog;

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
