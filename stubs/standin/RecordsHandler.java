package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the score server's records script (wp-content/records/index.php), kept in memory.
 * storerecord keeps the record it is sent, one a player (userid) and game (gamename, gametype),
 * the newest replacing the older; a record without a name is refused. getrecords answers the
 * game's records as XML, best first, with the caller's own row marked selected; getplace answers
 * how many records of the game are better than the given one.
 */
final class RecordsHandler implements HttpHandler {

    private static final class Record {
        String userId;
        String userName;
        int value;
        String description;
    }

    /** Records by "gamename/gametype", best first. */
    private final Map<String, List<Record>> games = new HashMap<>();

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = StandInServer.query(exchange);
        List<Record> records = games.computeIfAbsent(query.get("gamename") + "/" + query.get("gametype"),
                key -> new ArrayList<>());
        if (query.containsKey("storerecord")) {
            String userName = query.get("username");
            if (userName == null || userName.trim().isEmpty()) {
                StandInServer.answer(exchange, 400, "text/plain", "no name");
                return;
            }
            Record record = new Record();
            record.userId = query.get("userid");
            record.userName = userName;
            record.value = Integer.parseInt(query.get("record"));
            record.description = query.get("description");
            records.removeIf(old -> old.userId.equals(record.userId));
            int at = 0;
            while (at < records.size() && records.get(at).value >= record.value) {
                at++;
            }
            records.add(at, record);
            StandInServer.answer(exchange, 200, "text/xml", "<?xml version=\"1.0\"?><result>stored</result>");
        } else if (query.containsKey("getrecords")) {
            StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><records>");
            for (int i = 0; i < records.size(); i++) {
                Record record = records.get(i);
                xml.append("<record><position>").append(i + 1).append("</position>")
                        .append("<username selected=\"").append(record.userId.equals(query.get("userid"))).append("\">")
                        .append(escape(record.userName)).append("</username>")
                        .append("<recordvalue>").append(record.value).append("</recordvalue>")
                        .append("<description>").append(escape(record.description)).append("</description></record>");
            }
            StandInServer.answer(exchange, 200, "text/xml", xml.append("</records>").toString());
        } else if (query.containsKey("getplace")) {
            int value = Integer.parseInt(query.get("record"));
            int better = 0;
            for (Record record : records) {
                if (record.value > value) {
                    better++;
                }
            }
            StandInServer.answer(exchange, 200, "text/plain", String.valueOf(better));
        } else {
            StandInServer.answer(exchange, 400, "text/plain", "unknown request");
        }
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
