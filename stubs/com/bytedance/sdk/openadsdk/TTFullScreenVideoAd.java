// Stand-in for the Pangle ad SDK (not served by any registry): plain placeholder ads, no network.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Shown as a full-screen green Dialog; only its "关闭" button closes it. */
public class TTFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener l;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener l) {
        this.l = l;
    }

    public void showFullScreenVideoAd(Activity a) {
        if (a.isFinishing()) { // cannot show: count it as closed so a waiting flow goes on
            if (l != null) l.onAdClose();
            return;
        }
        Dialog d = new Dialog(a, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout v = new FrameLayout(a);
        v.setBackgroundColor(0xFF2E7D32);
        TextView t = TTAdSdk.label(a, TTAdSdk.tag("全屏视频广告"), Color.WHITE, 28);
        t.setGravity(Gravity.CENTER);
        t.setOnClickListener(b -> {
            if (l != null) l.onAdVideoBarClick();
        });
        v.addView(t, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        TextView x = TTAdSdk.label(a, "关闭", Color.WHITE, 16);
        x.setBackgroundColor(0x99000000);
        x.setOnClickListener(b -> d.dismiss());
        v.addView(x, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        d.setContentView(v);
        d.setCancelable(false);
        d.setOnShowListener(i -> {
            if (l != null) l.onAdShow();
        });
        d.setOnDismissListener(i -> {
            if (l != null) l.onAdClose();
        });
        d.show();
    }
}
