package calorie.calculator.photo.ad;

import android.text.TextUtils;

import calorie.calculator.photo.App;

import com.weight.loss.goals.R;

/**
 * Centralized ad configuration.
 * Holds all ad-related state so logic is not scattered across classes.
 */
public class AdConfig {
	/*穿山甲广告*/
	public static String appId = "YOUR_PANGLE_APP_ID";
	/** Placement ID for the main ad slot */
	private static String primaryCodeId = "";
	/** Placement ID preferred outside the Huawei channel when set */
	private static String fallbackCodeId = "";
	/** Placement ID for the alternative full-video ad */
	private static String fullVideoAltCodeId = "";
	/** Placement ID for the main full-video ad */
	private static String fullVideoCodeId = "";
	/** Placement ID for the banner ad */
	private static String bannerCodeId = "";
	/** Placement ID for the native ad (feed) */
	private static String nativeCodeId = "";
	/** Whether ads are enabled globally. */
	public static boolean adsEnabled = true;
	/** When true, no ads are shown and ad flows finish immediately. */
	public static boolean adsBlocked = false;
	public static boolean nativeAdsEnabled = true;
	/**
	 * 广告策略标志；在华为渠道下，部分取值会屏蔽对应的广告位。
	 */
	public static int adPolicy = 1;

	/* 配置version */
	private static String configVersion = "1";

	public static String getConfigVersion() {
		return configVersion;
	}

	/** Get the banner ad placement ID */
	public static String getBannerCodeId() {
		return bannerCodeId;
	}

	/** Get the native ad (feed) placement ID */
	public static String getNativeCodeId() {
		return nativeCodeId;
	}

	/**
	 * 获取主广告位ID；非华为渠道优先使用备用ID
	 */
	public static String getAdCodeId() {
		// The Huawei channel always uses the primary ID, even when a fallback is set.
		if (isHuaweiChannel()) {
			return primaryCodeId;
		}
		// TextUtils.isEmpty treats null and "" alike, so either one falls back to the primary ID.
		if (!TextUtils.isEmpty(fallbackCodeId)) {
			return fallbackCodeId;
		}
		return primaryCodeId;
	}

	/** Get the full-video ad (primary) placement ID */
	public static String getFullVideoCodeId() {
		return fullVideoCodeId;
	}

	/**
	 * 获取备用全屏视频广告位ID
	 */
	public static String getFullVideoAltCodeId() {
		return fullVideoAltCodeId;
	}

	/** Check if the current build flavor is the Huawei channel */
	public static boolean isHuaweiChannel() {
		// Read from the string resource on every call. The comparison is case-sensitive and gives
		// false when the string is null.
		return "huawei".equals(App.getContext().getString(R.string.channel));
	}


	// Setters

	public static void setConfigVersion(String version) {
		AdConfig.configVersion = version;
	}

	public static void setBannerCodeId(String id) {
		AdConfig.bannerCodeId = id;
	}

	public static void setFullVideoCodeId(String id) {
		AdConfig.fullVideoCodeId = id;
	}

	public static void setNativeCodeId(String id) {
		AdConfig.nativeCodeId = id;
	}

	public static void setPrimaryCodeId(String id) {
		AdConfig.primaryCodeId = id;
	}

	public static void setFullVideoAltCodeId(String id) {
		AdConfig.fullVideoAltCodeId = id;
	}

}
