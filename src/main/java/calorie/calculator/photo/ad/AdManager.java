/*
 * Wraps a single TTAdNative from AdSdkProvider, and all screens share it through getInstance.
 * Callers chain setActivity before any load or show call, because the stored activity is used for
 * screen width, dislike dialogs and showing full-screen ads. There are two full-screen paths.
 * showFullScreenVideo loads the main placement and shows it at once. showInterstitial runs once
 * per process: it shows an ad preloaded from the alternative placement, or loads one at once, and
 * after each close it preloads the next into cachedFullVideoAd. Banner and native express ads are
 * rendered and placed into a caller's container. Results reach AdActivity and AdFragment only as
 * EventBus events.
 */
package calorie.calculator.photo.ad;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import calorie.calculator.photo.App;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Loads and shows full-screen video, banner and native express ads.
 */
public class AdManager {

    // ===== Fields =====

    private TTAdNative adNative;
    /**
     * Holds whichever activity the last setActivity call passed. Callbacks read this field when
     * they fire, not when their request was made, so a later setActivity changes where a pending
     * ad is shown.
     */
    private Activity activity;
    /** 预加载的全屏视频广告缓存，等待显示 */
    private TTFullScreenVideoAd cachedFullVideoAd;

    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static AdManager instance = null;

    /**
     * Requires App.getContext() to be available, since the SDK native loader is built from the
     * application context.
     */
    private AdManager() {
        adNative = AdSdkProvider.getTTAdManager().createAdNative(App.getContext());
    }

    /**
     * AdActivity and AdFragment react only if their class name matches
     * AdActivity.pendingAdActivityName, then run onAdFlowFinished.
     */
    private void postAdCloseEvent() {
        EventBus.getDefault().post(new AdCloseEvent());
    }

    /**
     * Only clears AdActivity's adDialogShowing flag; no ad flow is finished by it.
     */
    private void postAdDialogCloseEvent() {
        EventBus.getDefault().post(new AdDialogCloseEvent());
    }

    /**
     * Also rebuilds adNative if it is null on an existing instance, so later calls get a loader
     * whenever the SDK can create one.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        if (instance.adNative == null) {
            instance.adNative = AdSdkProvider.getTTAdManager().createAdNative(App.getContext());
        }
        return instance;
    }

    /**
     * The ad is shown as soon as it loads, and no interaction listener is set,
     * so closing it posts no AdCloseEvent. The early return posts AdDialogCloseEvent so AdActivity
     * can clear its flag. A load error posts nothing.
     */
    public void showFullScreenVideo() {
        if (adNative == null || !AdConfig.adsEnabled || AdConfig.adsBlocked) {
            postAdDialogCloseEvent();
            return;
        }
        // Requests the main full-video placement at a fixed 500 x 500 express size.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getFullVideoCodeId()) //广告位id
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(1)
                .build();

        //请求广告，加载完成后立即显示
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

            // Only logs the error, so a waiting caller gets no event from a failed load.
            @Override
            public void onError(int code, String message) {
                Log.i("广告TAG","插屏广告，" + code + " : " + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // Shows the ad as soon as it loads, in the activity set at that moment.
                ad.showFullScreenVideoAd(activity);
            }

            // The two cache callbacks are empty here because the ad is shown from
            // onFullScreenVideoAdLoad.
            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

            }
        });
    }

    /**
     * Fills a container with one native express ad. It returns early when ads are off or the
     * container is null.
     */
    public void loadNativeAd(final ViewGroup container) {
        if (!AdConfig.adsEnabled || AdConfig.adsBlocked) return;
        if (container == null) return;
        // Clearing before the request means the old ad is gone even if the new load fails.
        container.removeAllViews();

        // The full screen width is the accepted width, and the height is passed as 0.
        float expressViewWidth = AdScreenUtils.getScreenWidth(activity);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getNativeCodeId()) //广告位id
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressViewWidth,0)
                .build();
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("广告TAG","loadExpressAd code==" + code + ", message = " + message);
                // Clears the container again in case a render happened in between.
                container.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result leaves the container empty, since it was already cleared.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                TTNativeExpressAd mTTAd = ads.get(0);
                mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {

                    @Override
                    public void onAdClicked(View view, int type) {

                    }

                    @Override
                    public void onAdShow(View view, int type) {

                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                    }

                    // The rendered view replaces whatever the container holds, so repeated loads
                    // never stack views.
                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        container.removeAllViews();
                        container.addView(view);
                    }
                });
                // A custom dislike dialog is attached only when the SDK offers at least one filter
                // word.
                DislikeInfo info = mTTAd.getDislikeInfo();
                if (info != null && info.getFilterWords() != null && !info.getFilterWords().isEmpty()) {
                    DislikeDialog dislikeDialog = new DislikeDialog(activity,info);
                    dislikeDialog.setFilterWordListener(new DislikeDialog.FilterWordListener(){
                        @Override
                        public void onFilterWordSelected(FilterWord filterWord) {
                            // Choosing any reason removes the ad from this container.
                            container.removeAllViews();
                        }
                    });

                    dislikeDialog.setPersonalizationListener(new DislikeDialog.PersonalizationListener() {
                    });
                    mTTAd.setDislikeDialog(dislikeDialog);
                }
                // Rendering is asynchronous, and its result arrives in onRenderSuccess or
                // onRenderFail above.
                mTTAd.render();
            }
        });

    }

    /**
     * With immediate true, the ad is shown on load and AdCloseEvent is posted when it closes or
     * fails to load. With false, the loaded ad is only stored for showCachedFullVideoAd.
     */
    public void loadFullScreenVideo(boolean immediate) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getFullVideoAltCodeId()) //广告位id
                .build();

        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                Log.i("广告TAG","全屏视频广告，" + code + " : " + message);
                // A failed preload stays silent; only an immediate request posts the event, so the
                // caller still reaches onAdFlowFinished.
                if (immediate) {
                    postAdCloseEvent();
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // A preload replaces any ad already cached.
                if (!immediate) {
                    // 预加载模式：缓存广告实例，等待后续显示调用
                    cachedFullVideoAd = ad;
                    return;
                }
                // 立即模式：加载后立即显示
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Log.d("广告TAG", "Callback --> FullVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d("广告TAG", "Callback --> FullVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        // The close event is posted first, then the next ad is preloaded, so the
                        // following showCachedFullVideoAd can use the cache.
                        Log.d("广告TAG", "Callback --> FullVideoAd close");
                        postAdCloseEvent();
                        // 预加载下一个广告
                        loadFullScreenVideo(false);
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d("广告TAG", "Callback --> FullVideoAd complete");
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.d("广告TAG", "Callback --> FullVideoAd skipped");
                    }
                });
                ad.showFullScreenVideoAd(activity);
            }

            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

            }
        });
    }

    /** Set the activity context for loading ads. */
    public AdManager setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }


    /**
     * Banner height is 15% of the screen width; for example, a width of 1080 gives 1080 * 0.15 =
     * 162.
     */
    public void loadBannerAd(final ViewGroup bannerContainer) {
        if (!AdConfig.adsEnabled || AdConfig.adsBlocked) return;
        float width = AdScreenUtils.getScreenWidth(activity);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getBannerCodeId())
                .setSupportDeepLink(true)
                .setAdCount(3)
                .setExpressViewAcceptedSize(width, (float) (width * 0.15))
                .build();

        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                Log.d("广告TAG","showBannerBottom code==" + i + ", message = " + s);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads != null && !ads.isEmpty() && ads.get(0) != null) {
                    // Three ads are requested; none (no fill) leaves the old banner. Only the first is
                    // set up and rendered.
                    TTNativeExpressAd mTTAd = ads.get(0);
                    // Sets the carousel interval to 3 * 1000 = 3000 ms.
                    mTTAd.setSlideIntervalTime(3 * 1000);
                    mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(android.view.View view, int type) {

                        }

                        @Override
                        public void onAdShow(android.view.View view, int type) {

                        }

                        @Override
                        public void onRenderFail(android.view.View view, String message, int code) {

                        }

                        @Override
                        public void onRenderSuccess(android.view.View view, float width, float height) {
                            // With a null container, the request and render still run, but the
                            // view is never attached.
                            if (bannerContainer != null) {
                                bannerContainer.removeAllViews();
                                bannerContainer.addView(view);
                            }
                        }
                    });

                    DislikeInfo info = mTTAd.getDislikeInfo();
                    if (info != null && info.getFilterWords() != null && !info.getFilterWords().isEmpty()) {
                        DislikeDialog dislikeDialog = new DislikeDialog(activity,info);
                        dislikeDialog.setFilterWordListener(new DislikeDialog.FilterWordListener(){
                            @Override
                            public void onFilterWordSelected(FilterWord filterWord) {
                                bannerContainer.removeAllViews();
                            }
                        });

                        dislikeDialog.setPersonalizationListener(new DislikeDialog.PersonalizationListener() {
                        });
                        mTTAd.setDislikeDialog(dislikeDialog);
                    }
                    mTTAd.render();
                }
            }
        });

    }

    /**
     * Example: the first call in a process clears firstFullVideoPending and shows an ad; each
     * later call, or any call with ads off, posts AdCloseEvent at once so the caller can go on.
     */
    public void showInterstitial() {
        if (adNative != null && AdConfig.adsEnabled && !AdConfig.adsBlocked && AdActivity.firstFullVideoPending) {
            // The flag is cleared before loading, so a failed load is not retried on the next
            // call.
            AdActivity.firstFullVideoPending = false;
            showCachedFullVideoAd();
        } else {
            postAdCloseEvent();
        }
    }

    /**
     * 显示由 loadFullScreenVideo(false) 缓存的广告
     */
    private void showCachedFullVideoAd() {
        // With nothing cached, the ad loads in immediate mode, which posts AdCloseEvent itself on
        // error or close.
        if (cachedFullVideoAd == null) {
            // 没有预加载的广告，重新加载并显示
            loadFullScreenVideo(true);
            return;
        }
        cachedFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                Log.d("广告TAG", "Callback --> FullVideoAd show");
            }

            @Override
            public void onAdVideoBarClick() {
                Log.d("广告TAG", "Callback --> FullVideoAd bar click");
            }

            @Override
            public void onAdClose() {
                Log.d("广告TAG", "Callback --> FullVideoAd close");
                // Cleared before the next preload, so only a newly loaded ad fills the cache
                // again.
                cachedFullVideoAd = null;
                postAdCloseEvent();
                // 预加载下一个广告
                loadFullScreenVideo(false);
            }

            @Override
            public void onVideoComplete() {
                Log.d("广告TAG", "Callback --> FullVideoAd complete");
            }

            @Override
            public void onSkippedVideo() {
                Log.d("广告TAG", "Callback --> FullVideoAd skipped");
            }
        });
        cachedFullVideoAd.showFullScreenVideoAd(activity);
    }
}
