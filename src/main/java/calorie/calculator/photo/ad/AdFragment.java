package calorie.calculator.photo.ad;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import calorie.calculator.photo.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base fragment with ad lifecycle management.
 * Subclasses that need ads should extend this instead of BaseFragment.
 */
public abstract class AdFragment extends BaseFragment {

    private boolean adDialogShowing = false;


    // ==================== Callbacks ====================

    /** Called when the ad flow is finished */
    protected void onAdFlowFinished() {
        // to be overridden by subclasses
    }


    // ==================== Ad display ====================

    /** Show an interstitial ad */
    protected void showInterstitialAd() {
        if (AdConfig.adsBlocked) {
            onAdFlowFinished();
            return;
        }
        // This shares AdActivity's static field, so an activity and a fragment cannot await a
        // close at the same time. The last one to set it wins.
        AdActivity.pendingAdActivityName = getClass().getName();
        if (AdConfig.adPolicy == 2 || !AdConfig.isHuaweiChannel()) {
            // requireActivity throws IllegalStateException when the fragment is not attached, so
            // call this only while attached.
            AdManager.getInstance().setActivity(requireActivity()).showInterstitial();
        } else {
            onAdFlowFinished();
        }
    }

    /** Show a native ad in the given container */
    protected void showBannerAd(ViewGroup container) {
        // No interval throttle here, unlike AdActivity. On the Huawei channel, policies 6 and 8
        // suppress the native ad.
        if (AdConfig.adsBlocked) return;
        if (AdConfig.isHuaweiChannel()) {
            if (AdConfig.adPolicy == 6 || AdConfig.adPolicy == 8) return;
        }
        AdManager.getInstance().setActivity(requireActivity()).loadNativeAd(container);
    }


    // ==================== EventBus handlers ====================

    /** Ad was shown and closed — proceed to actual result */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        // Same matching as AdActivity.adClose, against the shared static name.
        if (!getClass().getName().equals(AdActivity.pendingAdActivityName)) return;
        AdActivity.pendingAdActivityName = null;
        onAdFlowFinished();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent event) {
        if (adDialogShowing) {
            adDialogShowing = false;
        }
    }


    // ==================== Lifecycle ====================

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays registered from onCreate to onDestroy, including while the fragment's view is
        // gone.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
