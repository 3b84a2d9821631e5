// Stand-in for the image-recognition service: client-credentials tokens; classifies the posted image by its average colour (data: foods.json).
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import javax.imageio.ImageIO;

public class VisionServer {
    static final Set<String> tokens = ConcurrentHashMap.newKeySet();

    public static HttpServer start(int port) throws Exception {
        JsonArray foods = JsonParser.parseString(StandIns.data("foods.json")).getAsJsonArray();
        return StandIns.server(port, (x, path, p) -> {
            String json = "application/json";
            if (path.equals("oauth/2.0/token")) {
                if ("client_credentials".equals(p.get("grant_type")) && !p.getOrDefault("client_id", "").isEmpty() && !p.getOrDefault("client_secret", "").isEmpty()) {
                    String token = "24." + UUID.randomUUID().toString().replace("-", "");
                    // Tokens stay valid for the whole run whatever expires_in says, while a real
                    // client-credentials token lapses after that many seconds, so expiry is never
                    // reached here.
                    tokens.add(token);
                    StandIns.send(x, 200, json, "{\"access_token\":\"" + token + "\",\"expires_in\":2592000}");
                } else {
                    StandIns.send(x, 401, json, "{\"error\":\"invalid_client\",\"error_description\":\"client credentials required\"}");
                }
            } else if (path.equals("rest/2.0/image-classify/v2/advanced_general")) {
                if (!tokens.contains(p.getOrDefault("access_token", ""))) {
                    StandIns.send(x, 401, json, "{\"error_code\":110,\"error_msg\":\"Access token invalid or no longer valid\"}");
                    return;
                }
                BufferedImage img = null;
                try {
                    img = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(p.getOrDefault("image", ""))));
                } catch (IllegalArgumentException ignored) {
                }
                if (img == null) {
                    StandIns.send(x, 400, json, "{\"error_code\":216201,\"error_msg\":\"image format error\"}");
                    return;
                }
                StandIns.send(x, 200, json, classify(img, foods, Integer.parseInt(p.getOrDefault("baike_num", "0"))).toString());
            } else {
                StandIns.send(x, 404, json, "{\"error_code\":3,\"error_msg\":\"Unsupported openapi method\"}");
            }
        });
    }

    /** The foods nearest to the image's average colour, best first (at most 5); the first baikeNum carry a description. */
    static JsonObject classify(BufferedImage img, JsonArray foods, int baikeNum) {
        // Labels come only from the foods in foods.json, ranked by the distance of their colour
        // from the picture's average colour. A real image-recognition service judges what the
        // picture shows, but here any image with a similar average colour gets the same labels.
        long r = 0, g = 0, b = 0, n = 0;
        int w = img.getWidth(), h = img.getHeight();
        for (int y = 0; y < h; y += 1 + h / 64)
            for (int x = 0; x < w; x += 1 + w / 64, n++) {
                int c = img.getRGB(x, y);
                r += c >> 16 & 255;
                g += c >> 8 & 255;
                b += c & 255;
            }
        int[] avg = {(int) (r / n), (int) (g / n), (int) (b / n)};
        List<JsonObject> ranked = new ArrayList<>();
        for (JsonElement e : foods) ranked.add(e.getAsJsonObject());
        ranked.sort(Comparator.comparingDouble(f -> distance(f, avg)));
        JsonArray result = new JsonArray();
        for (int i = 0; i < Math.min(5, ranked.size()); i++) {
            JsonObject f = ranked.get(i), item = new JsonObject();
            item.addProperty("keyword", f.get("name").getAsString());
            item.addProperty("score", Math.round((1 - distance(f, avg) / 441.7) * 10000) / 10000.0);
            item.addProperty("root", f.get("root").getAsString());
            if (i < baikeNum) {
                JsonObject baike = new JsonObject();
                baike.addProperty("description", f.get("desc").getAsString());
                item.add("baike_info", baike);
            }
            result.add(item);
        }
        JsonObject out = new JsonObject();
        out.addProperty("log_id", System.nanoTime());
        out.addProperty("result_num", result.size());
        out.add("result", result);
        return out;
    }

    static double distance(JsonObject food, int[] avg) {
        int c = Integer.parseInt(food.get("rgb").getAsString(), 16);
        int dr = (c >> 16 & 255) - avg[0], dg = (c >> 8 & 255) - avg[1], db = (c & 255) - avg[2];
        return Math.sqrt(dr * dr + dg * dg + db * db);
    }
}
