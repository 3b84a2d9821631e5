// Stand-in for the RxJava observer the code calls e.a.a.g.a (not served by any registry under this name).
package e.a.a.g;

public interface a<T> {
    void d(T t);

    void onError(Throwable e);

    void onComplete();
}
