/*
 * Server answer about an update: whether to update, a numeric market code mapped to a store name,
 * a force flag and free text. parse builds it from one comma separated line.
 */
package com.obbevel.common.ads;

public class UpdateInfo {
    boolean doUpdate;
    int market = 0;
    boolean force = true;
    String text = null;


    public UpdateInfo(boolean doUpdate, int market, boolean force, String text)
    {
        this.doUpdate = doUpdate;
        this.market = market;
        this.force = force;
        this.text = text;

    }

    /**
     * Parses a comma separated answer: doUpdate, market, force, text.
     */
    public static UpdateInfo parse(String param) {
        if( param == null ) return null;
        String[] params = param.split( "," );
        if( params.length == 0 ) return null;
        try {
            // Missing trailing fields default to false, 0, true and null. For example, "1,3" gives
            // doUpdate true, market 3, force true and text null; a non-numeric market makes
            // parseInt throw, so parse returns null.
            return new UpdateInfo( params.length > 0 ? "1".equals(params[0]) : false,
                    params.length > 1 ? Integer.parseInt( params[1] ) : 0,
                    params.length > 2 ? "1".equals(params[2]) : true,
                    params.length > 3 ? params[3] : null
            );

        } catch ( Exception e ) {
            e.printStackTrace();
        }
        return null;
    }

    public String getText() {
        return text;
    }

    public boolean isDoUpdate() {
        return doUpdate;
    }

    @Override
    public String toString()
    {
        return "[market="+market+" doUpdate="+doUpdate+" force="+force+" text="+text+"]";
    }

    public String getMarketName() {
        // Codes 1 to 3 name specific stores; 0 and any other code give "market".
        switch(market)
        {
            case 1: return "samsung";
            case 2: return "slideme";
            case 3: return "amazon";
        }
        return "market";
    }
}
