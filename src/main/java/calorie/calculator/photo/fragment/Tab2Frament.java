/*
 * Tab listing KllModel.getlist() in a vertical RecyclerView under a banner ad. Tapping a row opens
 * ArticleDetailActivity1 right away with that item's path and name. The qibksju button instead
 * shows an interstitial ad and opens JsActivity from onAdFlowFinished.
 */
package calorie.calculator.photo.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import calorie.calculator.photo.activty.ArticleDetailActivity1;
import calorie.calculator.photo.activty.JsActivity;
import calorie.calculator.photo.ad.AdFragment;
import calorie.calculator.photo.adapter.KllAdapter;
import calorie.calculator.photo.entity.KllModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.weight.loss.goals.R;

public class Tab2Frament extends AdFragment {
    QMUIAlphaImageButton qibksju;
    RecyclerView rv;
    FrameLayout fl_feed;

    /**
     * Filled in initViews; positions from the item click listener index straight into this
     * adapter's list.
     */
    KllAdapter kllAdapter = new KllAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2;
    }

    @Override
    protected void initViews() {
        showBannerAd(fl_feed);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(kllAdapter);
        kllAdapter.setList(KllModel.getlist());
        qibksju.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInterstitialAd();
            }
        });
        kllAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // The position i is read back from kllAdapter, so e.g. i = 2 gives the third
                // KllModel.getlist() entry; no ad is shown on this path.
                ArticleDetailActivity1.start(context,  kllAdapter.getItem(i).path, kllAdapter.getItem(i).name);
            }
        });
    }

    @Override
    protected void onAdFlowFinished() {
        // Posted to rv so the activity start runs on the UI thread queue after the ad callback
        // returns.
        rv.post(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(context, JsActivity.class));
            }
        });
    }
}
