// Stand-in for MagicShow's camera view (not served by any registry): a plain SurfaceView showing a solid scene, no real camera.
package com.zero.magicshow.core.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class MagicCameraView2 extends SurfaceView implements SurfaceHolder.Callback {
    public interface TakePhotoListener {
        void a(Bitmap bitmap);
    }

    private final CameraEngine2 engine = new CameraEngine2(this);
    private float ratio;
    TakePhotoListener listener;

    public MagicCameraView2(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    /** Height = width * ratio (0 keeps the given size). */
    public void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    public void setTakePhotoListener(TakePhotoListener listener) {
        this.listener = listener;
    }

    public CameraEngine2 getCameraEngine2() {
        return engine;
    }

    /** Turns the flash off. */
    public void m() {
        engine.s(false);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        if (ratio > 0) setMeasuredDimension(getMeasuredWidth(), Math.round(getMeasuredWidth() * ratio));
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // This stub only fills the surface with one solid colour, whereas MagicShow's camera view
        // shows the live camera preview.
        Canvas canvas = holder.lockCanvas();
        if (canvas == null) return;
        canvas.drawColor(CameraEngine2.sceneColor);
        holder.unlockCanvasAndPost(canvas);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        surfaceCreated(holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
