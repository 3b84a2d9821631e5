// Stand-in servers (plain JDK HTTP on 127.0.0.1) for the app's own server, the image-recognition service and the food site.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class StandIns {
    static final String[] KEYS = {"app.server", "vision.server", "food.server"};

    interface Handler {
        void handle(HttpExchange x, String path, Map<String, String> params) throws Exception;
    }

    /** Starts all three on ephemeral ports and points app.server, vision.server, food.server at them. */
    public static HttpServer[] startAll() throws Exception {
        HttpServer[] s = {AppServer.start(0), VisionServer.start(0), FoodSite.start(0)};
        for (int i = 0; i < 3; i++) System.setProperty(KEYS[i], url(s, i));
        return s;
    }

    /** Runs all three (args: optional first port; the others follow it) and prints the JVM settings for the app. */
    public static void main(String[] args) throws Exception {
        int p = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        HttpServer[] s = {AppServer.start(p), VisionServer.start(p == 0 ? 0 : p + 1), FoodSite.start(p == 0 ? 0 : p + 2)};
        for (int i = 0; i < 3; i++) System.out.print("-D" + KEYS[i] + "=" + url(s, i) + (i < 2 ? " " : "\n"));
    }

    /** food.server has no trailing slash (like its default), the others end with "/". */
    static String url(HttpServer[] s, int i) {
        return "http://127.0.0.1:" + s[i].getAddress().getPort() + (i < 2 ? "/" : "");
    }

    static HttpServer server(int port, Handler h) throws Exception {
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        s.createContext("/", x -> {
            try {
                h.handle(x, x.getRequestURI().getPath().replaceAll("/+", "/").substring(1), params(x));
            } catch (Exception e) {
                send(x, 500, "text/plain", String.valueOf(e));
            } finally {
                x.close();
            }
        });
        s.start();
        return s;
    }

    /** Query and form fields, URL-decoded. */
    static Map<String, String> params(HttpExchange x) throws Exception {
        Map<String, String> m = new HashMap<>();
        String q = x.getRequestURI().getRawQuery();
        for (String kv : ((q == null ? "" : q) + "&" + new String(read(x.getRequestBody()), StandardCharsets.UTF_8)).split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        return m;
    }

    static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        return out.toByteArray();
    }

    static void send(HttpExchange x, int status, String type, String body) throws java.io.IOException {
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        x.sendResponseHeaders(status, b.length);
        x.getResponseBody().write(b);
    }

    /** A data file beside these classes on the class path. */
    static String data(String name) throws Exception {
        try (InputStream in = StandIns.class.getResourceAsStream(name)) {
            return new String(read(in), StandardCharsets.UTF_8);
        }
    }
}
