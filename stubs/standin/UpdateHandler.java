package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Map;

/**
 * Stand-in for the update check (booster/index.php?id=..&market=..&lang=..&version=..): it offers
 * an update, as "1,0,0,<text>" (do update, market 0, not forced, text), to a caller whose version
 * is below latestVersion, and answers "0" otherwise. latestVersion is 0 (no offer) unless set, by
 * a test or by -Dstandin.latestVersion=N.
 */
public final class UpdateHandler implements HttpHandler {
    public static volatile int latestVersion = Integer.getInteger("standin.latestVersion", 0);

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = StandInServer.query(exchange);
        int version;
        try {
            version = Integer.parseInt(query.getOrDefault("version", ""));
        } catch (NumberFormatException e) {
            version = Integer.MAX_VALUE;
        }
        String answer = version < latestVersion ? "1,0,0,Version " + latestVersion : "0";
        StandInServer.answer(exchange, 200, "text/plain", answer);
    }
}
