/*
 * Clears the stored video button through setVideoButton(null) whenever the dialog it listens to is
 * cancelled.
 */
package com.obbevel.hexabox;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {


    final HexaBox hexaBox;

    DialogCancelListener(HexaBox hexaBox) {
        this.hexaBox = hexaBox;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        hexaBox.setVideoButton(null);

    }
}
