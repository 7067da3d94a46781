package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the level server (LevelServer's calls on /wp-content/levels/index.php): keeps shared
 * levels under the codes it hands out, keeps the levels voted on with their likes, and hands those
 * out as bonus levels of a piece count.
 */
final class LevelsHandler implements HttpHandler {
    private final Map<String, String> shared = new HashMap<>();
    private final Map<Integer, String[]> voted = new TreeMap<>();
    private final Map<Integer, Integer> likes = new HashMap<>();

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> q = StandInServer.query(exchange);
        String reply;
        if (q.containsKey("sharelevel")) {
            reply = null;
            for (Map.Entry<String, String> entry : shared.entrySet()) {
                if (entry.getValue().equals(q.get("level"))) {
                    reply = entry.getKey();
                }
            }
            if (reply == null) {
                reply = String.valueOf(1000 + shared.size());
                shared.put(reply, q.get("level"));
            }
        } else if (q.containsKey("getlevel")) {
            reply = shared.get(q.get("code"));
            if (reply == null) {
                StandInServer.answer(exchange, 404, "text/plain", "");
                return;
            }
        } else if (q.containsKey("readlevel")) {
            // "0": a bonus level waits; "1": none, so the next level is voted on and kept.
            reply = voted.isEmpty() ? "1" : "0";
        } else if (q.containsKey("takelevel")) {
            // The first level of that piece count whose id comes after the one the player had.
            int after = Integer.parseInt(q.get("after"));
            reply = "";
            for (Map.Entry<Integer, String[]> entry : voted.entrySet()) {
                if (entry.getKey() > after && entry.getValue()[1].equals(q.get("pieces"))) {
                    reply = entry.getValue()[0] + "#" + entry.getKey();
                    break;
                }
            }
        } else if (q.containsKey("likelevel")) {
            int id;
            try {
                id = Integer.parseInt(q.get("levelid"));
            } catch (NumberFormatException e) {
                id = -1;
            }
            if (!voted.containsKey(id)) {
                id = voted.size() + 1;
                voted.put(id, new String[]{q.get("level"), q.get("pieces")});
            }
            likes.merge(id, Integer.parseInt(q.get("vote")), Integer::sum);
            reply = String.valueOf(likes.get(id));
        } else {
            StandInServer.answer(exchange, 400, "text/plain", "");
            return;
        }
        StandInServer.answer(exchange, 200, "text/plain", reply);
    }
}
