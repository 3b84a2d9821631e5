package calorie.calculator.photo;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import calorie.calculator.photo.ad.AdActivity;
import calorie.calculator.photo.ad.AdConfig;
import calorie.calculator.photo.ad.AdManager;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandIns;

/** Base of the tests: stand-in servers up, ad state as at a fresh start, every opened screen destroyed after. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static HttpServer[] servers;
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void resetState() throws Exception {
        // Restarting reloads the servers' data, so a config a test changed is gone.
        if (servers != null) for (HttpServer s : servers) s.stop(0);
        servers = StandIns.startAll();
        AdConfig.adsBlocked = false;
        AdConfig.adsEnabled = true;
        AdConfig.nativeAdsEnabled = true;
        AdConfig.adPolicy = 1;
        AdConfig.setConfigVersion("1");
        for (String code : new String[]{"primaryCodeId", "fallbackCodeId", "fullVideoAltCodeId", "fullVideoCodeId", "bannerCodeId", "nativeCodeId"}) {
            set(AdConfig.class, code, "");
        }
        AdActivity.firstFullVideoPending = true;
        AdActivity.pendingAdActivityName = null;
        AdActivity.adIntervalMillis = 3600000;
        AdActivity.lastAdShownTime = 0;
        set(AdManager.class, "instance", null);
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> c : opened) {
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        opened.clear();
        EventBus.clearCaches();
    }

    /** Opens a screen as the system does: created, started, resumed and laid out. */
    protected <T extends Activity> T open(Class<T> cls, Intent intent) {
        reap();
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup().visible();
        opened.add(c);
        idle();
        return c.get();
    }

    /** Opens the screen that `from` started last. */
    protected <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !cls.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + cls.getSimpleName() + " to start, got " + intent);
        }
        return open(cls, intent);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (and its delayed posts) until the condition holds, for at most 10 s. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static void setText(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }

    /** A device destroys a screen that closed itself; Robolectric leaves it subscribed to the ad events. */
    private static void reap() {
        for (ActivityController<?> done : opened) {
            if (done.get().isFinishing() && !done.get().isDestroyed()) done.pause().stop().destroy();
        }
    }

    protected static void click(Activity a, int id) {
        reap();
        View v = a.findViewById(id);
        v.performClick();
        idle();
    }

    /** Whether a dialog still on screen shows this text (a loading dialog, say). */
    protected static boolean dialogShows(String msg) {
        ArrayList<View> found = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) d.getWindow().getDecorView().findViewsWithText(found, msg, View.FIND_VIEWS_WITH_TEXT);
        }
        return !found.isEmpty();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void set(Class<?> cls, String name, Object value) throws Exception {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }
}
