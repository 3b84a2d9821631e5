/*
 * Drives the articles-and-videos tab of the main screen and the screens it opens, checking what
 * the user would see. openTab opens MainActivity, switches to the tab and keeps its fragment view
 * in fields that tap and shown read from. Article lists are compared with pages of DataRepository
 * data, and one stored article is edited in LitePal before it is opened so its cleaned HTML can be
 * checked. The video test gives Robolectric a clip length, runs SimplePlayer through full screen
 * and back, then destroys it itself.
 */
package calorie.calculator.photo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import calorie.calculator.photo.activty.ArticleDetailActivity;
import calorie.calculator.photo.activty.SimplePlayer;
import calorie.calculator.photo.adapter.JfcAdapter;
import calorie.calculator.photo.entity.DataModel;
import calorie.calculator.photo.entity.Spmodel;
import calorie.calculator.photo.util.DataRepository;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.weight.loss.goals.R;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Articles and videos tab, article screen, video player. */
public class ArticlesVideosTest extends AppTest {
    /**
     * Set by openTab; tap and shown read these, so each test calls openTab first.
     */
    MainActivity main;
    View tab;

    void openTab() {
        main = open(MainActivity.class, null);
        click(main, R.id.tab_article);
        tab = main.getSupportFragmentManager().findFragmentByTag("tab2").getView();
    }

    /**
     * Waits for row i to be laid out before clicking it, then waits again because the next screen
     * may start only after the ad flow has finished.
     */
    void tap(int list, int i) {
        RecyclerView rv = tab.findViewById(list);
        waitFor(() -> rv.findViewHolderForAdapterPosition(i) != null);
        rv.findViewHolderForAdapterPosition(i).itemView.performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
    }

    static String titles(List<DataModel> l) {
        return l.stream().map(m -> m.title).collect(Collectors.joining(","));
    }

    /**
     * Titles the JfcAdapter currently holds, joined with commas in the same form titles gives for
     * the expected slice.
     */
    String shown() {
        return titles(((JfcAdapter) ((RecyclerView) tab.findViewById(R.id.rv)).getAdapter()).getData());
    }

    static String title(Activity a) {
        return ((QMUITopBarLayout) a.findViewById(R.id.topbar)).getTopBar().getTitle().toString();
    }

    @Test
    public void tabsPageThroughArticlesAndShowVideoRow() {
        List<DataModel> all = DataRepository.getDataList();
        openTab();
        // Each of the three tab buttons shows its own page of 30: tv1 gives items 0–29, tv2 30–59,
        // tv3 60–89.
        assertEquals(titles(all.subList(0, 30)), shown());
        assertEquals(Spmodel.getlist().size(), ((RecyclerView) tab.findViewById(R.id.rv1)).getAdapter().getItemCount());
        click(main, R.id.tv2);
        assertEquals(titles(all.subList(30, 60)), shown());
        // The chosen button takes the dark colour and the others go back to grey.
        assertEquals(0xFF2D2E3A, ((TextView) main.findViewById(R.id.tv2)).getCurrentTextColor());
        assertEquals(0xFFBEBEBE, ((TextView) main.findViewById(R.id.tv1)).getCurrentTextColor());
        click(main, R.id.tv3);
        assertEquals(titles(all.subList(60, 90)), shown());
    }

    @Test
    public void articleOpensAfterAdFlowWithTitleAndCleanedContent() {
        openTab();
        DataModel first = LitePal.findFirst(DataModel.class);
        // This content has inline styles, a link, a "report" footer and a related-reading block,
        // so the test can check that each one is removed or rewritten.
        first.content = "<div><p>少油少盐</p><img style=\"width:9px\" src=\"a.png\"><a href=\"http://x/\">链接</a>举报/反馈</div><div class=\"reply-read\">相关阅读</div>";
        first.save();
        click(main, R.id.tv1);
        tap(R.id.rv, 0);
        ArticleDetailActivity a = next(main, ArticleDetailActivity.class);
        assertEquals(first.title, title(a));
        WebView web = a.findViewById(R.id.webView);
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("少油少盐") && html.contains("width=\"100%\"") && html.contains("链接"));
        // Link text stays while the href is dropped, and the image's style width becomes
        // width="100%".
        assertFalse(html, html.contains("href") || html.contains("style") || html.contains("相关阅读") || html.contains("举报"));
    }

    @Test
    public void videoPlaysLeavesFullScreenOnBackAndIsReleased() throws Exception {
        openTab();
        for (Spmodel clip : Spmodel.getlist()) {
            // Each clip's URL must open through the content resolver and give at least one byte.
            try (InputStream in = main.getContentResolver().openInputStream(Uri.parse(clip.url))) {
                assertTrue(clip.name, in.read() != -1);
            }
        }
        Spmodel video = Spmodel.getlist().get(1);
        // Robolectric has no video decoder: the clip's length is told to its MediaPlayer.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(main, Uri.parse(video.url), null), new ShadowMediaPlayer.MediaInfo(3000, 0));
        tap(R.id.rv1, 1);
        // Built by hand instead of with open, so closeScreens does not track it and the test
        // destroys it at the end.
        ActivityController<SimplePlayer> c = Robolectric.buildActivity(SimplePlayer.class, shadowOf(main).getNextStartedActivity()).setup();
        SimplePlayer p = c.get();
        idle();
        NiceVideoPlayer player = p.findViewById(R.id.video_player);
        assertEquals(video.name, title(p));
        assertEquals(NiceVideoPlayer.STATE_PLAYING, player.getState());
        ArrayList<View> full = new ArrayList<>();
        player.findViewsWithText(full, "全屏", View.FIND_VIEWS_WITH_TEXT);
        full.get(0).performClick();
        assertTrue(player.isFullScreen());
        // The first back press only leaves full screen; the second one finishes the screen.
        p.onBackPressed();
        assertFalse(player.isFullScreen() || p.isFinishing());
        p.onBackPressed();
        assertTrue(p.isFinishing());
        // Destroying the screen must release the player, which puts it back in STATE_IDLE.
        c.pause().stop().destroy();
        assertEquals(NiceVideoPlayer.STATE_IDLE, player.getState());
    }
}
