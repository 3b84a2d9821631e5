/*
 * Edits a single stored StModel profile row. initViews fills four number fields and the sex radio
 * buttons from the first stored row. The save button checks, parses and writes the fields back,
 * then closes the screen. Saving reads the EditTexts directly, keeps the sex choice in the male
 * field, and derives the other values through DateUtil and simple arithmetic before calling save.
 * Once its views are set up, the screen also starts the throttled ad flow it inherits from
 * AdActivity.
 */
package calorie.calculator.photo.activty;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import calorie.calculator.photo.util.DateUtil;
import calorie.calculator.photo.ad.AdActivity;
import calorie.calculator.photo.entity.StModel;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.weight.loss.goals.R;

import org.litepal.LitePal;

/*
身体指标
 */
public final class StzsActivity extends AdActivity {

    /**
     * Copied from rb_male only at save time, and read back for the body fat value and the stored
     * sex flag, so it stays false until the first save.
     */
    private boolean male;

    /**
     * The back button's handler finishes without saving, so any edits are dropped.
     */
    private static final void closeOnClick(StzsActivity stzsActivity, View view) {
        stzsActivity.finish();
    }

    /**
     * Checks weight, height, waist and target weight in that order, and the first empty field sets
     * the toast message. Only emptiness is checked: the non-empty text goes to Float.parseFloat,
     * whose NumberFormatException the click handler shows as a toast. Once all four are present, the
     * result is written into the first stored StModel, or a new one, and the screen closes.
     */
    private static final void onSaveClicked(StzsActivity stzsActivity, View view) {
        StModel stModel;
        CharSequence text = ((EditText) stzsActivity.findViewById(R.id.et_weight)).getText();
        // Default message, used when the weight field is empty; each later empty check replaces
        // it, and success replaces it last.
        String message = "体重不能为空";
        if (text == null || text.length() == 0) {
        } else {
            CharSequence heightText = ((EditText) stzsActivity.findViewById(R.id.et_height)).getText();
            if (heightText == null || heightText.length() == 0) {
                message = "身高不能为空";
            } else {
                CharSequence waistText = ((EditText) stzsActivity.findViewById(R.id.et_waist)).getText();
                if (waistText == null || waistText.length() == 0) {
                    message = "腰围不能为空";
                } else {
                    CharSequence targetText = ((EditText) stzsActivity.findViewById(R.id.et_target_weight)).getText();
                    if (targetText == null || targetText.length() == 0) {
                        message = "目标体重不能为空";
                    } else {
                        ((RadioGroup) stzsActivity.findViewById(R.id.rg_sex)).setOnCheckedChangeListener((radioGroup, i) -> onSexChanged(radioGroup, i));
                        // findFirst returns null when no row exists, so a new row is created only
                        // then; otherwise the first row is updated in place.
                        stModel = LitePal.findFirst(StModel.class);
                        LitePal.findAll(StModel.class);

                        if (stModel == null) {
                            stModel = new StModel();
                        }
                        // Each field is parsed again from its EditText. A NumberFormatException
                        // from any of these parses escapes before save() below, so bad input
                        // leaves the stored row unchanged.
                        stModel.tz = Float.parseFloat(((EditText) stzsActivity.findViewById(R.id.et_weight)).getText().toString());
                        stModel.sg = Float.parseFloat(((EditText) stzsActivity.findViewById(R.id.et_height)).getText().toString());
                        // the selected sex is needed for the body fat rate below
                        stzsActivity.setMale(((RadioButton) stzsActivity.findViewById(R.id.rb_male)).isChecked());
                        // The sex flag, the waist and the weight are passed to DateUtil in that
                        // order.
                        stModel.tzl = DateUtil.getBodyFatRate(stzsActivity.isMale(), Float.parseFloat(((EditText) stzsActivity.findViewById(R.id.et_waist)).getText().toString()), Float.parseFloat(((EditText) stzsActivity.findViewById(R.id.et_weight)).getText().toString()));
                        stModel.bmi = DateUtil.getBmi(Float.parseFloat(((EditText) stzsActivity.findViewById(R.id.et_weight)).getText().toString()), Float.parseFloat(((EditText) stzsActivity.findViewById(R.id.et_height)).getText().toString()));
                        stModel.mbtz = Float.parseFloat(((EditText) stzsActivity.findViewById(R.id.et_target_weight)).getText().toString());
                        // Example: a height of 170 gives (170 - 105) * 2 = 130.
                        stModel.lxtz = (Float.parseFloat(((EditText) stzsActivity.findViewById(R.id.et_height)).getText().toString()) - 105) * 2;
                        // Example: a weight of 60 gives 60 * 20 = 1200.
                        stModel.jcdx = Float.parseFloat(((EditText) stzsActivity.findViewById(R.id.et_weight)).getText().toString()) * 20;
                        // newtz and newtime record the weight just entered and the day it was
                        // saved.
                        stModel.newtz = Float.parseFloat(((EditText) stzsActivity.findViewById(R.id.et_weight)).getText().toString());
                        stModel.newtime = DateUtil.currentDate();
                        // Stored as 1 for male and 0 otherwise; initViews maps 1 back to rb_male
                        // and any other value to rb_female.
                        stModel.sex = stzsActivity.isMale() ? 1 : 0;
                        stModel.yw = Float.parseFloat(((EditText) stzsActivity.findViewById(R.id.et_waist)).getText().toString());
                        // LitePal inserts a new model or updates the found one, and this runs only
                        // after every parse above has succeeded.
                        stModel.save();
                        stzsActivity.finish();
                        message = "保存成功";
                    }
                }
            }
        }
        // Runs on every path, so the user sees either the first missing field or the success
        // message, even after finish() has been called.
        Toast.makeText(stzsActivity, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Only logs the group; the sex choice itself is read from rb_male when saving.
     */
    private static final void onSexChanged(RadioGroup radioGroup, int i) {
        Log.i("ssss", "init: " + radioGroup);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stzs;
    }

    @Override
    protected void initViews() {
        ((QMUITopBarLayout) findViewById(R.id.topBar)).setTitle("基础数据");
        ((QMUITopBarLayout) findViewById(R.id.topBar)).addLeftImageButton(R.mipmap.back_icon, R.id.topbar_right_btn).setOnClickListener((view) -> {
            closeOnClick(StzsActivity.this, view);
        });
        ((QMUIAlphaImageButton) findViewById(R.id.btn_save)).setOnClickListener((view) -> {
            // Text that Float.parseFloat rejects, such as "1.2.3", ends the save with a
            // number-format toast instead of crashing.
            try {
                onSaveClicked(StzsActivity.this, view);
            } catch (NumberFormatException e) {
                Toast.makeText(StzsActivity.this, "请输入正确的数字", Toast.LENGTH_SHORT).show();
            }
        });
        // Pre-fills from the same first row that onSaveClicked updates; with no stored row, the
        // fields keep their layout defaults.
        StModel bodyProfileModel = LitePal.findFirst(StModel.class);
        if (bodyProfileModel != null) {
            ((EditText) findViewById(R.id.et_weight)).setText(String.valueOf(bodyProfileModel.tz));
            ((EditText) findViewById(R.id.et_height)).setText(String.valueOf(bodyProfileModel.sg));
            ((EditText) findViewById(R.id.et_waist)).setText(String.valueOf(bodyProfileModel.yw));
            ((EditText) findViewById(R.id.et_target_weight)).setText(String.valueOf(bodyProfileModel.mbtz));
            ((RadioButton) findViewById(bodyProfileModel.sex == 1 ? R.id.rb_male : R.id.rb_female)).setChecked(true);
        }

        // bannerView goes in as the native container and bannerView2 as the fallback; AdActivity
        // shows nothing unless adIntervalMillis has passed since the last ads were shown.
        showAds(findViewById(R.id.bannerView), findViewById(R.id.bannerView2));//显示广告
    }

    public final boolean isMale() {
        return this.male;
    }

    public final void setMale(boolean male) {
        this.male = male;
    }
}
