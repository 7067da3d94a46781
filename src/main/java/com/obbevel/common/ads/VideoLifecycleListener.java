/*
 * Video lifecycle callback tied to an AdController; onVideoEnd only defers to the base class, and
 * the controller reference is not read here.
 */
package com.obbevel.common.ads;

import com.google.android.gms.ads.VideoController;

class VideoLifecycleListener extends VideoController.VideoLifecycleCallbacks {
    final AdController owner;

    VideoLifecycleListener( AdController adController ) {
        this.owner = adController;
    }

    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
    }
}
