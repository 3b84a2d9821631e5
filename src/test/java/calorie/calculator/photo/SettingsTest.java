/*
 * Drives the settings tab of MainActivity under Robolectric and checks what its rows open: the
 * privacy and agreement web pages, their bundled fallbacks, the feedback form, the
 * personalised-ads toggle and the about screen. me() opens a fresh MainActivity and switches to
 * that tab, and row() builds on it by clicking one row and returning the activity that click
 * started. title(), page() and tipShows() read the result back from the top bar, the WebView's
 * shadow and the latest dialog.
 */
package calorie.calculator.photo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import calorie.calculator.photo.activty.AboutActivity;
import calorie.calculator.photo.activty.FeedbackActivity;
import calorie.calculator.photo.activty.PrivacyActivity;
import calorie.calculator.photo.ad.AdSdkProvider;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.weight.loss.goals.R;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The settings tab and the screens its rows open. */
public class SettingsTest extends AppTest {
    /**
     * Index 0 is the privacy row and index 1 the agreement row; both privacy tests pair these with
     * their titles, pages and assets by the same index, so the order matters.
     */
    static final int[] ROWS = {R.id.layoutPrivacy, R.id.policy};

    MainActivity me() {
        MainActivity m = open(MainActivity.class, null);
        click(m, R.id.tab_me);
        return m;
    }

    <T extends Activity> T row(int id, Class<T> cls) {
        // Each call opens a new MainActivity, so no row test depends on the state another test
        // left behind.
        MainActivity m = me();
        click(m, id);
        return next(m, cls);
    }

    static String title(Activity a) {
        return ((QMUITopBarLayout) a.findViewById(R.id.topbar)).getTopBar().getTitle().toString();
    }

    static String page(PrivacyActivity p) {
        WebView w = p.findViewById(R.id.webView);
        // Polls until the WebView shadow has recorded a URL rather than reading it at once, so a
        // page chosen after a server answer is still caught.
        waitFor(() -> shadowOf(w).getLastLoadedUrl() != null);
        return shadowOf(w).getLastLoadedUrl();
    }

    static boolean tipShows(String msg) {
        ArrayList<View> found = new ArrayList<>();
        // Looks only inside the most recently shown dialog, so the tip must be a dialog and the
        // latest one.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, msg, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    @Test
    public void privacyAndAgreementRowsLoadThePagesTheServerNames() {
        String[] titles = {"隐私政策", "用户协议"}, pages = {"privacy.html", "agreement.html"};
        for (int i = 0; i < 2; i++) {
            PrivacyActivity p = row(ROWS[i], PrivacyActivity.class);
            assertEquals(titles[i], title(p));
            assertEquals(System.getProperty("app.server") + "m/" + pages[i], page(p));
        }
    }

    @Test
    public void policyFallsBackToBundledPageOnOtherCodeOrFailure() throws Exception {
        // Empties the static policy map of standin.AppServer by reflection, so in pass 0 the
        // server no longer answers with the page names.
        Field f = Class.forName("standin.AppServer").getDeclaredField("policy");
        f.setAccessible(true);
        ((Map<?, ?>) f.get(null)).clear();
        String[] assets = {"privacy_policy", "user_agreement"};
        for (int pass = 0; pass < 2; pass++) {
            // Pass 1 points app.server at port 1 on localhost so the request fails outright
            // instead of getting another answer.
            if (pass == 1) System.setProperty("app.server", "http://127.0.0.1:1/");
            for (int i = 0; i < 2; i++) {
                assertEquals("file:///android_asset/" + assets[i] + ".html", page(row(ROWS[i], PrivacyActivity.class)));
                // The loading dialog must not still be showing once the fallback page has loaded.
                assertFalse(dialogShows("加载中..."));
            }
        }
    }

    @Test
    public void feedbackNeedsBothFields() {
        FeedbackActivity f = row(R.id.feedback, FeedbackActivity.class);
        // Each case leaves at least one field empty, and each must show the tip and keep the
        // screen open.
        for (String[] v : new String[][]{{"", ""}, {"很好用", ""}, {"", "13800000000"}}) {
            setText(f, R.id.etContent, v[0]);
            setText(f, R.id.etphonenum, v[1]);
            click(f, R.id.btnSubmit);
            assertTrue(tipShows("请先填写意见或者联系方式"));
            assertFalse(f.isFinishing());
        }
        // The last loop case left etphonenum as "13800000000", so setting the content here fills
        // both fields and the submit succeeds and finishes the activity.
        setText(f, R.id.etContent, "很好用");
        click(f, R.id.btnSubmit);
        assertTrue(tipShows("提交成功"));
        assertTrue(f.isFinishing());
    }

    @Test
    public void personalisedAdsToggleFlipsIconFlagAndToast() {
        MainActivity m = me();
        ImageView t = m.findViewById(R.id.qib_user_notice);
        assertEquals(View.VISIBLE, t.getVisibility());
        // The toggle starts visible and showing the open icon.
        assertEquals(R.mipmap.icon_set_notice_open, shadowOf(t.getDrawable()).getCreatedFromResId());
        // The first click turns personalisation off and the second turns it back on; each click
        // must update the AdSdkProvider flag, the icon and the toast together.
        for (boolean on : new boolean[]{false, true}) {
            click(m, R.id.qib_user_notice);
            assertEquals(on, AdSdkProvider.isPersonalizedEnabled());
            assertEquals(on ? R.mipmap.icon_set_notice_open : R.mipmap.icon_set_notice_close, shadowOf(t.getDrawable()).getCreatedFromResId());
            assertEquals(on ? "个性化推荐已开启" : "个性化推荐已关闭", toast());
        }
    }

    @Test
    public void aboutRowOpensAboutScreen() {
        AboutActivity a = row(R.id.about, AboutActivity.class);
        assertEquals("关于我们", title(a));
        assertEquals("V1.2", text(a, R.id.version));
    }
}
