/*
 * Click handler that cancels the dialog it was built with. Dialog.cancel() triggers the dialog's
 * cancel listener before it is dismissed.
 */
package com.obbevel.common.dialog;

import android.app.Dialog;
import android.view.View;

class CancelDialogActionListener implements View.OnClickListener {
    final HighscoreDialogs owner;
    final Dialog dialog;

    CancelDialogActionListener(HighscoreDialogs owner, final Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
