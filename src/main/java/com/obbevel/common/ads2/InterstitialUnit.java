/*
 * Interstitial contract AdManager uses to attach, load, retry, show and destroy units.
 */
package com.obbevel.common.ads2;

public interface InterstitialUnit {
    void attach(AdManager adManager);
    void markInitialized();
    void destroy();
    boolean isInitialized();
    boolean isLoaded();
    void loadAd();
    void show();
    long getRetryDelay();
}
