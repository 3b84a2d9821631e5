/*
 * Shows an article stored in a file: start passes the path and title as extras, and initViews sets
 * the title and calls loadArticleContent, which reads and parses the file on a worker thread and
 * posts the cleaned HTML back to the WebView. The cleanup stretches images to the page width,
 * strips link targets, and removes reply-read elements and a fixed label. Banner ads are shown
 * once the load has been started.
 */
package calorie.calculator.photo.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import calorie.calculator.photo.util.FileUtil;
import calorie.calculator.photo.ad.AdActivity;
import calorie.calculator.photo.view.ProgressWebView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.weight.loss.goals.R;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ArticleDetailActivity1 extends AdActivity {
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

        String path = getIntent().getStringExtra("path");
        String title = getIntent().getStringExtra("title");
        topBar.setTitle(title);
        loadArticleContent(path);

        showAds(bannerView, findViewById(R.id.bannerView2));
    }

    private void loadArticleContent(String path) {
        showLoading("加载中...");
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Reading and parsing both happen off the UI thread; Jsoup.parse takes the whole
                // string FileUtil.readFile returns for path.
                Document doc = Jsoup.parse(FileUtil.readFile(path));
                Elements dom = doc.getElementsByClass("single-content");
                Elements imgs = doc.getElementsByTag("img");
                for (Element img : imgs) {
                    // Dropping the inline style first keeps old width rules from overriding the
                    // 100% width set next.
                    img.removeAttr("style");
                    img.attr("width", "100%")
                            .attr("height", "auto");
                }
                // 设置<a>的属性
                Elements as = doc.getElementsByTag("a");
                for (Element a : as) {
                    a.removeAttr("href");
                }
                //去掉相关阅读
                Elements reads = doc.getElementsByClass("reply-read");
                if(reads!=null)
                    reads.remove();

                String html = doc.html();
                if (html.contains("举报/反馈")) {
                    html = html.replace("举报/反馈", "");
                }
                String filtered = html;
                // The WebView is touched only in this posted task, which runs on the UI thread
                // after parsing ends; hideLoading runs here too so the indicator covers the whole
                // load.
                topBar.post(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        webView.loadDataWithBaseURL(null, filtered, "text/html", "utf-8", null);
                    }
                });
            }
        }.start();

    }

    private void onBackClick(View v) {
        finish();
    }

    public static void start(Context context, String path,String title){
        Intent intent = new Intent(context, ArticleDetailActivity1.class);
        intent.putExtra("path",path);
        intent.putExtra("title",title);
        context.startActivity(intent);
    }
}
