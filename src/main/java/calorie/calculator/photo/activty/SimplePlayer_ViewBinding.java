/*
 * Assigns SimplePlayer's three view fields from the root view and nulls them again on unbind.
 * findRequiredViewAsType fails if an id is missing or its view has the wrong type, and names the
 * field in its message.
 */
package calorie.calculator.photo.activty;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.weight.loss.goals.R;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

public class SimplePlayer_ViewBinding implements Unbinder {
    private SimplePlayer target;

    @UiThread
    public SimplePlayer_ViewBinding(SimplePlayer activity, View view) {
        this.target = activity;
        activity.topBar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        activity.videoPlayer = Utils.findRequiredViewAsType(view, R.id.video_player, "field 'videoPlayer'", NiceVideoPlayer.class);
        activity.bannerView = Utils.findRequiredViewAsType(view, R.id.bannerView, "field 'bannerView'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        // A local copy is kept because target is cleared before the fields are nulled.
        SimplePlayer bound = this.target;
        this.target = null;
        bound.topBar = null;
        bound.videoPlayer = null;
        bound.bannerView = null;
    }
}
