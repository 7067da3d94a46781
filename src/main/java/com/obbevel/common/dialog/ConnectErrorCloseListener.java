/*
 * Closes the connection-error dialog built by TotalScoreStoredHandler, then tells that handler's
 * host through onErrorDialogClosed(true) that the error dialog is gone.
 */
package com.obbevel.common.dialog;

import android.app.Dialog;
import android.view.View;

class ConnectErrorCloseListener implements View.OnClickListener{
    final TotalScoreStoredHandler owner;

	final Dialog dialog;
	
	ConnectErrorCloseListener(TotalScoreStoredHandler owner, Dialog dialog){
		this.owner = owner;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) 
	{
		dialog.dismiss();
		owner.host.onErrorDialogClosed(true);
	}

}
