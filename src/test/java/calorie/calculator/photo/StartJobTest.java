package calorie.calculator.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import calorie.calculator.photo.activty.LauncherActivity;
import calorie.calculator.photo.activty.StartActivity;

import com.weight.loss.goals.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J1: the start, from the launcher icon to the main screen. */
public class StartJobTest extends AppTest {

    @Test
    public void startGoesThroughConsentAndSplashToMainScreen() {
        StartActivity start = open(StartActivity.class, null);
        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(start.isFinishing());
        LauncherActivity launcher = next(start, LauncherActivity.class);
        ViewGroup splash = launcher.findViewById(R.id.splash_container);
        waitFor(() -> splash.getChildCount() > 0);
        ArrayList<View> skip = new ArrayList<>();
        splash.findViewsWithText(skip, "跳过", View.FIND_VIEWS_WITH_TEXT);
        skip.get(0).performClick();
        idle();
        MainActivity main = next(launcher, MainActivity.class);
        StringBuilder shown = new StringBuilder();
        for (int id : new int[]{R.id.tab_home, R.id.tab_kll, R.id.tab_article, R.id.tab_quote, R.id.tab_me, R.id.tv_camera}) {
            shown.append(text(main, id)).append(' ');
        }
        System.out.println("Main screen: " + shown.toString().trim() + " | 今日摄入 " + text(main, R.id.tvnum));
        assertEquals("首页", text(main, R.id.tab_home));
        assertEquals("我的", text(main, R.id.tab_me));
    }
}
