/*
 * Click listener that dismisses the stored dialog on any click. Dismissing, unlike cancelling,
 * does not run a cancel listener on the dialog.
 */
package com.obbevel.common;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
        final ObbevelActivity activity;
        final Dialog dialog;

        DismissDialogListener(ObbevelActivity activity, Dialog dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    }
