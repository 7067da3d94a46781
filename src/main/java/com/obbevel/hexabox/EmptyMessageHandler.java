/*
 * Receives the reply of a dislike vote thread and ignores every message it gets.
 */
package com.obbevel.hexabox;

import android.os.Handler;
import android.os.Message;

class EmptyMessageHandler extends Handler {

    final DisLikeLevelClickListener listener;

    EmptyMessageHandler(DisLikeLevelClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
    }
}
