/*
 * Tab with a vertical list of DataModel articles, a horizontal row of Spmodel videos, three page
 * labels and a banner ad. A tap on either list records the position in selectedIndex and the list
 * in selectedSource, then shows an interstitial ad. onAdFlowFinished reads both fields to open the
 * article or start the video player. The labels tv1 to tv3 replace the article list with a page of
 * 30 rows read from LitePal.
 */
package calorie.calculator.photo.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import calorie.calculator.photo.util.DataRepository;
import calorie.calculator.photo.activty.ArticleDetailActivity;
import calorie.calculator.photo.activty.SimplePlayer;
import calorie.calculator.photo.ad.AdFragment;
import calorie.calculator.photo.adapter.JfcAdapter;
import calorie.calculator.photo.adapter.Tab2spAdapter;
import calorie.calculator.photo.entity.DataModel;
import calorie.calculator.photo.entity.Spmodel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.weight.loss.goals.R;

import java.util.List;

import org.litepal.LitePal;

public class Tab3Frament extends AdFragment {
    TextView tv1, tv2, tv3;
    RecyclerView rv, rv1;
    FrameLayout fl_feed;

    private JfcAdapter jfcAdapter;
    private Tab2spAdapter spAdapter;
    /**
     * Position inside whichever list selectedSource names; -1 until the first tap.
     */
    int selectedIndex = -1;
    /**
     * 0: article list item click
     * 1: video list item click
     */
    int selectedSource = -1;

    /**
     * Greys all three labels so that onClick can highlight exactly one afterwards.
     */
    private void resetTabColors() {
        tv1.setTextColor(Color.parseColor("#BEBEBE"));
        tv2.setTextColor(Color.parseColor("#BEBEBE"));
        tv3.setTextColor(Color.parseColor("#BEBEBE"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab3;
    }

    @Override
    protected void initViews() {
        showBannerAd(fl_feed);
        jfcAdapter = new JfcAdapter();
        spAdapter = new Tab2spAdapter();
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(jfcAdapter);
        jfcAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                selectedIndex = i;
                selectedSource = 0;
                showInterstitialAd();
            }
        });
        // The initial page is the first 30 entries of DataRepository.getDataList(). subList is a
        // view of that list and throws IndexOutOfBoundsException if the list holds fewer than 30.
        List<DataModel> dataModels = DataRepository.getDataList().subList(0, 30);
        jfcAdapter.setList(dataModels);
        rv1.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rv1.setAdapter(spAdapter);
        spAdapter.setList(Spmodel.getlist());
        spAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int i) {
                selectedIndex = i;
                selectedSource = 1;
                showInterstitialAd();
            }
        });
    }

    @Override
    protected void onAdFlowFinished() {
        rv.post(new Runnable() {
            @Override
            public void run() {
                // While selectedSource is -1, no case matches and nothing opens.
                switch (selectedSource) {
                    case 0:
                        // The article is read from the list jfcAdapter holds when this runs, at
                        // position selectedIndex.
                        ArticleDetailActivity.start(context, jfcAdapter.getItem(selectedIndex), 1);
                        break;
                    case 1:
                        // Name and url both come from Spmodel.getlist() at the index the video row
                        // reported.
                        SimplePlayer.start(context, Spmodel.getlist().get(selectedIndex).name, Spmodel.getlist().get(selectedIndex).url);
                        break;
                }

            }
        });
    }

    @OnClick
    public void onClick(View view) {
        resetTabColors();
        TextView selectedTextView = null;
        
        switch (view.getId()) {
            case R.id.tv1:
                // Pages are 30 rows wide: tv1 reads rows 1–30 (offset 0), tv2 rows 31–60 (offset
                // 30), tv3 rows 61–90 (offset 60). A page past the table's end yields a shorter or
                // empty list.
                jfcAdapter.setList(LitePal.limit(30).offset(0).find(DataModel.class));
                selectedTextView = tv1;
                break;
            case R.id.tv2:
                jfcAdapter.setList(LitePal.limit(30).offset(30).find(DataModel.class));
                selectedTextView = tv2;
                break;
            case R.id.tv3:
                jfcAdapter.setList(LitePal.limit(30).offset(60).find(DataModel.class));
                selectedTextView = tv3;
                break;
        }
        
        // Null only if the click came from a view other than the three labels; all labels then
        // stay grey.
        if (selectedTextView != null) {
            selectedTextView.setTextColor(Color.parseColor("#2D2E3A"));
        }
    }
}
