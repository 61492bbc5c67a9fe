/*
 * Adapts the pull-to-refresh layout to a ListView. It builds the list and registers itself as the
 * list's scroll listener, and it answers the base layout's top and bottom checks from the list's
 * laid-out child views. The bottom check is reused when a scroll comes to rest, so loading more
 * can start without any pull gesture; startLoading still applies its own guards.
 */
package com.belnorex.etiekang.view.pulltorefresh;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ListView;

/**
 * Pull-to-refresh around a ListView. Besides the pull-up gesture, a scroll that comes to rest
 * with the last row fully shown also starts loading more (when pull-load is enabled).
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> implements AbsListView.OnScrollListener {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    @Override
    protected ListView createRefreshableView(Context context) {
        ListView listView = new ListView(context);
        // Registering this object routes the list's scroll-state changes to onScrollStateChanged
        // below.
        listView.setOnScrollListener(this);
        return listView;
    }

    @Override
    protected boolean isReadyForPullDown() {
        ListView listView = getRefreshableView();
        // With no rows laid out, whether the list is empty or not yet measured, the list counts as
        // at its top and a pull down is allowed.
        if (listView.getChildCount() == 0) {
            return true;
        }
        // The first child must be adapter position 0 and not scrolled above the top padding. With
        // padding 8, a child top of 8 is ready and a child top of 3 is not.
        return listView.getFirstVisiblePosition() == 0
                && listView.getChildAt(0).getTop() >= listView.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullUp() {
        ListView listView = getRefreshableView();
        Adapter adapter = listView.getAdapter();
        // With no adapter, no items or no laid-out rows there is nothing to load after, so a pull
        // up is refused.
        if (adapter == null || adapter.getCount() == 0 || listView.getChildCount() == 0) {
            return false;
        }
        View last = listView.getChildAt(listView.getChildCount() - 1);
        // Ready only when the last laid-out child is the adapter's last item and its bottom sits
        // within the bottom padding, meaning that row is fully shown.
        return listView.getLastVisiblePosition() == adapter.getCount() - 1
                && last.getBottom() <= listView.getHeight() - listView.getPaddingBottom();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Runs each time scrolling comes to rest. startLoading ignores it while pull-load is off,
        // a load is running or a refresh is running.
        if (scrollState == SCROLL_STATE_IDLE && isReadyForPullUp()) {
            startLoading();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
