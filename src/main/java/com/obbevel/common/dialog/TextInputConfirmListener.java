package com.obbevel.common.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

/**
 * Confirms the name entered in the dialog. It closes the dialog, saves the text as the score name,
 * then submits the scores under that same text with the stored points, game id, description and
 * flags.
 */
class TextInputConfirmListener implements View.OnClickListener
{
	final Dialog dialog;
	final EditText input;
	final int points;
	final String gameId;
	final String description;
	final boolean dotot;
	final boolean onlyTotal;
	final boolean showUserGames;
    final HighscoreDialogs controller;

	TextInputConfirmListener(HighscoreDialogs aController, Dialog dialog, EditText input, int points, String gameId, String description, boolean dotot, boolean onlyTotal, boolean showUserGames)
	{
        controller = aController;
		this.dialog = dialog;
		this.input = input;
		this.points = points;
		this.gameId = gameId;
		this.description = description;
		this.dotot = dotot;
		this.onlyTotal = onlyTotal;
		this.showUserGames = showUserGames;
	}

	@Override
	public void onClick(View v) 
	{
		dialog.dismiss();
        controller.playerData.setScoreName(input.getText().toString());
        controller.submitScores(input.getText().toString(), points, gameId, description, dotot, onlyTotal, showUserGames);
	}

}
