/*
 * Opens the calorie tab of the main screen and checks its six-article list, the cleaned page that
 * an article opens under its own title, and the basal calculator behind the tab's top button.
 * shows looks for text under any view, and tab switches to the tab and returns the fragment's
 * view.
 */
package calorie.calculator.photo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import androidx.recyclerview.widget.RecyclerView;
import calorie.calculator.photo.activty.ArticleDetailActivity1;
import calorie.calculator.photo.activty.JsActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.weight.loss.goals.R;
import java.util.ArrayList;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The calorie tab, its article pages and the basal calculator. */
public class CalorieTabTest extends AppTest {
    static boolean shows(View root, String s) {
        ArrayList<View> l = new ArrayList<>();
        root.findViewsWithText(l, s, View.FIND_VIEWS_WITH_TEXT);
        return !l.isEmpty();
    }

    /**
     * Clicks the tab first, because the fragment tagged "tab1" is only looked up after that.
     */
    static View tab(MainActivity m) {
        click(m, R.id.tab_kll);
        return m.getSupportFragmentManager().findFragmentByTag("tab1").getView();
    }

    @Test
    public void articleListOpensCleanedPageUnderItsTitle() {
        MainActivity m = open(MainActivity.class, null);
        RecyclerView rv = tab(m).findViewById(R.id.rv);
        waitFor(() -> rv.findViewHolderForAdapterPosition(1) != null);
        // The list holds six entries; the second one opens the fruit table, whose title must match
        // both the top bar and the page's h3.
        assertEquals(6, rv.getAdapter().getItemCount());
        assertTrue(shows(rv.getChildAt(0), "主食热量表"));
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        ArticleDetailActivity1 a = next(m, ArticleDetailActivity1.class);
        WebView w = a.findViewById(R.id.webView);
        waitFor(() -> shadowOf(w).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(w).getLastLoadDataWithBaseURL().data;
        assertEquals("水果热量表", ((QMUITopBarLayout) a.findViewById(R.id.topbar)).getTitleView().getText().toString());
        assertTrue(html.contains("<h3>水果热量表</h3>"));
        assertTrue(html.contains("width=\"100%\" height=\"auto\""));
        // Inline styles, links, the related-reading block and the report footer must all be
        // removed from the page.
        for (String gone : new String[]{"style=", "href", "相关阅读", "reply-read", "举报/反馈"}) assertFalse(gone, html.contains(gone));
        assertTrue(html.contains("食物成分表"));
    }

    @Test
    public void topButtonOpensBasalCalculator() {
        MainActivity m = open(MainActivity.class, null);
        tab(m).findViewById(R.id.qibksju).performClick();
        idle();
        JsActivity js = next(m, JsActivity.class);
        click(js, R.id.btnSubmit);
        assertEquals("体重不能为空", toast());
        // A failed check shows only a toast, and no result dialog is opened.
        assertNull(ShadowDialog.getLatestDialog());
        setText(js, R.id.tvzc, ".");
        click(js, R.id.btnSubmit);
        assertEquals("请输入正确的数字", toast());
        setText(js, R.id.tvzc, "60");
        for (int id : new int[]{R.id.rbFemale, R.id.rbMale}) {
            ((RadioButton) js.findViewById(id)).setChecked(true);
            click(js, R.id.btnSubmit);
            // For weight 60 the female result is 600.0 and the male result is 540.0; each dialog
            // is dismissed so the next loop reads a fresh one.
            String r = id == R.id.rbMale ? "540.0" : "600.0";
            assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您查询的基本消耗为" + r + "大卡"));
            ShadowDialog.getLatestDialog().dismiss();
        }
    }
}
