// Stand-in for the Pangle ad SDK (not served by any registry): plain placeholder ads, no network.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Banner/native placeholder: a coloured "广告" bar with a "×" that shows the dislike dialog. */
public class TTNativeExpressAd {
    private final Context c;
    private final AdSlot slot;
    private final int bg, fg;
    private ExpressAdInteractionListener l;
    private TTDislikeDialogAbstract dislike;

    TTNativeExpressAd(Context c, AdSlot slot, int bg, int fg) {
        this.c = c;
        this.slot = slot;
        this.bg = bg;
        this.fg = fg;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener l) {
        this.l = l;
    }

    public DislikeInfo getDislikeInfo() {
        return new DislikeInfo();
    }

    public void setDislikeDialog(TTDislikeDialogAbstract d) {
        dislike = d;
    }

    public void setSlideIntervalTime(int ms) {
        // one placeholder per ad: nothing to slide
    }

    public void render() {
        LinearLayout v = new LinearLayout(c);
        v.setGravity(Gravity.CENTER_VERTICAL);
        v.setBackgroundColor(bg);
        v.setMinimumHeight((int) slot.height);
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView t = TTAdSdk.label(c, TTAdSdk.tag("广告"), fg, 16);
        t.setOnClickListener(b -> {
            if (l != null) l.onAdClicked(v, 0);
        });
        v.addView(t, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        TextView x = TTAdSdk.label(c, "×", fg, 20);
        x.setOnClickListener(b -> {
            if (dislike != null) dislike.show();
        });
        v.addView(x);
        v.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            public void onViewAttachedToWindow(View w) {
                if (l != null) l.onAdShow(w, 0);
            }

            public void onViewDetachedFromWindow(View w) {
            }
        });
        // Render success is reported synchronously inside render() and only to a listener set
        // beforehand; the Pangle SDK renders asynchronously and reports later.
        if (l != null) l.onRenderSuccess(v, slot.width, slot.height);
    }
}
