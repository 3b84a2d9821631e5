// Stand-in for MagicShow's focus indicator (not served by any registry): a square drawn at the touch point while focusing.
package com.zero.magicshow.core.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CameraFocusView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator shrink = ValueAnimator.ofFloat(1.5f, 1f).setDuration(250);
    private float x, y, half, scale = 1f;

    public CameraFocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.YELLOW);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        half = 36 * getResources().getDisplayMetrics().density;
        shrink.addUpdateListener(a -> {
            scale = (float) a.getAnimatedValue();
            invalidate();
        });
        setVisibility(INVISIBLE);
    }

    /** Shows the indicator at (x, y) and shrinks it into place. */
    public void l(float x, float y) {
        this.x = x;
        this.y = y;
        setVisibility(VISIBLE);
        shrink.start();
    }

    /** Focus done: hides the indicator. */
    public void g() {
        shrink.cancel();
        setVisibility(INVISIBLE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = half * scale;
        canvas.drawRect(x - r, y - r, x + r, y + r, paint);
    }
}
