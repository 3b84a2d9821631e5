// Stand-in for the Pangle ad SDK (not served by any registry): plain placeholder ads, no network.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/** Every load answers on the main thread; a slot without a code id gets an error. */
public class TTAdNative {
    private static final String NO_CODE = "code id empty";
    /** Set by a test: express loads answer with no ads, as when the SDK has none to fill. */
    public static boolean noFill;
    private final Context context;

    TTAdNative(Context c) {
        context = c;
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    /**
     * The timeout is ignored here; the Pangle SDK fails the load when no ad arrives within it,
     * while this stub always answers on the next main-looper turn.
     */
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener l, int timeout) {
        TTAdSdk.post(() -> {
            if (TextUtils.isEmpty(slot.codeId)) {
                l.onSplashLoadFail(new CSJAdError(-1, NO_CODE));
                return;
            }
            CSJSplashAd ad = new CSJSplashAd();
            l.onSplashLoadSuccess(ad);
            l.onSplashRenderSuccess(ad);
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener l) {
        TTAdSdk.post(() -> {
            if (TextUtils.isEmpty(slot.codeId)) {
                l.onError(-1, NO_CODE);
                return;
            }
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
            l.onFullScreenVideoAdLoad(ad);
            // Both cached callbacks fire straight after the load, since nothing is downloaded; the
            // Pangle SDK calls them once the video is cached.
            l.onFullScreenVideoCached();
            l.onFullScreenVideoCached(ad);
        });
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener l) {
        loadExpress(slot, l, 0xFF6A1B9A, Color.WHITE);
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener l) {
        loadExpress(slot, l, 0xFFFFC107, Color.BLACK);
    }

    private void loadExpress(AdSlot slot, NativeExpressAdListener l, int bg, int fg) {
        TTAdSdk.post(() -> {
            if (TextUtils.isEmpty(slot.codeId)) {
                l.onError(-1, NO_CODE);
                return;
            }
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; !noFill && i < Math.max(1, slot.adCount); i++) ads.add(new TTNativeExpressAd(context, slot, bg, fg));
            l.onNativeExpressAdLoad(ads);
        });
    }
}
