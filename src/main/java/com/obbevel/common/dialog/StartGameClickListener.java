package com.obbevel.common.dialog;

import android.app.Dialog;
import android.view.View;

class StartGameClickListener implements View.OnClickListener {
    final HighscoreDialogs owner;
    final Dialog dialog;
    final String name;
    final boolean firstFlag;
    final boolean secondFlag;

    StartGameClickListener(HighscoreDialogs owner, final Dialog dialog, final String name, final boolean firstFlag, final boolean secondFlag) {
        this.owner = owner;
        this.dialog = dialog;
        this.name = name;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        // The dialog is cancelled before the submit dialog opens. The fifth argument is true
        // unless the stored global score is -1.
        owner.showSubmitScoreDialog(owner.playerData.getSavedScore(), name, owner.playerData.getSavedAddon(), firstFlag,
                owner.playerData.getGlobalSavedScore() != -1, secondFlag);
    }
}
