/*
 * Handles a share reply: "1" marks a bonus as pending and clears the saved likeLevelID, "0"
 * reloads the like difficulty, and anything else, including null, is ignored.
 */
package com.obbevel.hexabox;

import android.os.Handler;
import android.os.Message;

class ShareResultHandler extends Handler {

    final HexaBox hexaBox;

    ShareResultHandler(HexaBox hexaBox) {
        this.hexaBox = hexaBox;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.obj != null && ("" + msg.obj).equals("1")) {
            hexaBox.bonusPending = true;
            hexaBox.preferences.putString("likeLevelID", null);
        } else if (msg.obj != null && ("" + msg.obj).equals("0")) {
            hexaBox.loadLikeDifficulty();
        }
    }
}
