package com.belnorex.etiekang.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of strings. The selected item is drawn large in the middle, its neighbours
 * smaller and fainter above and below. Dragging scrolls the wheel; releasing snaps to the item
 * nearest the middle and reports it through {@link onSelectListener#onSelect(String)}.
 */
public class PickerView extends View {

    /**
     * Items shown on each side of the selected one.
     */
    private static final int SIDE_COUNT = 2;

    public interface onSelectListener {
        void onSelect(String text);
    }

    private List<String> mDataList = new ArrayList<String>();
    private int mCurrentSelected;
    private Paint mPaint;
    private float mMaxTextSize;
    private float mMinTextSize;
    /**
     * Distance between the centres of two neighbouring items.
     */
    private float mItemSpace;
    private int mViewWidth;
    private int mViewHeight;
    private float mLastDownY;
    /**
     * How far the wheel is dragged away from the selected item's resting place, always within
     * half an item space once the selection has been moved along.
     */
    private float mMoveLen = 0;
    private onSelectListener mSelectListener;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(Color.parseColor("#333333"));
    }

    public void setOnSelectListener(onSelectListener listener) {
        mSelectListener = listener;
    }

    public void setData(List<String> datas) {
        mDataList = datas;
        mCurrentSelected = 0;
        mMoveLen = 0;
        invalidate();
    }

    /**
     * Shows the item at this index in the middle without reporting it to the listener.
     */
    public void setSelected(int selected) {
        mCurrentSelected = selected;
        mMoveLen = 0;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewWidth = w;
        mViewHeight = h;
        mItemSpace = h / (SIDE_COUNT * 2 + 1f);
        mMaxTextSize = mItemSpace * 0.6f;
        mMinTextSize = mMaxTextSize / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mItemSpace <= 0) {
            return;
        }
        for (int i = -SIDE_COUNT - 1; i <= SIDE_COUNT + 1; i++) {
            int index = mCurrentSelected + i;
            if (index < 0 || index >= mDataList.size()) {
                continue;
            }
            drawItem(canvas, mDataList.get(index), i * mItemSpace + mMoveLen);
        }
    }

    /**
     * Draws one item at offset from the middle; size and opacity shrink with the distance.
     */
    private void drawItem(Canvas canvas, String text, float offset) {
        float scale = 1 - Math.abs(offset) / (mViewHeight / 2f);
        if (scale <= 0) {
            return;
        }
        mPaint.setTextSize(mMinTextSize + (mMaxTextSize - mMinTextSize) * scale * scale);
        mPaint.setAlpha((int) (255 * (0.2f + 0.8f * scale * scale)));
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float baseline = mViewHeight / 2f + offset - (fm.descent + fm.ascent) / 2f;
        canvas.drawText(text, mViewWidth / 2f, baseline, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                mMoveLen += event.getY() - mLastDownY;
                mLastDownY = event.getY();
                moveSelection();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The selection already follows the item nearest the middle, so snapping only
                // drops the remaining offset.
                mMoveLen = 0;
                invalidate();
                if (mSelectListener != null && mCurrentSelected >= 0 && mCurrentSelected < mDataList.size()) {
                    mSelectListener.onSelect(mDataList.get(mCurrentSelected));
                }
                break;
        }
        return true;
    }

    /**
     * Moves the selection by whole items while the drag is more than half an item away from it.
     * Dragging down brings earlier items to the middle; the wheel stops at both ends.
     */
    private void moveSelection() {
        if (mItemSpace <= 0) {
            return;
        }
        float half = mItemSpace / 2;
        while (mMoveLen > half && mCurrentSelected > 0) {
            mCurrentSelected--;
            mMoveLen -= mItemSpace;
        }
        while (mMoveLen < -half && mCurrentSelected < mDataList.size() - 1) {
            mCurrentSelected++;
            mMoveLen += mItemSpace;
        }
        mMoveLen = Math.max(-half, Math.min(half, mMoveLen));
    }
}
