/*
 * Screen size helpers that read the resources' display metrics, either in pixels or converted to
 * density-independent pixels.
 */
package calorie.calculator.photo.ad;

import android.content.Context;
import android.util.DisplayMetrics;

public class AdScreenUtils {
    private static DisplayMetrics dm(Context c) {
        return c.getResources().getDisplayMetrics();
    }

    public static int getScreenWidth(Context c) {
        return dm(c).widthPixels;
    }

    public static int getScreenHeight(Context c) {
        return dm(c).heightPixels;
    }

    public static float getScreenWidthDp(Context c) {
        return pxToDp(c, getScreenWidth(c));
    }

    /**
     * Divides by density: 1080 px at density 3.0 gives 360 dp.
     */
    public static float pxToDp(Context c, float px) {
        return px / dm(c).density;
    }
}
