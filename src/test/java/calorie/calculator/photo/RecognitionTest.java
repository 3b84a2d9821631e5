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
import com.weight.loss.goals.R;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J13, J14: food recognition from a photo and the food encyclopedia. */
public class RecognitionTest extends AppTest {
    static final int RED = 0xFFD8322A, YELLOW = 0xFFF2D33C;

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

    static String first(RecognitionActivity a) {
        waitFor(() -> list(a).getChildCount() > 0);
        return ((TextView) list(a).getChildAt(0).findViewById(R.id.tv_keyword)).getText().toString();
    }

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
        recognise(new File(RuntimeEnvironment.getApplication().getCacheDir(), "none.png").getPath());
        waitFor(() -> tipShows("文件错误"));
        assertFalse(dialogShows("正在识别..."));
        String vision = System.getProperty("vision.server");
        System.setProperty("vision.server", System.getProperty("app.server"));
        recognise(photo("red.png", RED));
        waitFor(() -> tipShows("accessToken request error"));
        System.setProperty("vision.server", vision);
        recognise(photo("bad.png", 0));
        waitFor(() -> tipShows("请求错误"));
        assertEquals("西红柿", first(recognise(photo("red.png", RED))));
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
        assertTrue(text(b, R.id.contentText).startsWith("西红柿又名番茄"));
        WebView w = b.findViewById(R.id.webView);
        waitFor(() -> shadowOf(w).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(w).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<h2>西红柿</h2>") && html.contains("热量：15") && html.contains("width=\"100%\""));
        assertFalse(html, html.contains("来源") || html.contains("href") || html.contains("120px"));

        open(BaikeActivity.class, new Intent(b, BaikeActivity.class).putExtra("Content", "石头").putExtra("title", "石头"));
        waitFor(() -> "查询不到输入的食物".equals(toast()));
    }
}
