/*
 * Stores the count returned by a like vote under likeDiffID.<size>, where size is the piece count
 * of the liked level.
 */
package com.obbevel.hexabox;

import android.os.Handler;
import android.os.Message;

class LikeCountHandler extends Handler {

    final LikeLevelClickListener listener;
    final int size;

    LikeCountHandler(LikeLevelClickListener listener, int size) {
        this.listener = listener;
        this.size = size;
    }

    @Override
    public void handleMessage(Message msg) {
        String likedLevel = listener.hexaBox.preferences.getString("likeLevelID", null);
        // Nothing is stored while a likeLevelID is saved, and a reply that is not an integer is
        // dropped by the catch.
        if (likedLevel != null || msg == null || msg.obj == null) {
            return;
        }
        try {
            int likeCount = Integer.parseInt("" + msg.obj);
            listener.hexaBox.preferences.putInt("likeDiffID." + size, likeCount);
        } catch (Exception ignored) {

        }
    }
}
