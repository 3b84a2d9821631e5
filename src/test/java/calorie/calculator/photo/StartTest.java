/*
 * Walks the app's start from StartActivity's consent dialog through LauncherActivity's splash ad
 * to MainActivity, using the stubbed ad SDK and the standin AppServer for config. The two launch
 * helpers form the shared path: the four-argument one resets AdConfig, registers a config reply
 * under the key the launcher asks with and calls the plain one, which opens LauncherActivity and
 * reports whether a splash appeared or the main screen opened directly. The tests then check
 * consent memory, retries against a failing server, and how each config field decides whether ads
 * run.
 */
package calorie.calculator.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import calorie.calculator.photo.activty.LauncherActivity;
import calorie.calculator.photo.activty.StartActivity;
import calorie.calculator.photo.ad.AdActivity;
import calorie.calculator.photo.ad.AdConfig;

import com.sun.net.httpserver.HttpServer;

import com.weight.loss.goals.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import standin.AppServer;

/** The start, from the launcher icon to the main screen. */
public class StartTest extends AppTest {

    @Test
    public void startGoesThroughConsentAndSplashToMainScreen() {
        StartActivity start = open(StartActivity.class, null);
        // The consent prompt is taken as the latest dialog, which only holds because nothing else
        // shows a dialog before it.
        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(start.isFinishing());
        LauncherActivity launcher = next(start, LauncherActivity.class);
        ViewGroup splash = launcher.findViewById(R.id.splash_container);
        // The splash container only gets children once the stub splash ad has been loaded and
        // shown, so the test waits for that before looking for the skip label.
        waitFor(() -> splash.getChildCount() > 0);
        ArrayList<View> skip = new ArrayList<>();
        splash.findViewsWithText(skip, "跳过", View.FIND_VIEWS_WITH_TEXT);
        // "跳过" is the stub splash's skip label; clicking it closes the ad, after which the
        // launcher must open MainActivity.
        skip.get(0).performClick();
        idle();
        MainActivity main = next(launcher, MainActivity.class);
        StringBuilder shown = new StringBuilder();
        // The tab labels and today's count are only printed; just tab_home and tab_me are
        // asserted.
        for (int id : new int[]{R.id.tab_home, R.id.tab_kll, R.id.tab_article, R.id.tab_quote, R.id.tab_me, R.id.tv_camera}) {
            shown.append(text(main, id)).append(' ');
        }
        System.out.println("Main screen: " + shown.toString().trim() + " | 今日摄入 " + text(main, R.id.tvnum));
        assertEquals("首页", text(main, R.id.tab_home));
        assertEquals("我的", text(main, R.id.tab_me));
    }

    @Test
    public void declineClosesAppAndAgreementIsRemembered() {
        StartActivity start = open(StartActivity.class, null);
        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        consent.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(start.isFinishing());
        // Declining finishes StartActivity without starting any other activity.
        assertNull(shadowOf(start).getNextStartedActivity());
        // A decline is not stored, so opening StartActivity again shows the consent dialog again.
        start = open(StartActivity.class, null);
        consent = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        next(start, LauncherActivity.class);
        start = open(StartActivity.class, null);
        // Once agreed, a third open shows no new dialog (the latest is still the earlier one) and
        // finishes straight away toward the launcher.
        assertTrue(ShadowDialog.getLatestDialog() == consent && start.isFinishing());
        next(start, LauncherActivity.class);
    }

    @Test
    public void appServerDownStillReachesMainAfterRetries() throws Exception {
        AtomicInteger calls = new AtomicInteger();
        // Port 0 lets the system pick a free port; every request to any path is counted and
        // answered 503 with no body.
        HttpServer down = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        down.createContext("/", x -> {
            calls.incrementAndGet();
            x.sendResponseHeaders(503, -1);
            x.close();
        });
        down.start();
        System.setProperty("app.server", "http://127.0.0.1:" + down.getAddress().getPort() + "/");
        try {
            assertFalse(launch());
        } finally {
            down.stop(0);
        }
        // The launcher must have tried exactly three times before giving up and still opening the
        // main screen.
        assertEquals(3, calls.get());
    }

    @Test
    public void configRulesDecideTheAds() {
        String ids = "\"huawei\":\"9001\",\"oppo\":\"9004\"";
        // Version "1", closeAd 0, vacation 2, adMode "5" and adDelay "3" give a splash, adPolicy
        // 5, an ad interval of 180000 ms and the banner code "9004" from the oppo entry.
        assertTrue(launch("1", 0, 2, ids + ",\"adMode\":\"5\",\"adDelay\":\"3\""));
        assertEquals(5, AdConfig.adPolicy);
        assertEquals(180000, AdActivity.adIntervalMillis);
        assertEquals("9004", AdConfig.getBannerCodeId());
        // With vacation 0 and no adMode the splash still shows and adPolicy is 0.
        assertTrue(launch("1", 0, 0, ids));
        assertEquals(0, AdConfig.adPolicy);
        // closeAd 1 stops the splash and sends the launcher straight to the main screen.
        assertFalse(launch("1", 1, 1, ids));
        // Under version "v2", a status of "0" and vivo "1.0" give a splash, adPolicy 7 and an
        // adDelay of "2" gives 120000 ms; with vivo "1.2" the next launch shows none.
        assertTrue(launch("v2", 0, 1, "\"status\":\"0\",\"vivo\":\"1.0\",\"adMode\":\"7\",\"adDelay\":\"2\""));
        assertEquals(7, AdConfig.adPolicy);
        assertEquals(120000, AdActivity.adIntervalMillis);
        assertFalse(launch("v2", 0, 1, "\"status\":\"0\",\"vivo\":\"1.2\""));
        // With only the oppo id in obj no splash shows and the launcher marks ads as blocked.
        assertFalse(launch("1", 0, 1, "\"oppo\":\"9004\""));
        assertTrue(AdConfig.adsBlocked);
    }

    /** Serves this config for the key the launcher asks with (config version), then launches. */
    private boolean launch(String version, int closeAd, int vacation, String obj) {
        // adsBlocked is static and the launcher can set it, so each launch resets it to start
        // unblocked.
        AdConfig.adsBlocked = false;
        AdConfig.setConfigVersion(version);
        // Version "1" is served under "com.weight.loss.goals" and any other version under the
        // version string itself; the reply always carries code 200 and wraps obj in braces.
        AppServer.setConfig("1".equals(version) ? "com.weight.loss.goals" : version,
                "{\"code\":200,\"closeAd\":" + closeAd + ",\"vacation\":" + vacation + ",\"obj\":{" + obj + "}}");
        return launch();
    }

    /** Runs the launcher until the splash shows (true) or it has opened the main screen (false). */
    private boolean launch() {
        LauncherActivity l = open(LauncherActivity.class, null);
        ViewGroup splash = l.findViewById(R.id.splash_container);
        // Stops waiting as soon as either outcome happens, so a launch that skips ads does not
        // wait for a splash that never comes.
        waitFor(() -> splash.getChildCount() > 0 || l.isFinishing());
        if (splash.getChildCount() > 0) return true;
        // Asserts that the finished launcher started MainActivity.
        next(l, MainActivity.class);
        return false;
    }
}
