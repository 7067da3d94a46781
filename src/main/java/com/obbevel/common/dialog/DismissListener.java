/*
 * A plain close button: tapping it dismisses the dialog passed in, with no tracking or stored
 * state.
 */
package com.obbevel.common.dialog;

import android.app.Dialog;
import android.view.View;

final class DismissListener implements View.OnClickListener {
    final Dialog dialog;

    DismissListener(Dialog d) {
        this.dialog = d;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
