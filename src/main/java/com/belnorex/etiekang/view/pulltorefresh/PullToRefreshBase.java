package com.belnorex.etiekang.view.pulltorefresh;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Vertical layout of a header, the refreshable view and a footer. Pulling down while the view
 * is at its top opens the header; releasing it past its full height starts a refresh
 * (onPullDownToRefresh) until onPullDownRefreshComplete. With pull-load enabled, pulling up at
 * the bottom starts loading (onPullUpToRefresh, footer shown) until onPullUpRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final String TEXT_PULL = "下拉刷新";
    private static final String TEXT_RELEASE = "松开刷新";
    private static final String TEXT_REFRESHING = "正在刷新...";
    private static final String TEXT_LOADING = "正在加载...";

    private T mRefreshableView;
    private LinearLayout mHeader;
    private TextView mHeaderText;
    private TextView mLastUpdatedText;
    private TextView mFooter;
    /**
     * Full height of the header, also the pull needed to start a refresh.
     */
    private int mHeaderHeight;
    private int mTouchSlop;
    private float mDownY;
    /**
     * 1 while a pull down is being dragged, -1 for a pull up, 0 otherwise.
     */
    private int mDragging;
    private boolean mPullLoadEnabled;
    private boolean mPullRefreshing;
    private boolean mPullLoading;
    private OnRefreshListener<T> mRefreshListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public PullToRefreshBase(Context context) {
        super(context);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = (int) (60 * getResources().getDisplayMetrics().density);

        mHeader = new LinearLayout(context);
        mHeader.setOrientation(VERTICAL);
        mHeader.setGravity(Gravity.CENTER);
        mHeaderText = new TextView(context);
        mHeaderText.setText(TEXT_PULL);
        mHeaderText.setTextColor(Color.GRAY);
        mLastUpdatedText = new TextView(context);
        mLastUpdatedText.setTextColor(Color.GRAY);
        mLastUpdatedText.setTextSize(12);
        mHeader.addView(mHeaderText);
        mHeader.addView(mLastUpdatedText);
        addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, 0));

        mRefreshableView = createRefreshableView(context);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        mFooter = new TextView(context);
        mFooter.setText(TEXT_LOADING);
        mFooter.setTextColor(Color.GRAY);
        mFooter.setGravity(Gravity.CENTER);
        mFooter.setVisibility(GONE);
        addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight));
    }

    protected abstract T createRefreshableView(Context context);

    /**
     * True when the refreshable view shows its very top.
     */
    protected abstract boolean isReadyForPullDown();

    /**
     * True when the refreshable view shows its very bottom.
     */
    protected abstract boolean isReadyForPullUp();

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setPullLoadEnabled(boolean pullLoadEnabled) {
        mPullLoadEnabled = pullLoadEnabled;
    }

    public void setOnRefreshListener(OnRefreshListener<T> refreshListener) {
        mRefreshListener = refreshListener;
    }

    public void setLastUpdatedLabel(CharSequence label) {
        mLastUpdatedText.setText(label);
    }

    /**
     * Starts a pull-down refresh after delayMillis, posted to the main thread: the header shows
     * as refreshing and the listener set by then gets onPullDownToRefresh. The header opens at
     * once either way; smoothScroll is accepted for callers and changes nothing.
     */
    public void doPullRefreshing(boolean smoothScroll, long delayMillis) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startRefreshing();
            }
        }, delayMillis);
    }

    public void onPullDownRefreshComplete() {
        mPullRefreshing = false;
        mHeaderText.setText(TEXT_PULL);
        setHeaderHeight(0);
    }

    public void onPullUpRefreshComplete() {
        mPullLoading = false;
        mFooter.setVisibility(GONE);
    }

    private void startRefreshing() {
        if (mPullRefreshing) {
            return;
        }
        mPullRefreshing = true;
        mHeaderText.setText(TEXT_REFRESHING);
        setHeaderHeight(mHeaderHeight);
        if (mRefreshListener != null) {
            mRefreshListener.onPullDownToRefresh(this);
        }
    }

    /**
     * Starts loading more, once until onPullUpRefreshComplete; ignored while pull-load is
     * disabled or a refresh runs.
     */
    protected void startLoading() {
        if (!mPullLoadEnabled || mPullLoading || mPullRefreshing) {
            return;
        }
        mPullLoading = true;
        mFooter.setVisibility(VISIBLE);
        if (mRefreshListener != null) {
            mRefreshListener.onPullUpToRefresh(this);
        }
    }

    private void setHeaderHeight(int height) {
        mHeader.getLayoutParams().height = height;
        mHeader.requestLayout();
    }

    /**
     * Decides from the move so far whether this layout takes over the gesture.
     */
    private void checkDragging(float y) {
        if (mDragging != 0 || mPullRefreshing || mPullLoading) {
            return;
        }
        float dy = y - mDownY;
        if (dy > mTouchSlop && isReadyForPullDown()) {
            mDragging = 1;
        } else if (dy < -mTouchSlop && mPullLoadEnabled && isReadyForPullUp()) {
            mDragging = -1;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                checkDragging(ev.getY());
                break;
        }
        return mDragging != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                checkDragging(ev.getY());
                if (mDragging == 1) {
                    // The header follows half the finger's travel.
                    int height = (int) Math.max(0, (ev.getY() - mDownY) / 2);
                    mHeaderText.setText(height >= mHeaderHeight ? TEXT_RELEASE : TEXT_PULL);
                    setHeaderHeight(height);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragging == 1) {
                    if (mHeader.getLayoutParams().height >= mHeaderHeight) {
                        startRefreshing();
                    } else {
                        onPullDownRefreshComplete();
                    }
                } else if (mDragging == -1) {
                    startLoading();
                }
                mDragging = 0;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (mDragging == 1) {
                    onPullDownRefreshComplete();
                }
                mDragging = 0;
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
