package com.google.android.gms.ads.reward;

import android.content.Context;

/**
 * Stand-in for a Google Mobile Ads rewarded video.
 */
public interface RewardedVideoAd {
    boolean isLoaded();

    void destroy(Context context);
}
