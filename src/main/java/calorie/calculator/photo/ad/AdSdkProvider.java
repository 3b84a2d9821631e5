/*
 * Ad SDK start-up plus the personalised-ads switch, which is stored under "personalized" in the
 * "ad_sdk" preferences.
 */
package calorie.calculator.photo.ad;

import android.content.Context;
import android.content.SharedPreferences;

import calorie.calculator.photo.App;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/** Starts the ad SDK and keeps the user's personalised-ads choice (default on). */
public class AdSdkProvider {
    private static final String KEY = "personalized";

    public static void init(TTAdSdk.Callback cb) {
        // Reads the stored choice at start, so a choice saved earlier applies from launch.
        TTAdSdk.init(AdConfig.appId, isPersonalizedEnabled(), cb);
    }

    public static TTAdManager getTTAdManager() {
        return TTAdSdk.getAdManager();
    }

    public static boolean isPersonalizedEnabled() {
        return prefs().getBoolean(KEY, true);
    }

    public static void setPersonalizedEnabled(boolean on) {
        prefs().edit().putBoolean(KEY, on).apply();
        // Stores the choice for the next init and also applies it to the running SDK.
        TTAdSdk.setPersonalized(on);
    }

    private static SharedPreferences prefs() {
        // Needs App.onCreate to have run, because the context comes from App's static instance.
        return App.getContext().getSharedPreferences("ad_sdk", Context.MODE_PRIVATE);
    }
}
