// Stand-in for MagicShow's camera engine (not served by any registry): flash state, focus and capture of a plain scene.
package com.zero.magicshow.core.widget;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

public class CameraEngine2 {
    /** Colour of what the stand-in camera "sees" (tests may change it). */
    public static int sceneColor = 0xFFD9822B;

    private final MagicCameraView2 view;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean flash;

    CameraEngine2(MagicCameraView2 view) {
        this.view = view;
    }

    /** Sets the flash; returns the new state. */
    public boolean s(boolean on) {
        flash = on;
        return flash;
    }

    /** Takes a photo of the preview size and hands it to the listener on the main thread; the flash goes off after. */
    public void t() {
        int w = view.getWidth() > 0 ? view.getWidth() : 640;
        int h = view.getHeight() > 0 ? view.getHeight() : 480;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(sceneColor);
        flash = false;
        main.post(() -> {
            if (view.listener != null) view.listener.a(bitmap);
        });
    }

    /** Focuses at (x, y), then runs onFocusDone on the main thread. */
    public void g(float x, float y, Runnable onFocusDone) {
        if (onFocusDone != null) main.post(onFocusDone);
    }
}
