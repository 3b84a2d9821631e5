// Stand-in for the app's own server: remote config per key, policy page per umengid, the pages (data: config.json).
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AppServer {
    static final Map<String, String> config = new ConcurrentHashMap<>(), policy = new ConcurrentHashMap<>(), pages = new ConcurrentHashMap<>();

    /** (Re)loads config.json, so configs set earlier are dropped, and serves on port (0: any free one). */
    public static HttpServer start(int port) throws Exception {
        JsonObject d = JsonParser.parseString(StandIns.data("config.json")).getAsJsonObject();
        load(d, "config", config);
        load(d, "policy", policy);
        load(d, "pages", pages);
        return StandIns.server(port, (x, path, p) -> {
            String json = "application/json";
            if (path.equals("api/queryConfigByKey")) {
                String c = config.get(String.valueOf(p.get("key")));
                StandIns.send(x, 200, json, c != null ? c : "{\"code\":404,\"obj\":null,\"closeAd\":0,\"vacation\":0}");
            } else if (path.equals("api/getPolicyInfo")) {
                String page = p.containsKey("channelId") ? policy.get(String.valueOf(p.get("umengid"))) : null;
                StandIns.send(x, 200, json, page == null ? "{\"code\":404,\"obj\":null}" : "{\"code\":200,\"obj\":{\"pageUrl\":\"" + page + "\"}}");
            } else if (path.startsWith("m/") && pages.containsKey(path.substring(2))) {
                StandIns.send(x, 200, "text/html", pages.get(path.substring(2)));
            } else {
                StandIns.send(x, 404, json, "{\"code\":404}");
            }
        });
    }

    /** Sets the whole reply body of api/queryConfigByKey for key (null: unknown key, code 404). */
    public static void setConfig(String key, String json) {
        if (json == null) config.remove(key);
        else config.put(key, json);
    }

    private static void load(JsonObject d, String part, Map<String, String> to) {
        to.clear();
        for (Map.Entry<String, JsonElement> e : d.getAsJsonObject(part).entrySet())
            to.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
    }
}
