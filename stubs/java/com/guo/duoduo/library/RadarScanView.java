// Stand-in for the guo.duoduo radar/ripple widget library: RadarScanView, a radar face of three
// concentric circles with a sweep line that turns while scanning.
package com.guo.duoduo.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class RadarScanView extends View {

    private static final long FRAME_MS = 16;
    private static final int DEGREES_PER_FRAME = 4;

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint sweepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Written from any thread by stopScan; the frame loop on the UI thread reads it. */
    private volatile boolean scanning;
    private int angle;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (scanning) {
                angle = (angle + DEGREES_PER_FRAME) % 360;
                postDelayed(this, FRAME_MS);
            }
            invalidate();
        }
    };

    public RadarScanView(Context context) {
        this(context, null);
    }

    public RadarScanView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadarScanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(2f);
        circlePaint.setColor(Color.argb(120, 255, 111, 145));
        sweepPaint.setStrokeWidth(4f);
        sweepPaint.setColor(Color.argb(220, 255, 111, 145));
    }

    /** Starts turning the sweep line. Call on the UI thread. */
    public void startScan() {
        scanning = true;
        removeCallbacks(frame);
        post(frame);
    }

    /**
     * Stops the sweep. Safe from any thread: it only clears the flag, and the next frame, which
     * runs on the UI thread, ends the loop and redraws without the line.
     */
    public void stopScan() {
        scanning = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - circlePaint.getStrokeWidth();
        if (radius <= 0) {
            return;
        }
        for (int i = 1; i <= 3; i++) {
            canvas.drawCircle(cx, cy, radius * i / 3f, circlePaint);
        }
        if (scanning) {
            double rad = Math.toRadians(angle);
            canvas.drawLine(cx, cy, cx + (float) (radius * Math.cos(rad)),
                    cy + (float) (radius * Math.sin(rad)), sweepPaint);
        }
    }
}
