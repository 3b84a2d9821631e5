// Stand-in for NiceVideoPlayer's TxVideoPlayerController (not served by any registry): title, state, play/pause and full-screen buttons.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * NiceVideoPlayer's own controller also has a seek bar, position and duration times, a cover image
 * and clarity switching, but this stub offers only a title, status text, play/pause and a
 * full-screen toggle.
 */
public class TxVideoPlayerController extends FrameLayout {
    private final TextView title, status, fullScreen;
    private final ImageView playPause;
    private NiceVideoPlayer player;

    public TxVideoPlayerController(Context context) {
        super(context);
        title = text(context);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        status = text(context);
        addView(status, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        playPause = new ImageView(context);
        playPause.setImageResource(android.R.drawable.ic_media_play);
        playPause.setOnClickListener(v -> {
            if (player != null) player.toggle();
        });
        bar.addView(playPause);
        fullScreen = text(context);
        fullScreen.setText("全屏");
        fullScreen.setOnClickListener(v -> {
            if (player != null && !player.exitFullScreen()) player.enterFullScreen();
        });
        bar.addView(fullScreen, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        fullScreen.setGravity(Gravity.END);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    private static TextView text(Context context) {
        TextView tv = new TextView(context);
        tv.setTextColor(Color.WHITE);
        tv.setPadding(24, 16, 24, 16);
        return tv;
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    void setPlayer(NiceVideoPlayer player) {
        this.player = player;
    }

    void onStateChanged(int state) {
        playPause.setImageResource(state == NiceVideoPlayer.STATE_PLAYING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        status.setText(state == NiceVideoPlayer.STATE_PREPARING ? "正在准备…"
                : state == NiceVideoPlayer.STATE_ERROR ? "播放出错，点击播放重试"
                : state == NiceVideoPlayer.STATE_COMPLETED ? "播放完毕" : "");
    }

    void onFullScreenChanged(boolean full) {
        fullScreen.setText(full ? "退出全屏" : "全屏");
    }
}
