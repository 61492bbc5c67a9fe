package com.belnorex.etiekang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView for use inside a ScrollView: it measures itself at the full height of all its rows,
 * so it never scrolls on its own and the outer ScrollView scrolls the whole page.
 */
public class GridViewForSrcollView extends GridView {

    public GridViewForSrcollView(Context context) {
        super(context);
    }

    public GridViewForSrcollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewForSrcollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with the largest size a MeasureSpec can carry: GridView then adds up all rows.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
