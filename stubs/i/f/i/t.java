// Stand-in for the RxHttp request builder (i.f.i.t, not served by any registry): one request on OkHttp, body parsed by Gson.
package i.f.i;

import java.io.IOException;
import okhttp3.*;

public abstract class t {
    static final OkHttpClient http = new OkHttpClient();
    final boolean post;
    final HttpUrl.Builder url;
    final FormBody.Builder form = new FormBody.Builder();

    t(String u, boolean post) {
        this.post = post;
        url = HttpUrl.get(System.getProperty("app.server", "http://203.0.113.10/")).resolve(u).newBuilder();
    }

    public <T> o<T> b(Class<T> cls) {
        return new o<>(this, cls);
    }

    String call() throws IOException {
        Request.Builder rb = new Request.Builder().url(url.build());
        if (post) rb.post(form.build());
        try (Response res = http.newCall(rb.build()).execute()) {
            if (!res.isSuccessful()) throw new IOException("HTTP " + res.code());
            return res.body().string();
        }
    }
}
