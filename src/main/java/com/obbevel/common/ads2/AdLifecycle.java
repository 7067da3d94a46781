/*
 * AdManager calls start when an interstitial displays and stop after it closes.
 */
package com.obbevel.common.ads2;

public interface AdLifecycle {
    void start();
    void stop();
}
