// Stand-in for the RxHttp form/GET request (i.f.i.r, not served by any registry): fields go to the form body (POST) or the query (GET).
package i.f.i;

public class r extends t {
    r(String u, boolean post) {
        super(u, post);
    }

    public static r p(String u) {
        return new r(u, true);
    }

    public static r l(String u) {
        return new r(u, false);
    }

    public r f(String key, Object value) {
        if (value != null) {
            if (post) form.add(key, value.toString());
            else url.addQueryParameter(key, value.toString());
        }
        return this;
    }

    public o<String> e() {
        return b(String.class);
    }
}
