// Stand-in for NiceVideoPlayer's player manager (not served by any registry): tracks the one playing player.
package com.xiao.nicevideoplayer;

public final class NiceVideoPlayerManager {
    private static final NiceVideoPlayerManager INSTANCE = new NiceVideoPlayerManager();
    private NiceVideoPlayer current;

    private NiceVideoPlayerManager() {
    }

    public static NiceVideoPlayerManager instance() {
        return INSTANCE;
    }

    /** Makes player the current one, releasing any other. */
    void setCurrent(NiceVideoPlayer player) {
        if (current != null && current != player) current.release();
        current = player;
    }

    void clear(NiceVideoPlayer player) {
        if (current == player) current = null;
    }

    /** Releases the current player. */
    public void releaseNiceVideoPlayer() {
        if (current != null) current.release();
    }
}
