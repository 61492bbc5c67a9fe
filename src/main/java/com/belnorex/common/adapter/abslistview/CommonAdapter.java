package com.belnorex.common.adapter.abslistview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belnorex.common.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter over one row layout. Rows are kept in the adapter's own list: updateRes and
 * addRes copy what they are given, so callers may clear or reuse their lists afterwards.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected int layoutId;
    protected List<T> mDatas = new ArrayList<T>();

    public CommonAdapter(Context context, int layoutId) {
        this.mContext = context;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, layoutId, position);
        convert(holder, getItem(position));
        return holder.getConvertView();
    }

    public abstract void convert(ViewHolder holder, T t);

    /**
     * Replaces all rows with a copy of datas.
     */
    public void updateRes(List<T> datas) {
        mDatas = new ArrayList<T>(datas);
        notifyDataSetChanged();
    }

    /**
     * Appends a copy of datas below the current rows.
     */
    public void addRes(List<T> datas) {
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }
}
