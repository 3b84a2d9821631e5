// Stand-in for RxLife's lifecycle-bound observable (com.rxjava.rxlife, not served by any registry): call on a worker thread, results on the main thread while the owner lives.
package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Callable;

public class f_2<T> {
    final Callable<T> src;
    final h_2 scope;

    public f_2(Callable<T> src, h_2 scope) {
        this.src = src;
        this.scope = scope;
    }

    public void a(e.a.a.g.a<T> ob) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Runnable done;
            try {
                T v = src.call();
                done = () -> {
                    ob.d(v);
                    ob.onComplete();
                };
            } catch (Throwable e) {
                done = () -> ob.onError(e);
            }
            Runnable deliver = done;
            main.post(() -> {
                if (scope.alive()) deliver.run();
            });
        }).start();
    }
}
