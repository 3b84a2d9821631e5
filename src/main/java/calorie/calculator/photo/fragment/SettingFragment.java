/*
 * Settings tab: shows a banner ad, entries for the privacy texts, feedback and about screens, and
 * an icon that toggles AdSdkProvider's personalized flag. initViews draws the icon from the
 * current flag. viewClick, wired by SettingFragment_ViewBinding, handles the five clickable views.
 */
package calorie.calculator.photo.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import calorie.calculator.photo.activty.AboutActivity;
import calorie.calculator.photo.activty.FeedbackActivity;
import calorie.calculator.photo.activty.PrivacyActivity;
import calorie.calculator.photo.ad.AdFragment;
import calorie.calculator.photo.ad.AdSdkProvider;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.weight.loss.goals.R;

public class SettingFragment extends AdFragment {
    ImageView qib_user_notice;
    QMUITopBarLayout topBar;
    FrameLayout fl_feed;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_ui;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("我的");
        showBannerAd(fl_feed);
        qib_user_notice.setImageResource(AdSdkProvider.isPersonalizedEnabled() ? R.mipmap.icon_set_notice_open : R.mipmap.icon_set_notice_close);
        // The toggle is shown only when the channel string resource equals one of the three listed
        // names; for any other channel it is GONE and cannot be clicked.
        qib_user_notice.setVisibility("vivo".equals(getString(R.string.channel)) || "xiaomi".equals(getString(R.string.channel)) || "baidu".equals(getString(R.string.channel)) ? View.VISIBLE : View.GONE);
    }

    @OnClick
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.layoutPrivacy:
                // Both privacy entries open PrivacyActivity and differ only in the int:
                // layoutPrivacy passes 0, policy passes 1.
                PrivacyActivity.start(getContext(), 0);
                break;
            case R.id.policy:
                PrivacyActivity.start(getContext(), 1);
                break;
            case R.id.qib_user_notice:
                // Flips the flag and keeps the icon and a short toast in step with the new value;
                // e.g. an enabled flag becomes disabled and shows the closed icon.
                if (AdSdkProvider.isPersonalizedEnabled()) {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
                    AdSdkProvider.setPersonalizedEnabled(false);
                    Toast.makeText(getActivity(), "个性化推荐已关闭", Toast.LENGTH_SHORT).show();
                } else {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
                    AdSdkProvider.setPersonalizedEnabled(true);
                    Toast.makeText(getActivity(), "个性化推荐已开启", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.feedback:
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            case R.id.about:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
        }
    }
}
