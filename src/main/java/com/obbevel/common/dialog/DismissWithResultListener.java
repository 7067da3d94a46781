/*
 * Closes a highscore dialog after writing -1 to the player's global saved score.
 */
package com.obbevel.common.dialog;

import android.app.Dialog;
import android.view.View;

class DismissWithResultListener implements View.OnClickListener{
    final HighscoreDialogs controller;
    final Dialog dialog;

	DismissWithResultListener(HighscoreDialogs aController, Dialog dialog)
	{
        controller = aController;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) 
	{
		// -1 is also what TotalScoreStoredHandler stores in the total global score when a
		// submission fails.
		controller.playerData.setGlobalSavedScore(-1);
		dialog.dismiss();
	}
}
