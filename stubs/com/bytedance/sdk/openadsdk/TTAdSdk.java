// Stand-in for the Pangle ad SDK (not served by any registry): plain placeholder ads, no network.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

public final class TTAdSdk {
    static boolean personalized = true;
    private static final TTAdManager MANAGER = new TTAdManager();

    public interface Callback {
        void fail(int code, String msg);

        void success();
    }

    /** Answers on the main thread: fail without an app id, else success. */
    public static void init(String appId, boolean personalized, Callback cb) {
        TTAdSdk.personalized = personalized;
        post(() -> {
            if (TextUtils.isEmpty(appId)) cb.fail(4000, "app id empty");
            else cb.success();
        });
    }

    public static void setPersonalized(boolean on) {
        personalized = on;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Ad label; ads built while personalisation is off say so. */
    static String tag(String s) {
        return personalized ? s : s + " · 非个性化";
    }

    static TextView label(Context c, String s, int color, int sp) {
        TextView t = new TextView(c);
        t.setText(s);
        t.setTextColor(color);
        t.setTextSize(sp);
        int p = (int) (10 * c.getResources().getDisplayMetrics().density);
        t.setPadding(p, p, p, p);
        return t;
    }
}
