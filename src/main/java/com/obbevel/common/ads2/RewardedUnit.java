/*
 * Rewarded contract: AdManager attaches, loads, retries and destroys units; show plays one when
 * ready.
 */
package com.obbevel.common.ads2;

public interface RewardedUnit {
    void attach(AdManager adManager);
    void markInitialized();
    void show();
    boolean isReady();

    void destroy();
    boolean isInitialized();
    void loadAd();
    long getRetryDelay();
}
