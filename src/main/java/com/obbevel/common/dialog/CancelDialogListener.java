/*
 * Closes the dialog it was given through cancel when its view is tapped; the error dialog built by
 * TotalScoreStoredHandler hooks it to the dialog's scroll area.
 */
package com.obbevel.common.dialog;

import android.app.Dialog;
import android.view.View;

class CancelDialogListener implements View.OnClickListener{
    final TotalScoreStoredHandler owner;

	final Dialog dialog;
	
	CancelDialogListener(TotalScoreStoredHandler o, Dialog dialog)
	{
		this.owner = o;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) 
	{
		// Unlike dismiss, cancel also fires any cancel listener set on the dialog before closing
		// it.
		dialog.cancel();
	}

}
