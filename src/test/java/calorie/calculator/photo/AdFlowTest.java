/*
 * Robolectric tests that drive real screens through AppTest's helpers and check ads by counting
 * shown dialogs, banner container children and saved RlModel rows. The @Before sets all five code
 * ids. Each test then adjusts the static AdActivity timing fields and AdConfig flags to reach the
 * case it checks.
 */
package calorie.calculator.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import calorie.calculator.photo.activty.JsActivity;
import calorie.calculator.photo.activty.JsjlActivity;
import calorie.calculator.photo.ad.AdActivity;
import calorie.calculator.photo.ad.AdConfig;
import calorie.calculator.photo.entity.RlModel;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.weight.loss.goals.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.shadows.ShadowDialog;

/** The ad flow and ads in the screens, with code ids given (ads on). */
public class AdFlowTest extends AppTest {

    @Before
    public void adsOn() {
        AdConfig.setPrimaryCodeId("9001");
        AdConfig.setFullVideoAltCodeId("9002");
        AdConfig.setFullVideoCodeId("9003");
        AdConfig.setBannerCodeId("9004");
        AdConfig.setNativeCodeId("9005");
    }

    @Test
    public void interstitialShowsOncePerProcessAndBlockedFlowsFinishAtOnce() {
        // Even with the last ad just shown, the first save still brings up the interstitial, as
        // asserted next.
        AdActivity.lastAdShownTime = System.currentTimeMillis();
        JsjlActivity a = save();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // Nothing is stored while the ad is up: the save waits for the ad to close.
        assertEquals(0, LitePal.count(RlModel.class));
        assertFalse(a.isFinishing());
        tap(ad.getWindow().getDecorView(), "关闭");
        // Closing the ad completes the save: one row, the screen finishing and the success toast.
        saved(a, 1);
        assertEquals("保存成功", toast());
        // Dialog count after the single interstitial; the later saves must not raise it.
        int shown = ShadowDialog.getShownDialogs().size();
        saved(save(), 2);
        AdActivity.firstFullVideoPending = true;
        // With ads blocked, the save finishes at once even though a first full video is marked
        // pending.
        AdConfig.adsBlocked = true;
        saved(save(), 3);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void showAdsSharesOneIntervalAndPolicy0DropsTheFullScreenAd() {
        int shown = ShadowDialog.getShownDialogs().size();
        // The first screen opened shows one full-screen dialog and fills both banners.
        Activity s = open(JsActivity.class, null);
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        assertEquals("1 1", banners(s));
        // Opened within the same interval, the second screen gets no banners at all.
        s = open(JsjlActivity.class, null);
        assertEquals("0 0", banners(s));
        // Moving the last-shown time back by one interval makes the interval count as passed.
        AdActivity.lastAdShownTime -= AdActivity.adIntervalMillis;
        AdConfig.adPolicy = 0;
        s = open(JsjlActivity.class, null);
        assertEquals("1 0", banners(s));
        // Policy 0 fills the first banner only and adds no dialog.
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void nativeAdOnHomeAndDislikeRemovesIt() {
        MainActivity m = open(MainActivity.class, null);
        ViewGroup feed = m.findViewById(R.id.fl_feed);
        // The home feed holds one native ad view.
        assertEquals(1, feed.getChildCount());
        tap(feed, "×");
        Dialog d = ShadowDialog.getLatestDialog();
        ListView lv = d.findViewById(R.id.lv_dislike_custom);
        List<String> words = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            words.add(((TextView) lv.getAdapter().getView(i, null, lv)).getText().toString());
        }
        assertEquals("[不感兴趣, 内容质量差, 屏蔽该广告主, 屏蔽同类广告]", words.toString());
        // Picking the third reason closes the dialog and removes the ad from the feed.
        lv.performItemClick(lv.getAdapter().getView(2, null, lv), 2, 2);
        idle();
        assertFalse(d.isShowing());
        assertEquals(0, feed.getChildCount());
    }

    @Test
    public void bannerWithNoFillLeavesContainersEmpty() {
        // Static flag read by TTAdNative; it is reset in finally so it does not leak into other
        // tests.
        TTAdNative.noFill = true;
        try {
            assertEquals("0 0", banners(open(JsActivity.class, null)));
        } finally {
            TTAdNative.noFill = false;
        }
    }

    private JsjlActivity save() {
        // Meal type 1 with title 午餐 matches index 1 of KllModel.getlist2.
        JsjlActivity a = open(JsjlActivity.class, new Intent().putExtra("title", "午餐").putExtra("type", 1));
        setText(a, R.id.tvzc, "米饭");
        setText(a, R.id.tvzl, "200");
        click(a, R.id.btnSubmit);
        return a;
    }

    /** The screen saved and closed. */
    private static void saved(JsjlActivity a, int rows) {
        assertEquals(rows, LitePal.count(RlModel.class));
        assertTrue(a.isFinishing());
    }

    private static String banners(Activity a) {
        // Child counts of both banner containers as "first second", e.g. "1 0".
        return ((ViewGroup) a.findViewById(R.id.bannerView)).getChildCount() + " "
                + ((ViewGroup) a.findViewById(R.id.bannerView2)).getChildCount();
    }

    private static void tap(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Throws if no view carries the text, which fails the test; idle then runs the work the
        // click posted.
        found.get(0).performClick();
        idle();
    }
}
