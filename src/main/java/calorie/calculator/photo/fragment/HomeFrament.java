/*
 * Home tab: shows a banner ad, four body figures from the first StModel row, today's summed rlnum,
 * and six buttons. Each button only records a target in pendingAction and pendingIndex, then calls
 * showInterstitialAd. The onAdFlowFinished override reads those fields and starts the matching
 * activity. refreshStats runs on every onResume, so figures changed in other screens appear on
 * return.
 */
package calorie.calculator.photo.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import calorie.calculator.photo.util.DateUtil;
import calorie.calculator.photo.activty.JsjlActivity;
import calorie.calculator.photo.activty.ScglActivity;
import calorie.calculator.photo.activty.StzsActivity;
import calorie.calculator.photo.ad.AdFragment;
import calorie.calculator.photo.entity.KllModel;
import calorie.calculator.photo.entity.RlModel;
import calorie.calculator.photo.entity.StModel;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.weight.loss.goals.R;

import org.litepal.LitePal;

public class HomeFrament extends AdFragment {
    TextView tvst2, tvst4, tvst6, tvst8;
    QMUIAlphaImageButton qib1, qib2, qib3, qib4, qib5, qib6;
    TextView tvnum;
    FrameLayout fl_feed;

    // Screen to open once the interstitial ad flow has finished
    int pendingAction = -1;
    /**
     * Row of KllModel.getlist2() handed to JsjlActivity. It is read only when pendingAction is 0,
     * which is why the qib6 handler leaves it untouched.
     */
    int pendingIndex = -1;

    /**
     * Opens StzsActivity after the ad; the index 3 stored here is not read for action 2.
     */
    private void onQib5Click(View view) {
        pendingAction = 2;
        pendingIndex = 3;
        showInterstitialAd();
    }

    /**
     * If no StModel row exists, the four figure views keep their previous text; the calorie total
     * is updated either way.
     */
    private void refreshStats() {
        StModel stModel = LitePal.findFirst(StModel.class);
        if (stModel != null) {
            tvst2.setText(DateUtil.format(stModel.bmi) + "");
            tvst4.setText(DateUtil.format(stModel.tzl) + "%");
            tvst6.setText(DateUtil.format(stModel.lxtz) + "斤");
            tvst8.setText(DateUtil.format(stModel.jcdx) + "千卡");
        }
        
        // Only rows whose timeday string equals DateUtil.currentDate() exactly are summed, so both must
        // use the same format.
        int results = LitePal.where("timeday = ?", DateUtil.currentDate()).sum(RlModel.class, "rlnum", int.class);
        // Appending "" matters: TextView.setText(int) would treat the sum as a string resource id.
        tvnum.setText(results + "");
    }

    /**
     * qib1 to qib4 differ only in index; e.g. qib3 sets 2 and opens JsjlActivity with
     * getlist2().get(2).name.
     */
    private void onQib1Click(View view) {
        pendingAction = 0;
        pendingIndex = 0;
        showInterstitialAd();
    }
    private void onQib2Click(View view) {
        pendingAction = 0;
        pendingIndex = 1;
        showInterstitialAd();
    }
    private void onQib3Click(View view) {
        pendingAction = 0;
        pendingIndex = 2;
        showInterstitialAd();
    }
    private void onQib4Click(View view) {
        pendingAction = 0;
        pendingIndex = 3;
        showInterstitialAd();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_ui;
    }

    @Override
    protected void initViews() {
        showBannerAd(fl_feed);
        qib1.setOnClickListener(this::onQib1Click);
        qib2.setOnClickListener(this::onQib2Click);
        qib3.setOnClickListener(this::onQib3Click);
        qib4.setOnClickListener(this::onQib4Click);
        qib5.setOnClickListener(this::onQib5Click);
        qib6.setOnClickListener(view -> { pendingAction = 1; showInterstitialAd(); });
    }

    @Override
    protected void onAdFlowFinished() {
        // Posting defers the start to the UI thread queue. While pendingAction is still -1, no
        // case matches and nothing opens.
        tvst2.post(new Runnable() {
            @Override
            public void run() {
                switch (pendingAction) {
                    case 0:
                        JsjlActivity.Companion.start(context, KllModel.getlist2().get(pendingIndex).name, pendingIndex);
                        break;
                    case 1:
                    case 2:
                        Intent intent;
                        // Actions 1 and 2 share one startActivity call and differ only in the
                        // target class.
                        if (pendingAction == 1) {
                            intent = new Intent(context, ScglActivity.class);
                        } else {
                            intent = new Intent(context, StzsActivity.class);
                        }
                        startActivity(intent);
                        break;

                }

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshStats();
    }
}
