/*
 * Click listener that cancels the stored dialog on any click. Cancelling, unlike dismissing, also
 * runs any cancel listener set on the dialog.
 */
package com.obbevel.common;

import android.app.Dialog;
import android.view.View;

class CancelDialogListener implements View.OnClickListener {

        final ObbevelActivity activity;
        final Dialog dialog;

        CancelDialogListener(ObbevelActivity activity, Dialog dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.cancel();

        }
    }
