/*
 * Collects feedback text and a contact number: the submit click is accepted only when both fields
 * hold text, after which a success tip is shown, the content field is cleared and the screen
 * closes.
 */
package calorie.calculator.photo.activty;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import calorie.calculator.photo.base.BaseActivity;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.weight.loss.goals.R;

public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.etphonenum)
    EditText etphonenum;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("建议反馈");
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View v) {
        finish();
    }

    @OnClick({R.id.btnSubmit})
    public void onViewClick(View v) {
        if (v.getId() == R.id.btnSubmit) {
            // TextUtils.isEmpty treats null and zero-length text alike, and one blank field is
            // enough to show the error tip and return.
            if (TextUtils.isEmpty(etphonenum.getText()) || TextUtils.isEmpty(etContent.getText())) {
                showErrorTip(etContent, "请先填写意见或者联系方式");
                return;
            }
            showSuccessTip(etContent, "提交成功");
            // Only the content field is cleared; the phone field keeps its text until finish
            // closes the screen.
            etContent.setText("");
            finish();

        }
    }
}
