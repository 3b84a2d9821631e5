/*
 * Runs RecognitionActivity on generated photos and checks the food listed first, the error dialogs
 * and the encyclopedia screen that a result opens. photo writes a plain-colour PNG, or bytes that
 * are not an image, into the cache directory. recognise starts the screen on that path. Server
 * addresses come from the system properties vision.server and food.server, which the tests repoint
 * and then restore. The last test runs its own HTTP server, with latches that hold the detail page
 * back, so it can see the loading state.
 */
package calorie.calculator.photo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import calorie.calculator.photo.activty.BaikeActivity;
import calorie.calculator.photo.activty.RecognitionActivity;
import com.sun.net.httpserver.HttpServer;
import com.weight.loss.goals.R;
import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Food recognition from a photo and the food encyclopedia. */
public class RecognitionTest extends AppTest {
    static final int RED = 0xFFD8322A, YELLOW = 0xFFF2D33C;

    /**
     * Colour 0 means "not an image": the file gets plain text, which leads to the request error.
     * Other colours give a 64×64 PNG filled with that colour.
     */
    static String photo(String name, int color) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            if (color == 0) out.write("not an image".getBytes());
            else {
                Bitmap b = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
                b.eraseColor(color);
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        return f.getPath();
    }

    RecognitionActivity recognise(String path) {
        return open(RecognitionActivity.class, new Intent(RuntimeEnvironment.getApplication(), RecognitionActivity.class)
                .putExtra("Title", "识别结果").putExtra("PicturePath", path));
    }

    static RecyclerView list(RecognitionActivity a) {
        return a.findViewById(R.id.u);
    }

    /**
     * Waits for the list to fill and then reads the keyword of its first row.
     */
    static String first(RecognitionActivity a) {
        waitFor(() -> list(a).getChildCount() > 0);
        return ((TextView) list(a).getChildAt(0).findViewById(R.id.tv_keyword)).getText().toString();
    }

    /**
     * Reads only the latest dialog; that is null when no dialog has been shown.
     */
    static boolean tipShows(String msg) {
        Dialog d = ShadowDialog.getLatestDialog();
        ArrayList<View> found = new ArrayList<>();
        if (d != null) d.getWindow().getDecorView().findViewsWithText(found, msg, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    @Test
    public void photoIsRecognisedAndItsFoodsListed() throws Exception {
        assertEquals("西红柿", first(recognise(photo("red.png", RED))));
        assertEquals("香蕉", first(recognise(photo("yellow.png", YELLOW))));
    }

    @Test
    public void errorsShowTheirTipsAndFifthUseResetsCounter() throws Exception {
        // The file does not exist, so this first use shows the file error and leaves no
        // recognition progress dialog on screen.
        recognise(new File(RuntimeEnvironment.getApplication().getCacheDir(), "none.png").getPath());
        waitFor(() -> tipShows("文件错误"));
        assertFalse(dialogShows("正在识别..."));
        String vision = System.getProperty("vision.server");
        // Pointing vision at the app server makes the token request fail; the address is restored
        // right after the check.
        System.setProperty("vision.server", System.getProperty("app.server"));
        recognise(photo("red.png", RED));
        waitFor(() -> tipShows("accessToken request error"));
        System.setProperty("vision.server", vision);
        recognise(photo("bad.png", 0));
        waitFor(() -> tipShows("请求错误"));
        assertEquals("西红柿", first(recognise(photo("red.png", RED))));
        // This fourth recognition succeeds. The fifth must open no new dialog, and the sixth
        // recognises again.
        Dialog last = ShadowDialog.getLatestDialog();
        recognise(photo("red.png", RED));
        assertSame("fifth use must not start a recognition", last, ShadowDialog.getLatestDialog());
        assertEquals("西红柿", first(recognise(photo("red.png", RED))));
    }

    @Test
    public void resultOpensEncyclopediaWithCleanedFoodPage() throws Exception {
        RecognitionActivity r = recognise(photo("red.png", RED));
        first(r);
        list(r).getChildAt(0).performClick();
        idle();
        BaikeActivity b = next(r, BaikeActivity.class);
        // The text view shows the description of the food that was tapped.
        assertTrue(text(b, R.id.contentText).startsWith("西红柿又名番茄"));
        WebView w = b.findViewById(R.id.webView);
        waitFor(() -> shadowOf(w).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(w).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<h2>西红柿</h2>") && html.contains("热量：15") && html.contains("width=\"100%\""));
        // The source note, links and the fixed 120px size must all be gone from the page.
        assertFalse(html, html.contains("来源") || html.contains("href") || html.contains("120px"));

        // A name with no entry ends with the "not found" toast.
        open(BaikeActivity.class, new Intent(b, BaikeActivity.class).putExtra("Content", "石头").putExtra("title", "石头"));
        waitFor(() -> "查询不到输入的食物".equals(toast()));
    }

    @Test
    public void encyclopediaLoadsUntilItsPageComesAndAResultWithoutBoxesIsNotFound() throws Exception {
        CountDownLatch asked = new CountDownLatch(1), answer = new CountDownLatch(1);
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Port 0 lets the system pick a free port. A query with "tomato" returns a list item that
        // has an image box linking to /shiwu/1; any other query returns an item without one.
        s.createContext("/", x -> {
            String q = String.valueOf(x.getRequestURI().getQuery()), body = "<ul class=\"food-list\"><li>stone</li></ul>";
            if (q.contains("tomato")) body = "<ul class=\"food-list\"><li><div class=\"img-box\"><a href=\"/shiwu/1\"><img src=\"/1.jpg\"></a></div><div class=\"text-box\"></div></li></ul>";
            // Detail requests signal asked and then block until answer is released, so the loading
            // dialog can be seen while they wait.
            if (x.getRequestURI().getPath().startsWith("/shiwu")) {
                asked.countDown();
                try {
                    answer.await();
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                body = "<div class=\"widget-food-detail pull-left\">tomato</div>";
            }
            byte[] b = body.getBytes(StandardCharsets.UTF_8);
            x.getResponseHeaders().set("Content-Type", "text/html");
            x.sendResponseHeaders(200, b.length);
            x.getResponseBody().write(b);
            x.close();
        });
        s.start();
        // Points the screen at this server instead of the usual food server.
        System.setProperty("food.server", "http://127.0.0.1:" + s.getAddress().getPort());
        try {
            BaikeActivity b = open(BaikeActivity.class, new Intent().putExtra("Content", "x").putExtra("title", "tomato"));
            assertTrue(asked.await(10, TimeUnit.SECONDS));
            idle();
            // The detail request is held back here, so the loading dialog must still be showing.
            assertTrue("loading must show while the page loads", dialogShows("加载中..."));
            answer.countDown();
            WebView w = b.findViewById(R.id.webView);
            waitFor(() -> shadowOf(w).getLastLoadDataWithBaseURL() != null);
            assertFalse(dialogShows("加载中..."));
            // The stone result has no image box, so the screen shows "not found".
            open(BaikeActivity.class, new Intent().putExtra("Content", "x").putExtra("title", "stone"));
            waitFor(() -> "查询不到输入的食物".equals(toast()));
        } finally {
            // Releasing the latch again in finally lets a handler that is still blocked return
            // before the server stops.
            answer.countDown();
            s.stop(0);
        }
    }
}
