/*
 * Lists saved ScglModel weights and summarizes the first StModel row; if that row is missing, a
 * toast is shown and the screen closes. The add button starts an interstitial, and when the ad
 * flow finishes an input dialog opens. Confirming saves the new weight both as a ScglModel and
 * into StModel, after which loadData refreshes the list and the summary.
 */
package calorie.calculator.photo.activty;

import android.text.InputType;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import calorie.calculator.photo.util.DateUtil;
import calorie.calculator.photo.ad.AdActivity;
import calorie.calculator.photo.adapter.TzAdapter;
import calorie.calculator.photo.entity.ScglModel;
import calorie.calculator.photo.entity.StModel;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.weight.loss.goals.R;

import java.util.List;

import org.litepal.LitePal;

public final class ScglActivity extends AdActivity {

    private TzAdapter adapter = new TzAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scgl;
    }

    @Override
    protected void initViews() {
        ((QMUITopBarLayout) findViewById(R.id.topBar)).setTitle("身材管理");
        ((QMUITopBarLayout) findViewById(R.id.topBar)).addLeftImageButton(R.mipmap.back_icon, R.id.qmui_topbar_item_left_back).setOnClickListener(v -> {
            finish();
        });
        ((QMUITopBarLayout) findViewById(R.id.topBar)).addRightImageButton(R.mipmap.add_icon, R.id.topbar_right_btn).setOnClickListener(v -> {
            // This only starts the ad; the dialog opens later from onAdFlowFinished.
            showInterstitialAd();
        });
        showAds(findViewById(R.id.fl_top), findViewById(R.id.bannerView2));

    }

    @Override
    protected void onAdFlowFinished() {
        super.onAdFlowFinished();
        ((QMUITopBarLayout) findViewById(R.id.topBar)).post(this::showInputDialog);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so changes made elsewhere show up when the screen returns.
        loadData();
    }

    private void loadData() {
        // Ordered by id descending, so the newest entry comes first.
        List<ScglModel> list = LitePal.order("id desc").find(ScglModel.class);

        ((RecyclerView) findViewById(R.id.rv_dt)).setLayoutManager(new LinearLayoutManager(context));
        ((RecyclerView) findViewById(R.id.rv_dt)).setAdapter(adapter);
        adapter.setList(list);

        StModel stModel = LitePal.findFirst(StModel.class);
        if (stModel == null) {
            Toast.makeText(this, "请先在首页输入身体指数", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // When newtime is today, newtime and newtz are copied into oldtime and oldtz, so the oldtz
        // shown below reflects the entry made today.
        if (stModel.newtime.equals(DateUtil.currentDate())) {
            stModel.oldtime = stModel.newtime;
            stModel.oldtz = stModel.newtz;
            stModel.save();
        }
        ((TextView) findViewById(R.id.tv_mb_tz)).setText(stModel.mbtz + "斤");
        ((TextView) findViewById(R.id.tv_gmz)).setText(stModel.oldtz + "斤");
        ((TextView) findViewById(R.id.tv_no_ks)).setText((stModel.mbtz - stModel.oldtz) + "斤");
        ((TextView) findViewById(R.id.tv_last_tz)).setText(stModel.lxtz + "斤");
    }

    private void showInputDialog() {
        final QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(this);
        builder.setTitle("体重");
        builder.setPlaceholder("在此输入您的最新体重");
        builder.setInputType(InputType.TYPE_CLASS_NUMBER);
        builder.addAction("取消", (dialog, index) -> {
            dialog.dismiss();
        });
        builder.addAction("确定", (dialog, index) -> {
            CharSequence text = builder.getEditText().getText();
            // Empty input keeps the dialog open and only shows a toast.
            if (text.length() > 0) {
                ScglModel entry = new ScglModel();
                // The same text is stored as an int here and as a float in newtz, e.g. "65"
                // becomes 65 and 65.0.
                entry.weight = Integer.parseInt(text.toString());
                entry.time = DateUtil.currentDate();
                entry.save();

                StModel stModel = LitePal.findFirst(StModel.class);
                stModel.newtz = Float.parseFloat(text.toString());
                stModel.newtime = DateUtil.currentDate();
                stModel.save();
                ((QMUITopBarLayout) findViewById(R.id.topBar)).postDelayed(this::loadData, 500);

                dialog.dismiss();
            } else {
                Toast.makeText(getApplicationContext(), "请填入昵称", Toast.LENGTH_SHORT).show();
            }
        });
        builder.show();
    }
}
