// Stand-in for the guo.duoduo radar/ripple widget library: RippleView, a filled round icon that
// sends out expanding, fading rings while its ripple animation runs.
package com.guo.duoduo.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class RippleView extends View {

    private static final long FRAME_MS = 16;
    private static final long PERIOD_MS = 1500;
    private static final int RINGS = 3;
    private static final int COLOR = Color.rgb(255, 128, 150);

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean rippling;
    private long startTime;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            invalidate();
            postDelayed(this, FRAME_MS);
        }
    };

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        fillPaint.setColor(COLOR);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(3f);
        ringPaint.setColor(COLOR);
    }

    public void startRippleAnimation() {
        if (rippling) {
            return;
        }
        rippling = true;
        startTime = SystemClock.uptimeMillis();
        post(frame);
    }

    public void stopRippleAnimation() {
        rippling = false;
        removeCallbacks(frame);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float outer = Math.min(cx, cy) - ringPaint.getStrokeWidth();
        float core = outer / 2f;
        if (core <= 0) {
            return;
        }
        if (rippling) {
            long elapsed = SystemClock.uptimeMillis() - startTime;
            for (int i = 0; i < RINGS; i++) {
                float phase = ((elapsed + i * PERIOD_MS / RINGS) % PERIOD_MS) / (float) PERIOD_MS;
                ringPaint.setAlpha((int) (255 * (1f - phase)));
                canvas.drawCircle(cx, cy, core + (outer - core) * phase, ringPaint);
            }
        }
        canvas.drawCircle(cx, cy, core, fillPaint);
    }
}
