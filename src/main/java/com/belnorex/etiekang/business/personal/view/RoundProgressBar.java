package com.belnorex.etiekang.business.personal.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring showing progress out of max: a full background circle, an arc from the top clockwise for
 * the progress, and the progress number in the middle; arc and number are white, to read on the pink
 * header. startCountDownTime grows the arc and the number from 0 to the given progress in about a second.
 */
public class RoundProgressBar extends View {

    private static final long ANIM_DURATION = 1000;

    public interface OnProgressFinishListener {
        void progressFinished();
    }

    private Paint mRingPaint;
    private Paint mProgressPaint;
    private Paint mTextPaint;
    private final RectF mOval = new RectF();
    /**
     * Radius of the ring's centre line, in pixels.
     */
    private int mRadius;
    private float mRingWidth;
    private int mProgress;
    private int mMax = 100;
    private ValueAnimator mAnimator;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mRingWidth = 8 * density;
        mRadius = (int) (60 * density);
        mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(mRingWidth);
        mRingPaint.setColor(Color.parseColor("#E0557A"));
        mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(mRingWidth);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(Color.WHITE);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(Color.WHITE);
    }

    public void setmRadius(int radius) {
        mRadius = radius;
        requestLayout();
        invalidate();
    }

    /**
     * Animates the ring from 0 to progress out of max, then calls listener.progressFinished().
     * A new call replaces a running animation; the replaced one reports nothing.
     */
    public void startCountDownTime(final OnProgressFinishListener listener, int progress, int max) {
        mMax = max;
        if (mAnimator != null) {
            mAnimator.removeAllListeners();
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(0, progress);
        mAnimator.setDuration(ANIM_DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (Integer) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.progressFinished();
                }
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wrapped size fits the ring with its stroke.
        int size = (int) (2 * mRadius + mRingWidth) + 1;
        setMeasuredDimension(resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawCircle(cx, cy, mRadius, mRingPaint);
        mOval.set(cx - mRadius, cy - mRadius, cx + mRadius, cy + mRadius);
        canvas.drawArc(mOval, -90, 360f * mProgress / mMax, false, mProgressPaint);
        mTextPaint.setTextSize(mRadius / 2f);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        canvas.drawText(String.valueOf(mProgress), cx, cy - (fm.ascent + fm.descent) / 2f, mTextPaint);
    }
}
