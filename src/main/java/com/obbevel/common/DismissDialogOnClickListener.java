/*
 * Click listener that dismisses the stored dialog on any click, the same as DismissDialogListener.
 * A cancel listener on the dialog is not run.
 */
package com.obbevel.common;

import android.app.Dialog;
import android.view.View;

class DismissDialogOnClickListener implements View.OnClickListener {
        final ObbevelActivity activity;
        final Dialog dialog;

        DismissDialogOnClickListener(ObbevelActivity activity, Dialog dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    }
