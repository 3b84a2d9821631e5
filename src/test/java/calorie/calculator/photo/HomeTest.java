/*
 * Checks the six tiles of the home screen and the screens they open: meal records, body data and
 * the weight log. Values are entered through the screens, and the results are read back from
 * toasts, LitePal rows and the home texts after MainActivity has been reopened. find searches a
 * view tree depth first and returns the first match in pre-order; confirm fills the latest
 * dialog's first EditText and presses its OK button. Reopening MainActivity is how each test makes
 * the home screen show newly saved data.
 */
package calorie.calculator.photo;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import calorie.calculator.photo.activty.*;
import calorie.calculator.photo.ad.AdConfig;
import calorie.calculator.photo.entity.*;
import calorie.calculator.photo.util.DateUtil;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.weight.loss.goals.R;
import java.util.function.Predicate;
import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.shadows.ShadowDialog;

/** Home tiles, body data, food record, weight log. */
public class HomeTest extends AppTest {
    /**
     * Returns null when nothing in the tree matches, so the assertNotNull checks rely on this.
     */
    static View find(View v, Predicate<View> p) {
        if (p.test(v)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), p);
            if (f != null) return f;
        }
        return null;
    }

    static View find(View root, String s) {
        return find(root, v -> v instanceof TextView && s.equals(((TextView) v).getText().toString()));
    }

    static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /**
     * Always works on the latest dialog, so it must be called after the dialog it means has been
     * shown.
     */
    static void confirm(String w) {
        ((EditText) find(dialog(), x -> x instanceof EditText)).setText(w);
        find(dialog(), "确定").performClick();
        idle();
    }

    <T extends Activity> T tile(MainActivity m, int id, Class<T> c) {
        click(m, id);
        return next(m, c);
    }

    @Test
    public void tilesOpenTheirScreensAfterTheAdFlow() {
        // A non-empty alternate code makes the first tile show a closable ad dialog, and no screen
        // starts until that dialog is closed.
        AdConfig.setFullVideoAltCodeId("x");
        MainActivity m = open(MainActivity.class, null);
        click(m, R.id.qib1);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertNull(org.robolectric.Shadows.shadowOf(m).peekNextStartedActivity());
        find(dialog(), "关闭").performClick();
        idle();
        assertFalse(ad.isShowing());
        String[] meals = {"早餐", "午餐", "晚餐", "加餐"};
        int[] tiles = {R.id.qib1, R.id.qib2, R.id.qib3, R.id.qib4};
        for (int i = 0; i < 4; i++) {
            // The first tile's screen already started when the ad was closed; the other three
            // tiles are clicked here, and each record screen is titled with its meal.
            if (i > 0) click(m, tiles[i]);
            JsjlActivity j = next(m, JsjlActivity.class);
            assertEquals(meals[i], ((QMUITopBarLayout) j.findViewById(R.id.topbar)).getTitleView().getText().toString());
        }
        tile(m, R.id.qib5, StzsActivity.class);
        // With ads blocked, the weight-log tile must still open its screen.
        AdConfig.adsBlocked = true;
        tile(m, R.id.qib6, ScglActivity.class);
    }

    @Test
    public void bodyDataValidatesSavesShowsOnHomeAndPrefills() {
        MainActivity m = open(MainActivity.class, null);
        StzsActivity s = tile(m, R.id.qib5, StzsActivity.class);
        int[] ids = {R.id.et_weight, R.id.et_height, R.id.et_waist, R.id.et_target_weight};
        String[] v = {"60", "170", "80", "55"}, msg = {"体重不能为空", "身高不能为空", "腰围不能为空", "目标体重不能为空"};
        // Each save is attempted with one field fewer left empty, so the toasts must come in field
        // order and the screen must stay open.
        for (int i = 0; i < 4; i++) {
            click(s, R.id.btn_save);
            assertEquals(msg[i], toast());
            assertFalse(s.isFinishing());
            setText(s, ids[i], v[i]);
        }
        setText(s, ids[0], ".");
        click(s, R.id.btn_save);
        assertEquals("请输入正确的数字", toast());
        assertFalse(s.isFinishing());
        setText(s, ids[0], v[0]);
        click(s, R.id.btn_save);
        assertEquals("保存成功", toast());
        assertTrue(s.isFinishing());
        m = open(MainActivity.class, null);
        // Values on the home screen come from the saved 60 kg, 170 cm, 80 cm waist and 55 target.
        // The BMI of 20.76 rounds to 20.8.
        assertEquals("20.8 15.9% 130.0斤 1200.0千卡", text(m, R.id.tvst2) + " " + text(m, R.id.tvst4) + " " + text(m, R.id.tvst6) + " " + text(m, R.id.tvst8));
        s = tile(m, R.id.qib5, StzsActivity.class);
        // When the screen is opened again it fills each field with one decimal place, and the
        // saved sex is checked.
        assertEquals("60.0 170.0 80.0 55.0", text(s, ids[0]) + " " + text(s, ids[1]) + " " + text(s, ids[2]) + " " + text(s, ids[3]));
        assertTrue(((RadioButton) s.findViewById(R.id.rb_male)).isChecked());
        ((RadioButton) s.findViewById(R.id.rb_female)).setChecked(true);
        click(s, R.id.btn_save);
        s = tile(open(MainActivity.class, null), R.id.qib5, StzsActivity.class);
        assertTrue(((RadioButton) s.findViewById(R.id.rb_female)).isChecked());
        // Saving a second time updates the same row instead of adding a new one.
        assertEquals(1, LitePal.count(StModel.class));
    }

    @Test
    public void bodyFatAndBmiFormulas() {
        // 60 / (1.7 × 1.7) = 20.76.
        assertEquals(20.76, DateUtil.getBmi(60, 170), 0.01);
        assertEquals(15.9, DateUtil.getBodyFatRate(true, 80, 60), 0.01);
        assertEquals(32.32, DateUtil.getBodyFatRate(false, 80, 60), 0.01);
    }

    @Test
    public void foodRecordsOfTodayAddUpOnHome() throws Exception {
        RlModel old = new RlModel();
        old.rlnum = 999;
        // A record from another day must not add to today's total, so only 200 + 300 = 500 is
        // shown.
        old.timeday = "2000-01-01";
        old.save();
        MainActivity m = open(MainActivity.class, null);
        JsjlActivity j = tile(m, R.id.qib1, JsjlActivity.class);
        click(j, R.id.btnSubmit);
        assertEquals("食物名称不能为空", toast());
        setText(j, R.id.tvzc, "米饭");
        click(j, R.id.btnSubmit);
        assertEquals("食物热量不能为空", toast());
        // The failed saves wrote nothing; only the old record is there.
        assertEquals(1, LitePal.count(RlModel.class));
        setText(j, R.id.tvzl, "200");
        click(j, R.id.btnSubmit);
        assertTrue(j.isFinishing());
        j = tile(m, R.id.qib3, JsjlActivity.class);
        setText(j, R.id.tvzc, "鱼");
        setText(j, R.id.tvzl, "300");
        click(j, R.id.btnSubmit);
        assertEquals("保存成功", toast());
        // The third tile (dinner) saves its records with type "2".
        assertEquals("鱼", LitePal.where("type = ?", "2").find(RlModel.class).get(0).name);
        assertEquals("500", text(open(MainActivity.class, null), R.id.tvnum));
    }

    @Test
    public void weightLogNeedsBodyDataListsNewestFirstAndAdds() throws Exception {
        MainActivity m = open(MainActivity.class, null);
        ScglActivity g = tile(m, R.id.qib6, ScglActivity.class);
        // Without body data the weight log shows a toast and closes.
        assertEquals("请先在首页输入身体指数", toast());
        assertTrue(g.isFinishing());
        StzsActivity s = tile(m, R.id.qib5, StzsActivity.class);
        int[] ids = {R.id.et_weight, R.id.et_height, R.id.et_waist, R.id.et_target_weight};
        for (int i = 0; i < 4; i++) setText(s, ids[i], new String[]{"60", "170", "80", "55"}[i]);
        click(s, R.id.btn_save);
        g = tile(m, R.id.qib6, ScglActivity.class);
        // The difference is target minus current weight: 55 − 60 = −5.0.
        assertEquals("60.0斤 -5.0斤", text(g, R.id.tv_gmz) + " " + text(g, R.id.tv_no_ks));
        click(g, R.id.topbar_right_btn);
        confirm("");
        assertEquals("请填入昵称", toast());
        // An empty entry keeps the dialog open; a valid one closes it.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        confirm("61");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(g, R.id.topbar_right_btn);
        confirm("59");
        ScglActivity log = g;
        waitFor(() -> text(log, R.id.tv_gmz).equals("59.0斤"));
        // After 61 and then 59 are logged, the current weight is 59 and the gap is 55 − 59 = −4.0.
        assertEquals("55.0斤 -4.0斤 130.0斤", text(g, R.id.tv_mb_tz) + " " + text(g, R.id.tv_no_ks) + " " + text(g, R.id.tv_last_tz));
        RecyclerView rv = g.findViewById(R.id.rv_dt);
        waitFor(() -> rv.getChildCount() == 2);
        // Rows are listed newest first.
        assertNotNull(find(rv.getChildAt(0), "59斤"));
        assertNotNull(find(rv.getChildAt(1), "61斤"));
    }
}
