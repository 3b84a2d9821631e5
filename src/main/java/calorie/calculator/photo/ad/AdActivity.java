package calorie.calculator.photo.ad;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import calorie.calculator.photo.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base activity with ad lifecycle management.
 * Subclasses that need ads should extend this instead of BaseActivity.
 * Handles full-screen video and banner ads.
 */
public abstract class AdActivity extends BaseActivity {

    /** Whether the interstitial may still be shown in this process */
    public static boolean firstFullVideoPending = true;
    /** Name of the activity or fragment that triggered the current interstitial */
    public static String pendingAdActivityName;
    /** Minimum interval (ms) between consecutive ads */
    public static long adIntervalMillis = 3600000;
    public static long adLastLoadTime = 0;
    /** Timestamp of the last ad shown */
    public static long lastAdShownTime = 0;

    /** Set when a full-screen ad was requested, cleared on AdDialogCloseEvent */
    protected boolean adDialogShowing = false;


    /** Show the full-screen video ad flow */
    private void showFullScreenAd() {
        // Policy 0 turns off the full-screen ad on every channel, not just Huawei.
        if (AdConfig.adPolicy == 0) return;
        if (AdConfig.isHuaweiChannel()) {
            // On the Huawei channel, policies 4, 7 and 8 suppress the full-screen ad.
            if (AdConfig.adPolicy == 4 || AdConfig.adPolicy == 7 || AdConfig.adPolicy == 8) {
                return;
            }
        }
        // Set before the request. Only an AdDialogCloseEvent clears it, and showFullScreenVideo
        // posts that only when it gives up before loading.
        adDialogShowing = true;
        AdManager.getInstance().setActivity(this).showFullScreenVideo();
    }

    /** Show banner ad */
    private void showBannerAd(ViewGroup container) {
        // Huawei policies 5, 7 and 8 suppress the banner. adsBlocked is not checked here, so
        // callers must check it first.
        if (AdConfig.isHuaweiChannel()) {
            if (AdConfig.adPolicy == 5 || AdConfig.adPolicy == 7 || AdConfig.adPolicy == 8) {
                return;
            }
        }
        AdManager.getInstance().setActivity(this).loadBannerAd(container);
    }


    // ==================== Callbacks ====================

    /** Called when the ad flow is finished and the activity can proceed */
    protected void onAdFlowFinished() {
        // to be overridden by subclasses
    }


    // ==================== Public ad display methods ====================

    /**
     * Show ads with throttle (frequency limiter).
     * Respects adIntervalMillis.
     */
    protected void showAds(ViewGroup nativeContainer, ViewGroup fullVideoFallbackContainer) {
        // A blocked state returns before the timestamp is touched, so it does not use up the
        // interval.
        if (AdConfig.adsBlocked) return;
        // lastAdShownTime is static and shared by every activity. It starts at 0, so the first
        // call passes. With 3600000 ms, any screen opened within the next hour shows no ads. The
        // timestamp is set before loading, so a failed load still uses up the interval.
        if (System.currentTimeMillis() - lastAdShownTime >= adIntervalMillis) {
            lastAdShownTime = System.currentTimeMillis();
            showFullScreenAd();
            // The second container gets a banner only when the policy is non-zero. The first
            // container gets one under policy 0 too.
            if (AdConfig.adPolicy != 0) {
                showBannerAd(fullVideoFallbackContainer);
            }
            showBannerAd(nativeContainer);
        }
    }

    /**
     * Show ads with throttle but with a single banner container.
     */
    protected void showAdsThrottled(ViewGroup nativeContainer) {
        // Uses the same shared throttle as showAds.
        if (AdConfig.adsBlocked) return;
        if (System.currentTimeMillis() - lastAdShownTime >= adIntervalMillis) {
            lastAdShownTime = System.currentTimeMillis();
            showFullScreenAd();
            showBannerAd(nativeContainer);
        }
    }

    /**
     * Show an interstitial ad.
     * No throttle check — always shows if eligible.
     */
    protected void showInterstitialAd() {
        // Finishing the flow right away keeps a caller that waits on onAdFlowFinished from
        // hanging.
        if (AdConfig.adsBlocked) {
            onAdFlowFinished();
            return;
        }
        // Must be set before showInterstitial. That call can post AdCloseEvent from the main
        // thread, and EventBus then delivers MAIN subscribers at once, before returning.
        pendingAdActivityName = getClass().getName();
        // On the Huawei channel only policy 2 shows the interstitial. Every other policy finishes
        // the flow directly.
        if (AdConfig.adPolicy == 2 || !AdConfig.isHuaweiChannel()) {
            AdManager.getInstance().setActivity(this).showInterstitial();
        } else {
            onAdFlowFinished();
        }
    }


    // ==================== EventBus handlers ====================

    /** Ad was shown and closed — proceed to actual result */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        // Only the class that started the flow reacts. Clearing the name lets just one registered
        // instance proceed, even when several instances of that class are alive.
        if (!getClass().getName().equals(pendingAdActivityName)) return;
        pendingAdActivityName = null;
        onAdFlowFinished();
    }

    /** Full-screen ad was not requested — clear the pending flag */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent event) {
        if (adDialogShowing) {
            adDialogShowing = false;
        }
    }


    // ==================== Lifecycle ====================

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with onDestroy, so events are not delivered after the activity is
        // destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
