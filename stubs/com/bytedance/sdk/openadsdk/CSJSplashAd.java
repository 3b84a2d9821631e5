// Stand-in for the Pangle ad SDK (not served by any registry): plain placeholder ads, no network.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Full-size blue placeholder; "跳过" closes it (type 1), else it closes itself after 5 s while shown (type 2). */
public class CSJSplashAd {
    private SplashAdListener l;
    private boolean closed;

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public void setSplashAdListener(SplashAdListener l) {
        this.l = l;
    }

    public void showSplashView(ViewGroup g) {
        Context c = g.getContext();
        FrameLayout v = new FrameLayout(c);
        v.setBackgroundColor(0xFF1565C0);
        TextView t = TTAdSdk.label(c, TTAdSdk.tag("开屏广告"), Color.WHITE, 28);
        t.setGravity(Gravity.CENTER);
        t.setOnClickListener(b -> {
            if (l != null) l.onSplashAdClick(this);
        });
        v.addView(t, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        TextView skip = TTAdSdk.label(c, "跳过", Color.WHITE, 16);
        skip.setBackgroundColor(0x99000000);
        skip.setOnClickListener(b -> close(1));
        v.addView(skip, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        g.removeAllViews();
        g.addView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TTAdSdk.post(() -> {
            if (l != null) l.onSplashAdShow(this);
        });
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (v.isAttachedToWindow()) close(2);
        }, 5000);
    }

    private void close(int type) {
        if (closed || l == null) return;
        closed = true;
        l.onSplashAdClose(this, type);
    }
}
