package com.obbevel.common.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

/**
 * Confirms the name entered in the dialog. It closes the dialog, saves the text as the score name,
 * then submits the scores under that same text with the stored amount, tag, label and flags.
 */
class TextInputConfirmListener implements View.OnClickListener
{
	final Dialog dialog;
	final EditText input;
	final int amount;
	final String tag;
	final String label;
	final boolean flagOne;
	final boolean flagTwo;
	final boolean flagThree;
    final HighscoreDialogs controller;

	TextInputConfirmListener(HighscoreDialogs aController, Dialog d, EditText ed, int a, String t, String l, boolean f1, boolean f2, boolean f3)
	{
        controller = aController;
		this.dialog = d;
		this.input = ed;
		this.amount = a;
		this.tag = t;
		this.label = l;
		this.flagOne = f1;
		this.flagTwo = f2;
		this.flagThree = f3;
	}

	@Override
	public void onClick(View v) 
	{
		dialog.dismiss();
        controller.playerData.setScoreName(input.getText().toString());
        controller.submitScores(input.getText().toString(), amount, tag, label, flagOne, flagTwo, flagThree);
	}

}
