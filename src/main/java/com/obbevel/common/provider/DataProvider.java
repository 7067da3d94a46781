/*
 * Process-wide holder for the app host and the source string used in store referrers. init must
 * run before getInstance, which otherwise throws IllegalStateException, and each later init
 * replaces the held instance.
 */
package com.obbevel.common.provider;

import com.obbevel.common.AppHost;

public class DataProvider {
    static DataProvider instance;

    private AppHost host;

    private String source;

    private DataProvider( AppHost host, String source ) {
        this.host = host;
        this.source = source;
    }

    static public void init( AppHost host, String source ) {
        instance = new DataProvider(host, source);
    }

    static public DataProvider getInstance() {
        if( instance == null ) {
            throw new IllegalStateException("Data provider not instanciated. Call initInstance from your main activity.");
        }
        return instance;
    }

    public String getSource() {
        return source;
    }

    public AppHost getHost() {
        return host;
    }
}
