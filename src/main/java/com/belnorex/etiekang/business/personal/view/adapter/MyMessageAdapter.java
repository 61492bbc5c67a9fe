package com.belnorex.etiekang.business.personal.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belnorex.common.adapter.ViewHolder;
import com.belnorex.common.utils.ImageLoader;
import com.belnorex.etiekang.R;
import com.belnorex.etiekang.business.personal.model.MyMessageAfterBean;

import java.util.List;

/**
 * ListView adapter of item_message rows, with the same rules as MessageAdapter. It shows the
 * caller's list itself, so the caller changes that list in place and then calls
 * notifyDataSetChanged. Clicks are left to the ListView's item click listener.
 */
public class MyMessageAdapter extends BaseAdapter {

    private Context mContext;
    private List<MyMessageAfterBean> mDataList;

    public MyMessageAdapter(Context context, List<MyMessageAfterBean> dataList) {
        this.mContext = context;
        this.mDataList = dataList;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public MyMessageAfterBean getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, R.layout.item_message, position);
        MyMessageAfterBean model = getItem(position);
        SimpleDraweeView sdvMessage = holder.getView(R.id.sdv_message);
        ImageLoader.getInstance().loadImage(sdvMessage, model.getImgUrl());
        holder.setText(R.id.tv_message_title, model.getT());
        holder.setText(R.id.tv_message_content, model.getDescription());
        // The unread marker and the "more" label use INVISIBLE so that rows stay aligned.
        holder.getView(R.id.iv_message_new).setVisibility(
                model.getS() == MessageAdapter.MESSAGE_STATE_UNREAD ? View.VISIBLE : View.INVISIBLE);
        holder.getView(R.id.tv_message_more).setVisibility(
                TextUtils.isEmpty(model.getActionUrl()) ? View.INVISIBLE : View.VISIBLE);
        return holder.getConvertView();
    }
}
