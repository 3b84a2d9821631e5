/*
 * Shows an article passed in as a DataModel: initViews sets the title and calls
 * loadArticleContent, which rewrites the HTML on a worker thread and posts the result back to the
 * WebView, and banner ads are then shown. The rewrite makes images fit the page width, disarms
 * links, and removes reply-read elements and a fixed label. A loading indicator is shown before
 * the thread starts and hidden in the same posted task that hands the page to the WebView.
 */
package calorie.calculator.photo.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import calorie.calculator.photo.ad.AdActivity;
import calorie.calculator.photo.entity.DataModel;
import calorie.calculator.photo.view.ProgressWebView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.weight.loss.goals.R;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ArticleDetailActivity extends AdActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.webView)
    ProgressWebView webView;
    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    @Override
    protected int getLayoutId() {
        return R.layout.web_ui;
    }

    @Override
    protected void initViews() {
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);

        // The model extra must be present, because its title and content are read directly. start
        // always supplies it.
        DataModel dataModel = getIntent().getParcelableExtra("model");
        int type = getIntent().getIntExtra("type",1);
        topBar.setTitle(dataModel.title);
        loadArticleContent(dataModel.content,type);

        showAds(bannerView, findViewById(R.id.bannerView2));
    }

    private void loadArticleContent(String content,int type) {
        showLoading("加载中...");
        new Thread() {
            @Override
            public void run() {
                super.run();
                Document doc = null;
                if(type==1)
                     doc = Jsoup.parse(content);
                Elements dom = doc.getElementsByClass("single-content");
                Elements imgs = doc.getElementsByTag("img");
                // Each image loses its inline style and is stretched to the page width; for
                // example <img style="width:640px" src="a.jpg"> becomes <img src="a.jpg"
                // width="100%" height="auto">.
                for (Element img : imgs) {
                    img.removeAttr("style");
                    img.attr("width", "100%")
                            .attr("height", "auto");
                }
                // 设置<a>的属性
                Elements as = doc.getElementsByTag("a");
                // Removing href keeps the link text on the page but leaves nothing to navigate to
                // inside the WebView.
                for (Element a : as) {
                    a.removeAttr("href");
                }
                //去掉相关阅读
                Elements reads = doc.getElementsByClass("reply-read");
                if(reads!=null)
                    reads.remove();

                String html = doc.html();
                // The label is removed from the serialized string, so it goes wherever it appears,
                // in text or in attribute values alike.
                if (html.contains("举报/反馈")) {
                    html = html.replace("举报/反馈", "");
                }
                String filtered = html;
                // Posting through topBar runs the WebView call on the UI thread, which WebView
                // requires; hideLoading runs in the same task so the indicator stays up until the
                // page is handed over.
                topBar.post(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        // With a null base URL, relative image and link paths in the article have
                        // nothing to resolve against.
                        webView.loadDataWithBaseURL(null, filtered, "text/html", "utf-8", null);
                    }
                });
            }
        }.start();

    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * type travels as an int extra; initViews reads it back with a default of 1 when absent.
     */
    public static void start(Context context, DataModel model,int type){
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("model",model);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }
}
