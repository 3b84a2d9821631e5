/*
 * Shows a food detail page for a keyword: the screen searches a food site for the "title" extra,
 * takes the first hit's detail link, then downloads that page and shows a trimmed HTML part of it
 * in a web view. Both network steps run on background workers built around jsoup. The search task
 * hands the detail URL to fetchBaike, which starts the second worker. Results and errors reach the
 * UI through posts to the top bar view, so they run on the main thread. The raw "Content" extra is
 * only shown as text.
 */
package calorie.calculator.photo.activty

import android.content.Context
import android.util.Log
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import calorie.calculator.photo.ad.AdActivity
import calorie.calculator.photo.view.ProgressWebView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.weight.loss.goals.R
import java.io.IOException
import org.jetbrains.anko.startActivity

class BaikeActivity : AdActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_baike
    }

    override fun initViews() {
        findViewById<QMUITopBarLayout>(R.id.topBar).addLeftBackImageButton().setOnClickListener {
            finish()
        }
        val urlPath = intent.getStringExtra("Content")
        val title = intent.getStringExtra("title")
        // A missing or empty Content extra closes the screen before any fetch or ad request
        // starts. The search keyword is the "title" extra.
        if (urlPath == null || urlPath.isEmpty()) {
            finish()
            return
        }
        // The Content value is shown as text and is never fetched.
        findViewById<TextView>(R.id.contentText).setText(urlPath)
        // Without a title no search or detail fetch runs; only the ads are requested.
        if (title != null) {
            searchFood(title)
        }
        showAds(findViewById<FrameLayout>(R.id.adContainer), findViewById<FrameLayout>(R.id.bannerContainer))
    }

    /**
     * The loading indicator shown here is hidden by ContentFetchThread in both its success and
     * IOException branches.
     */
    private fun fetchBaike(urlPath: String) {
        showLoading("加载中...")
        ContentFetchThread(urlPath, this@BaikeActivity).start()
    }

    /**
     * Loads the detail page and posts the cleaned HTML, or an error tip, back to the main thread.
     */
    private class ContentFetchThread(private val url: String, private val activity: BaikeActivity) : Thread() {

        override fun run() {
            super.run()
            try {
                val doc = org.jsoup.Jsoup.connect(url).get()
                val detailBlock = doc.getElementsByClass("widget-food-detail pull-left")
                // Images and links are edited across the whole document before detailBlock.html()
                // is read, so the edits inside the detail block carry into the output.
                val imgs = doc.getElementsByTag("img")
                for (img in imgs) {
                    img.removeAttr("style")
                    img.attr("width", "100%").attr("height", "auto")
                }
                val links = doc.getElementsByTag("a")
                for (a in links) {
                    a.removeAttr("href")
                }
                //去除相关阅读
                val read = doc.getElementsByClass("reply-read")
                read?.remove()

                // Everything from the first 来源 marker on is dropped, e.g. "abc来源xyz" becomes
                // "abc"; text without the marker stays whole.
                var postText = detailBlock.html()
                if (postText.contains("来源", false)) {
                    postText = postText.substring(0, postText.indexOf("来源", 0, false))
                }
                // Jsoup.clean with the relaxed safelist keeps only its allowed tags and
                // attributes.
                val finalPostText = org.jsoup.Jsoup.clean(postText, org.jsoup.safety.Safelist.relaxed()) // finalPostText 是 final 变量，可以被并发安全获取并显示
                activity.findViewById<QMUITopBarLayout>(R.id.topBar).post {
                    activity.hideLoading()
                    // A null base URL means the page's relative links and images do not resolve
                    // against the site.
                    activity.findViewById<ProgressWebView>(R.id.webView).loadDataWithBaseURL(null, finalPostText, "text/html", "utf-8", null)
                }
            } catch (e: IOException) {
                activity.findViewById<QMUITopBarLayout>(R.id.topBar).post {
                    activity.hideLoading()
                    activity.showErrorTip(activity.findViewById<QMUITopBarLayout>(R.id.topBar), "加载失败，请重试！")
                }
            }
        }
    }

    private fun searchFood(name: String) {
        Thread(FoodSearchTask(name, this@BaikeActivity)).start()
    }

    private class FoodSearchTask(private val keyword: String, private val activity: BaikeActivity) : Runnable {
        override fun run() {
            try {
                // The host comes from the food.server system property, with the shown default when
                // it is unset.
                val doc = org.jsoup.Jsoup.connect(System.getProperty("food.server", "https://www.boohee.com") + "/food/search?keyword=$keyword").get()
                // Only the first list item is used below.
                val element = doc.select("ul.food-list").select("li")
                if (element == null || element.size == 0) {
                    activity.findViewById<QMUITopBarLayout>(R.id.topBar).post { Toast.makeText(activity.context, "查询不到输入的食物", Toast.LENGTH_SHORT).show() }
                } else {
                    val name = element[0].getElementsByClass("text-box")[0].getElementsByTag("a").attr("title")
                    val selectUrl = System.getProperty("food.server", "https://www.boohee.com") + element[0].getElementsByClass("img-box")[0].getElementsByTag("a").attr("href")
                    Log.d("TAG", "url: $selectUrl")
                    val imageUrl = element[0].getElementsByClass("img-box")[0].getElementsByTag("a").get(0).getElementsByTag("img").get(0).attr("src")
                    val description = element[0].select("div.text-box").select("p").text()
                    val split = description.split(" ").toTypedArray()
                    if (split[0].contains("热量：")) {
                        split[0].replace("热量：", "")
                    }
                    // 隐藏加载指示器
                    activity.hideLoading()
                    // This is the only path to fetchBaike, so the detail page loads only after a
                    // search hit.
                    activity.fetchBaike(selectUrl)
                }
            } catch (e: Exception) {
                // A network error or a result item without its text or image box.
                e.printStackTrace()
                // Shows the same toast as the empty-result case, posted to the main thread.
                activity.findViewById<QMUITopBarLayout>(R.id.topBar).post { Toast.makeText(activity.context, "查询不到输入的食物", Toast.LENGTH_SHORT).show() }
            }
        }
    }

    companion object Launcher {
        /**
         * A null context does nothing.
         */
        fun start(context: Context?, url: String?, title: String?) {
            if (context != null) {
                // The url travels as "Content" and the keyword as "title". A null url closes the
                // screen.
                context.startActivity<BaikeActivity>("Content" to url, "title" to title)
            }
        }
    }
}
