/*
 * Computes a basal-consumption figure from an entered weight: the submit click rejects empty input
 * and calls showInterstitialAd, and onAdFlowFinished then posts showResultDialog, which reads
 * weight and sex, multiplies, and shows the result in a dialog. female is written only by
 * showResultDialog, from the radio button's state at that moment.
 */
package calorie.calculator.photo.activty;

import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import calorie.calculator.photo.ad.AdActivity;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.weight.loss.goals.R;

/**
 * 功能：基础消耗
 */
public final class JsActivity extends AdActivity {
    private boolean female;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_js;
    }

    private static final void showResultDialog(JsActivity activity) {
        // The click handler only rejects empty text; onAdFlowFinished shows a non-number as a toast.
        float weight = Float.parseFloat(((EditText) activity.findViewById(R.id.tvzc)).getText().toString());
        activity.setFemale(((RadioButton) activity.findViewById(R.id.rbFemale)).isChecked());
        // The factor is 10 when the female button is checked and 9 otherwise; a weight of 60 gives
        // "600.0" or "540.0", since String.valueOf on a float keeps at least one decimal.
        String result = String.valueOf(weight * (activity.isFemale() ? 10 : 9));
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(activity.context);
        builder.setTitle("基本消耗");
        builder.setMessage("您查询的基本消耗为" + result + "大卡");
        // Both actions only dismiss the dialog; neither stores the result.
        builder.addAction("取消", (dialog, which) -> onCancelClick(dialog, which));
        builder.addAction("确定", (dialog, which) -> onConfirmClick(dialog, which));
        builder.show();
    }

    private static final void onCancelClick(QMUIDialog dialog, int which) {
        dialog.dismiss();
    }

    private static final void onConfirmClick(QMUIDialog dialog, int which) {
        dialog.dismiss();
    }

    @Override
    protected void initViews() {
        ((QMUITopBarLayout) findViewById(R.id.topbar)).setTitle("基本消耗");
        ((QMUITopBarLayout) findViewById(R.id.topbar)).addLeftImageButton(R.mipmap.back_icon, R.id.topbar_right_btn).setOnClickListener(view -> {
            finish();
        });

        showAds(findViewById(R.id.bannerView), findViewById(R.id.bannerView2));

        ((QMUIAlphaImageButton) findViewById(R.id.btnSubmit)).setOnClickListener(view -> {
            CharSequence text = ((EditText) findViewById(R.id.tvzc)).getText();
            if (text == null || text.length() == 0) {
                Toast.makeText(this, "体重不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            showInterstitialAd();
        });

    }

    @Override
    protected void onAdFlowFinished() {
        super.onAdFlowFinished();
        ((QMUIAlphaImageButton) findViewById(R.id.btnSubmit)).post(()->{
            try {
                showResultDialog(this);
            } catch (NumberFormatException e) {
                Toast.makeText(this, "请输入正确的数字", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public final boolean isFemale() {
        return this.female;
    }

    public final void setFemale(boolean female) {
        this.female = female;
    }
}
