// Stand-in for the RxHttp observable (not served by any registry): the deferred call, bound to a lifecycle by g(...).
package i.f.i;

import com.google.gson.Gson;
import com.rxjava.rxlife.f_2;
import com.rxjava.rxlife.h_2;
import java.io.IOException;
import java.util.concurrent.Callable;

public class o<T> implements Callable<T> {
    final t req;
    final Class<T> cls;

    o(t req, Class<T> cls) {
        this.req = req;
        this.cls = cls;
    }

    public f_2<T> g(h_2 scope) {
        return new f_2<>(this, scope);
    }

    public T call() throws Exception {
        String s = req.call();
        T v = cls == String.class ? cls.cast(s) : new Gson().fromJson(s, cls);
        if (v == null) throw new IOException("empty body");
        return v;
    }
}
