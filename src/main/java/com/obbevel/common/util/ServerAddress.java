package com.obbevel.common.util;

/**
 * The one setting for the app's server addresses: the system property "obbevel.server" (such as
 * "http://127.0.0.1:8765") takes the place of each address's scheme and host, the path kept.
 * Unset, the address stays as written.
 */
public final class ServerAddress {
    private ServerAddress() {
    }

    public static String of(String url) {
        String server = System.getProperty("obbevel.server");
        if (server == null) {
            return url;
        }
        int path = url.indexOf('/', url.indexOf("//") + 2);
        return server + (path < 0 ? "" : url.substring(path));
    }
}
