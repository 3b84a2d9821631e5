package calorie.calculator.photo.activty;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.weight.loss.goals.R;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

public class SimplePlayer_ViewBinding implements Unbinder {
    @UiThread
    public SimplePlayer_ViewBinding(SimplePlayer activity, View view) {
        activity.topBar = c.c(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        activity.videoPlayer = c.c(view, R.id.video_player, "field 'videoPlayer'", NiceVideoPlayer.class);
        activity.bannerView = c.c(view, R.id.bannerView, "field 'bannerView'", ViewGroup.class);
    }
}
