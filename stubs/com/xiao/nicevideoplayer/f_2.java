// Stand-in for NiceVideoPlayer's player manager (not served by any registry): tracks the one playing player.
package com.xiao.nicevideoplayer;

public final class f_2 {
    private static final f_2 INSTANCE = new f_2();
    private NiceVideoPlayer current;

    private f_2() {
    }

    public static f_2 a() {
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
    public void b() {
        if (current != null) current.release();
    }
}
