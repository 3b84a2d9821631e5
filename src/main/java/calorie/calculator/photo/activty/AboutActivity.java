/*
 * Shows a static about screen: the top bar gets a fixed title and a back button that finishes the
 * activity, and the version label is filled in from a literal.
 */
package calorie.calculator.photo.activty;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import calorie.calculator.photo.base.BaseActivity;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.weight.loss.goals.R;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.version)
    TextView version;
    @Override
    protected int getLayoutId() {
        return R.layout.about_ui;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("关于我们");
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(this::onBackClick);
        // The label text is a fixed literal set here on each creation, not read from the installed
        // package.
        version.setText("V1.2");
    }

    private void onBackClick(View v) {
        finish();
    }
}
