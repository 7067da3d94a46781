/*
 * Banner unit contract: AdManager attaches, loads, times, shows and destroys units through it.
 */
package com.obbevel.common.ads2;

public interface AdUnit{
    void attach(AdManager adManager);
    void markInitialized();
    long getRefreshDelay();
    Object getView();
    boolean isLoaded();
    void destroy();
    long getRetryDelay();
    boolean isInitialized();
    void loadAd();
}
