/*
 * Told by AdManager and BannerAd whenever the banner shows or hides.
 */
package com.obbevel.common.ads2;

public interface VisibilityListener {
    void onVisibilityChanged(boolean visible);
}
