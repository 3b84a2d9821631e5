/*
 * Runs the launch screen. It loads remote configuration into the static AdConfig settings, then
 * decides whether to show a splash ad before opening MainActivity. initData picks one of two
 * config requests, and each request's handlers write the ad flags and then call
 * proceedAfterConfig, which runs initAdSdk 500 ms later. initAdSdk either goes straight to
 * MainActivity or starts the ad SDK; on success it may load a splash ad, and a failed load, a
 * failed render or a closed ad also lead to goToMain. AdConfig.adsBlocked can be set at several of
 * these steps, and each setting ends the ad path.
 */
package calorie.calculator.photo.activty;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import calorie.calculator.photo.MainActivity;
import calorie.calculator.photo.ad.AdActivity;
import calorie.calculator.photo.ad.AdConfig;
import calorie.calculator.photo.ad.AdScreenUtils;
import calorie.calculator.photo.ad.AdSdkProvider;
import calorie.calculator.photo.base.BaseActivity;
import calorie.calculator.photo.entity.AdConfigModel;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.rxjava.rxlife.f_2;
import com.rxjava.rxlife.h_2;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.weight.loss.goals.R;

import e.a.a.g.a;

import i.f.i.r;

import java.util.Map;

public class LauncherActivity extends BaseActivity {

    /**
     * Counts request attempts. It starts at 1, the error handlers retry at 1 and 2 and give up at
     * 3, so at most three requests are made before the launch continues without new config.
     */
    private int retryCount = 1;

    /**
     * Holds the splash ad view. It is made visible only once a splash ad has rendered, and it is
     * emptied in goToMain.
     */
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;

    /**
     * Leaves the launch screen for MainActivity. It is the single exit used by every path that
     * ends the ad flow, and some SDK callbacks reach it through runOnUiThread.
     */
    private void goToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // Removes the splash view before this activity finishes. The null check skips this when
        // the field is not set.
        if (this.mSplashContainer != null) {
            this.mSplashContainer.removeAllViews();
        }
        finish();
    }

    /**
     * Requests configuration keyed by the stored config version. Unlike fetchAppConfig, it leaves
     * the ad code ids alone and updates only the blocking, policy, interval and native-ad flags.
     */
    private void fetchAdConfig() {
        r request = r.p("api/queryConfigByKey");
        request.f("key", AdConfig.getConfigVersion());
        f_2 rxObservableLife = request.b(AdConfigModel.class)
                .g(h_2.c(this));
        a<AdConfigModel> observer = new a<AdConfigModel>() {
            public void d(AdConfigModel adConfigModel) {
                if (adConfigModel.getCode() == 200) {
                    Map<String, String> map = adConfigModel.getObj();
                    if (map != null) {
                        // Blocks ads when status is "0" and the entry keyed by this build's
                        // channel string equals "1.2", ignoring case. A missing entry leaves the
                        // flag unchanged.
                        if ("0".equals(map.get("status")) && "1.2".equalsIgnoreCase(map.get(LauncherActivity.this.getString(R.string.channel)))) {
                            AdConfig.adsBlocked = true;
                        }
                        // A closeAd value of 1 also blocks ads. Any other value here never clears
                        // a block that was set earlier.
                        if (adConfigModel.getCloseAd() == 1) {
                            AdConfig.adsBlocked = true;
                        }
                        // getVacation supplies the default policy. An adMode of "1" to "8"
                        // overrides it with the same number, while null or any other text, such as
                        // "9", keeps the default.
                        AdConfig.adPolicy = adConfigModel.getVacation();
                        String adMode = map.get("adMode");
                        if ("1".equals(adMode)) {
                            AdConfig.adPolicy = 1;
                        } else if ("2".equals(adMode)) {
                            AdConfig.adPolicy = 2;
                        } else if ("3".equals(adMode)) {
                            AdConfig.adPolicy = 3;
                        } else if ("4".equals(adMode)) {
                            AdConfig.adPolicy = 4;
                        } else if ("5".equals(adMode)) {
                            AdConfig.adPolicy = 5;
                        } else if ("6".equals(adMode)) {
                            AdConfig.adPolicy = 6;
                        } else if ("7".equals(adMode)) {
                            AdConfig.adPolicy = 7;
                        } else if ("8".equals(adMode)) {
                            AdConfig.adPolicy = 8;
                        }
                        // adDelay is read as minutes and stored as milliseconds, so "3" gives 3 *
                        // 60 * 1000 = 180000. An empty or missing value leaves the interval as it
                        // was, and non-numeric text is logged and ignored.
                        String delay = map.get("adDelay");
                        if (!TextUtils.isEmpty(delay)) {
                            try {
                                AdActivity.adIntervalMillis = Integer.parseInt(delay) * 60 * 1000;
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                        // Native ads are on whenever AdConfig.isHuaweiChannel is false. On that
                        // channel they need an empty "zol" entry and a policy other than 3, so
                        // adMode "3" turns them off there.
                        if ((TextUtils.isEmpty(map.get("zol")) && AdConfig.adPolicy != 3) || !AdConfig.isHuaweiChannel()) {
                            AdConfig.nativeAdsEnabled = true;
                        } else {
                            AdConfig.nativeAdsEnabled = false;
                        }
                    } else {
                        // Without an obj map here, or with a code other than 200 below, the flag
                        // is assigned outright from closeAd, so these branches can also clear an
                        // earlier block.
                        AdConfig.adsBlocked = adConfigModel.getCloseAd() == 1;
                    }
                } else {
                    AdConfig.adsBlocked = adConfigModel.getCloseAd() == 1;
                }
                // Runs after every handled response, whatever its code, so the launch always moves
                // on.
                LauncherActivity.this.proceedAfterConfig();
            }

            public void onComplete() {
            }

            // Errors retry the same request until the counter passes 2. After that the launch
            // continues with whatever AdConfig already holds.
            public void onError(Throwable th) {
                if (LauncherActivity.this.retryCount > 2) {
                    LauncherActivity.this.proceedAfterConfig();
                    return;
                }
                LauncherActivity.this.retryCount++;
                LauncherActivity.this.fetchAdConfig();
            }
        };
        rxObservableLife.a(observer);
    }

    /**
     * Starts Umeng analytics with the app id and channel string, using automatic page tracking. It
     * is reached only when ads are not blocked.
     */
    private void initUmeng() {
        UMConfigure.init(
                this,
                AdConfig.appId,
                getString(R.string.channel),
                UMConfigure.DEVICE_TYPE_PHONE,
                "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * Runs after the config delay. If ads are blocked, both Umeng and the ad SDK are skipped.
     */
    private void initAdSdk() {
        if (AdConfig.adsBlocked) {
            goToMain();
            return;
        }
        initUmeng();

        Log.i("广告TAG", "开始初始化");
        AdSdkProvider.init(new TTAdSdk.Callback() {
            // On init failure, ads are marked blocked, and navigation is posted with runOnUiThread
            // so it runs on the main thread whichever thread delivers this callback.
            @Override
            public void fail(int code, String msg) {
                Log.i("广告TAG", "初始化失败");
                AdConfig.adsBlocked = true;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        goToMain();
                    }
                });
            }

            @Override
            public void success() {
                Log.i("广告TAG", "初始化成功");
                // A splash ad is requested only when native ads are enabled. Otherwise the app
                // moves on right after init.
                if (AdConfig.nativeAdsEnabled) {
                    loadSplashAd();
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            goToMain();
                        }
                    });
                }
            }
        });
    }

    /**
     * Requests a full-screen splash ad. Image ads get the screen width and height in pixels, and
     * express ads get the same size in dp.
     */
    private void loadSplashAd() {
        // 获取Density
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = getWindowManager().getDefaultDisplay();
        display.getRealMetrics(metrics);

        int imageWidth = AdScreenUtils.getScreenWidth(this);
        int imageHeight = AdScreenUtils.getScreenHeight(this);


        float expressViewWidth = AdScreenUtils.getScreenWidthDp(this);
        float expressViewHeight = AdScreenUtils.pxToDp(this, imageHeight);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getAdCodeId())
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(imageWidth, imageHeight)
                .build();

        // Every outcome of this load ends in goToMain except a successful render, which waits for
        // the ad to close.
        TTAdNative adNativeLoader = AdSdkProvider.getTTAdManager().createAdNative(this);
        adNativeLoader.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            // Left empty on purpose: the ad is shown from onSplashRenderSuccess instead.
            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                goToMain();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                // A null ad returns without showing anything and without navigating.
                if (ad == null) {
                    return;
                }
                // The container is made visible before the splash view is attached to it.
                mSplashContainer.setVisibility(View.VISIBLE);
                //把SplashView 添加到ViewGroup中

                ad.showSplashView(mSplashContainer);
                ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {

                    // Closing the ad, in whatever way closeType reports, ends the launch screen.
                    @Override
                    public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                        goToMain();
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd ad) {
                        Log.d("广告TAG", "onAdClicked");
                    }

                    @Override
                    public void onSplashAdShow(CSJSplashAd ad) {
                        Log.d("广告TAG", "onAdShow");
                    }
                });
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                goToMain();
            }
        }, 3500);
    }

    /**
     * Requests the base configuration under a fixed key. Besides the flags that fetchAdConfig
     * sets, it stores a new config version from "appName" and five ad code ids from their named
     * entries, and proceedAfterConfig then checks that the ad code id is not empty.
     */
    private void fetchAppConfig() {
        r request = r.p("api/queryConfigByKey");
        request.f("key", "com.weight.loss.goals");
        f_2 async = request.b(AdConfigModel.class)
                .g(h_2.c(this));
        a<AdConfigModel> observer = new a<AdConfigModel>() {
            public void d(AdConfigModel adConfigModel) {
                if (adConfigModel.getCode() == 200) {
                    Map<String, String> map = adConfigModel.getObj();
                    if (map != null) {
                        AdConfig.setConfigVersion(map.get("appName"));

                        AdConfig.setPrimaryCodeId(map.get("huawei"));
                        AdConfig.setFullVideoAltCodeId(map.get("vivo"));
                        AdConfig.setFullVideoCodeId(map.get("xiaomi"));
                        AdConfig.setBannerCodeId(map.get("oppo"));
                        AdConfig.setNativeCodeId(map.get("three"));

                        // Unlike fetchAdConfig, this path has no status or channel check, so only
                        // closeAd can block ads here.
                        if (adConfigModel.getCloseAd() == 1) {
                            AdConfig.adsBlocked = true;
                        }

                        AdConfig.adPolicy = adConfigModel.getVacation();
                        String adMode = map.get("adMode");
                        if ("1".equals(adMode)) {
                            AdConfig.adPolicy = 1;
                        } else if ("2".equals(adMode)) {
                            AdConfig.adPolicy = 2;
                        } else if ("3".equals(adMode)) {
                            AdConfig.adPolicy = 3;
                        } else if ("4".equals(adMode)) {
                            AdConfig.adPolicy = 4;
                        } else if ("5".equals(adMode)) {
                            AdConfig.adPolicy = 5;
                        } else if ("6".equals(adMode)) {
                            AdConfig.adPolicy = 6;
                        } else if ("7".equals(adMode)) {
                            AdConfig.adPolicy = 7;
                        } else if ("8".equals(adMode)) {
                            AdConfig.adPolicy = 8;
                        }

                        String delay = map.get("adDelay");
                        if (!TextUtils.isEmpty(delay)) {
                            try {
                                AdActivity.adIntervalMillis = Integer.parseInt(delay) * 60 * 1000;
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                        if ((TextUtils.isEmpty(map.get("zol")) && AdConfig.adPolicy != 3) || !AdConfig.isHuaweiChannel()) {
                            AdConfig.nativeAdsEnabled = true;
                        } else {
                            AdConfig.nativeAdsEnabled = false;
                        }
                    } else {
                        AdConfig.adsBlocked = adConfigModel.getCloseAd() == 1;
                    }
                } else {
                    AdConfig.adsBlocked = adConfigModel.getCloseAd() == 1;
                }
                LauncherActivity.this.proceedAfterConfig();
            }

            public void onComplete() {
            }

            // Follows the same retry rule as fetchAdConfig and uses the same retryCount.
            public void onError(Throwable th) {
                if (LauncherActivity.this.retryCount > 2) {
                    LauncherActivity.this.proceedAfterConfig();
                    return;
                }
                LauncherActivity.this.retryCount++;
                LauncherActivity.this.fetchAppConfig();
            }
        };
        async.a(observer);
    }

    /**
     * Continues after either request succeeds or its retries run out. With an empty ad code id,
     * ads are blocked, and initAdSdk is posted to a Handler to run 500 ms later.
     */
    private void proceedAfterConfig() {
        if (TextUtils.isEmpty(AdConfig.getAdCodeId())) {
            AdConfig.adsBlocked = true;
        }
        new Handler().postDelayed(() -> initAdSdk(), 500L);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void initData() {
        // This flag means the launch brought an existing task to the front. This instance then
        // closes without fetching config, and the running task stays in view.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        // On a fresh launch, the AdActivity ad timing statics are reset so earlier load and show
        // times do not carry over, and the first full video is marked pending.
        AdActivity.adLastLoadTime = 0L;
        AdActivity.lastAdShownTime = 0L;
        AdActivity.firstFullVideoPending = true;

        // A config version other than "1" together with a stored ad code id selects the versioned
        // request. Otherwise the base request runs and loads both first.
        if (!"1".equals(AdConfig.getConfigVersion()) && !TextUtils.isEmpty(AdConfig.getAdCodeId())) {
            fetchAdConfig();
        } else {
            fetchAppConfig();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The title removal and full-screen flags are set before super.onCreate, because Android
        // rejects requestWindowFeature once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    /**
     * Every close of this screen, including the one in goToMain, runs with no exit animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }
}
