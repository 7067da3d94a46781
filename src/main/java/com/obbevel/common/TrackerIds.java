/*
 * Holds four int compile-time constants with the consecutive values 2131623936 to 2131623939,
 * which callers copy into their own compiled code.
 */
package com.obbevel.common;

public final class TrackerIds {
    public static final int app_tracker = 2131623936;
    public static final int global_tracker = 2131623937;
    public static final int network_security_config = 2131623938;
    public static final int vungle_backup_rule = 2131623939;
}
