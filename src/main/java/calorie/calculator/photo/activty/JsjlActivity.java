/*
 * Records a food entry with a calorie value: Companion.start opens the screen with a title and an
 * int type, the save click checks that both fields have text and calls showInterstitialAd, and
 * onAdFlowFinished posts saveRecord, which builds an RlModel, saves it, shows a toast and closes
 * the screen. type is read once in initViews and copied into each record.
 */
package calorie.calculator.photo.activty;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import calorie.calculator.photo.util.DateUtil;
import calorie.calculator.photo.ad.AdActivity;
import calorie.calculator.photo.entity.RlModel;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.weight.loss.goals.R;

import kotlin.Pair;
import kotlin.TuplesKt;

import org.jetbrains.anko.internals.AnkoInternals;

/**
 * 功能：记录
 */
public final class JsjlActivity extends AdActivity {
    private int type;
    public static final JsjlActivity.Companion Companion = new JsjlActivity.Companion();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jsjl;
    }

    /**
     * Fields are read from the current text at save time, not at click time; timeday comes from
     * DateUtil.currentDate and type from the launching intent.
     */
    private static final void saveRecord(JsjlActivity activity) {
        RlModel model = new RlModel();
        // Integer.parseInt takes only a whole number with an optional sign, so "250" gives 250
        // while "250.5" or "250 kcal" do not parse.
        model.rlnum = Integer.parseInt(((EditText) activity.findViewById(R.id.tvzl)).getText().toString());
        model.name = ((EditText) activity.findViewById(R.id.tvzc)).getText().toString();
        model.type = activity.getType();
        model.timeday = DateUtil.currentDate();
        model.save();
        Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    @Override
    protected void initViews() {
        // A launch without the extra gives type 0.
        this.type = getIntent().getIntExtra("type", 0);

        ((QMUITopBarLayout) findViewById(R.id.topbar)).addLeftImageButton(R.mipmap.back_icon, R.id.qmui_topbar_item_left_back).setOnClickListener(view1 -> onBackClick(this, view1));
        ((QMUITopBarLayout) findViewById(R.id.topbar)).setTitle(getIntent().getStringExtra("title"));

        ((QMUIAlphaImageButton) findViewById(R.id.btnSubmit)).setOnClickListener(view1 -> onSaveClick(this, view1));

        showAds(findViewById(R.id.bannerView), findViewById(R.id.bannerView2));
    }

    private static final void onBackClick(JsjlActivity activity, View view) {
        activity.finish();
    }

    private static final void onSaveClick(JsjlActivity activity, View view) {
        CharSequence nameText = ((EditText) activity.findViewById(R.id.tvzc)).getText();
        // The name is checked before the calories, so with both empty only the name message
        // appears.
        if (nameText.length() == 0) {
            Toast.makeText(activity, "食物名称不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        CharSequence calorieText = ((EditText) activity.findViewById(R.id.tvzl)).getText();
        if (calorieText.length() == 0) {
            Toast.makeText(activity, "食物热量不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.showInterstitialAd();
    }

    public final int getType() {
        return this.type;
    }

    @Override
    protected void onAdFlowFinished() {
        super.onAdFlowFinished();
        ((QMUIAlphaImageButton) findViewById(R.id.btnSubmit)).post(()->{
            saveRecord(this);
        });
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Extras go under "title" and "type", the keys initViews reads back with getStringExtra
         * and getIntExtra.
         */
        public final void start(Context context, String title, int type) {
            AnkoInternals.internalStartActivity(context, JsjlActivity.class, new Pair[]{TuplesKt.to("title", title), TuplesKt.to("type", type)});
        }
    }
}
