package com.obbevel.common;

import com.obbevel.common.tracking.ObbevelCBAndTrackActivity;

/**
 * The game activity's base: shared start-up, menu and hooks the game overrides.
 */
public abstract class ObbevelActivity extends ObbevelCBAndTrackActivity implements GameHost {
    public static String siteDomain = "hexabox";
    public static boolean debugMode = false;
    public static boolean fullscreenEnabled = false;
}
