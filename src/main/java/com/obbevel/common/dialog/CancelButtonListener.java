package com.obbevel.common.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Button handler that closes the dialog through cancel(), so any cancel listener set on it also
 * runs.
 */
class CancelButtonListener implements View.OnClickListener {
    final HighscoreDialogs owner;
    final Dialog dialog;

    CancelButtonListener(HighscoreDialogs owner, final Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
