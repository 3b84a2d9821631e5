// Stand-in for the Umeng analytics SDK (not served by any registry): records the values, sends nothing.
package com.umeng.analytics;

public class MobclickAgent {
    public static PageMode pageMode;

    public enum PageMode { AUTO }

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }
}
