/*
 * Shows the picture passed in the intent, a list of recognition results for it, and ads from
 * AdActivity. initData checks the extras and builds the views, then counts runs in preferences and
 * starts a RecognitionTask on a new thread. That task calls back through the static helpers, which
 * hide the loading indicator and either pass the server text to handleResponse or show an error.
 * Tapping a result whose baike info has a description opens BaikeActivity.
 */
package calorie.calculator.photo.activty;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import calorie.calculator.photo.ad.AdActivity;
import calorie.calculator.photo.adapter.RecognitionResultAdapter;
import calorie.calculator.photo.entity.BaikeInfo;
import calorie.calculator.photo.entity.RecognitionResult;
import calorie.calculator.photo.util.SpUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.weight.loss.goals.R;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.concurrent.ThreadsKt;

import org.jetbrains.anko.internals.AnkoInternals;

import java.util.Collection;

public final class RecognitionActivity extends AdActivity {

    private RecognitionResultAdapter resultAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recognition;
    }

    @Override
    protected void initData() {
        String title = getIntent().getStringExtra("Title");
        String imagePath = getIntent().getStringExtra("PicturePath");
        // Both extras are required, and a missing or empty title or path closes the screen at
        // once.
        if (imagePath == null || imagePath.length() == 0 || title == null || title.length() == 0) {
            finish();
            return;
        }

        ((QMUITopBarLayout) findViewById(R.id.w)).setTitle(title);
        ((QMUITopBarLayout) findViewById(R.id.w)).addLeftBackImageButton().setOnClickListener((v) -> onBackClick(this, v));
        Glide.with(this).load(imagePath).into((ImageView) findViewById(R.id.i));

        resultAdapter = new RecognitionResultAdapter();
        resultAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(this, adapter, view, position));
        ((RecyclerView) findViewById(R.id.u)).setLayoutManager(new LinearLayoutManager(this));
        ((RecyclerView) findViewById(R.id.u)).setAdapter(resultAdapter);
        showAds(findViewById(R.id.a), findViewById(R.id.b));

        // "times" reads as 1 when absent. Reading 1 to 4 stores the next number and runs
        // recognition, while reading 5 clears the file and returns without it, so the next run
        // reads 1 again and recognition runs on four runs out of every five.
        SpUtils sp = new SpUtils(context, "sp");
        if (sp.getInt("times", 1) >= 5) {
            sp.clear();
            return;
        }

        sp.putInt("times", sp.getInt("times", 1) + 1);
        showLoading("正在识别...");
        // runs the recognition task on a background thread
        ThreadsKt.thread(true, false, null, null, -1, new RecognitionTask(imagePath, this));
    }

    /**
     * Rows with no baike info or an empty description do nothing when tapped. Other rows open
     * BaikeActivity with the description and the keyword.
     */
    private static final void onItemClick(RecognitionActivity activity, BaseQuickAdapter quickAdapter, View view, int position) {
        BaikeInfo baikeInfo = activity.resultAdapter.getItem(position).getBaike_info();
        if (baikeInfo != null) {
            String description = baikeInfo.getDescription();
            if (description == null || description.length() == 0) {
                return;
            }

            BaikeActivity.Launcher.start(activity, description, activity.resultAdapter.getItem(position).getKeyword());
        }
    }

    /**
     * These static helpers give RecognitionTask access to the activity, including the private
     * handleResponse.
     */
    public static final void showResult(RecognitionActivity activity, String content) {
        activity.handleResponse(content);
    }

    public static final void dismissLoading(RecognitionActivity activity) {
        activity.hideLoading();
    }

    public static final void showError(RecognitionActivity activity, View titleView, String message) {
        activity.showErrorTip(titleView, message);
    }

    /**
     * Parses the server text into RecognitionResult with Gson. A null or empty result list shows a
     * tip, and any exception, such as from malformed JSON, shows an error tip instead.
     */
    private final void handleResponse(String content) {
        try {
            RecognitionResult recognitionResult = new Gson().fromJson(
                    content, RecognitionResult.class);
            Collection result = recognitionResult.getResult();
            if (result == null || result.isEmpty()) {
                showNormalTip((QMUITopBarLayout) findViewById(R.id.w), "未识别到相关结果");
            } else {
                resultAdapter.setList(recognitionResult.getResult());
            }
        } catch (Exception e) {
            e.printStackTrace();
            showErrorTip((QMUITopBarLayout) findViewById(R.id.w), "请求错误");
        }
    }

    private static final void onBackClick(RecognitionActivity activity, View v) {
        activity.finish();
    }

    public static final Starter Companion = new Starter();

    /**
     * start does nothing for a null context, and it passes the same Title and PicturePath keys
     * that initData reads.
     */
    public static final class Starter {
        private Starter() {
        }

        public final void start(Context context, String title, String imagePath) {
            if (context != null) {
                AnkoInternals.internalStartActivity(context, RecognitionActivity.class,
                        new Pair[]{TuplesKt.to("Title", title), TuplesKt.to("PicturePath", imagePath)});
            }
        }
    }
}
