/*
 * Shows a list of MyMessageAfterBean messages in a RecyclerView: each row is inflated from
 * item_message, its views are bound by ButterKnife in ViewHolder, and onBindViewHolder fills them
 * from the model at that position. The value of getS() decides whether the new-message marker
 * shows and whether a row click reaches the OnItemClickListener, which the caller supplies through
 * setOnItemClickListener after construction.
 */
package com.belnorex.etiekang.business.personal.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belnorex.common.utils.ImageLoader;
import com.belnorex.etiekang.R;
import com.belnorex.etiekang.business.personal.model.MyMessageAfterBean;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {

    /**
     * This is the caller's list itself, not a copy; getItemCount reads its size on each call, so a
     * change to the list only shows after a RecyclerView notify call.
     */
    private List<MyMessageAfterBean> mDataList;

    public static final int MESSAGE_STATE_READ=1;
    public static final int MESSAGE_STATE_UNREAD=2;
    //当无此需求的状态可以捕获点击事件并回调此方法
    public interface OnItemClickListener {
        public void onItemClick(int position);
    }
    private OnItemClickListener mListener;

    private Context mContext;

    public MessageAdapter(List<MyMessageAfterBean> mDataList, Context mContext) {
        this.mDataList = mDataList;
        this.mContext = mContext;
    }
    public void setOnItemClickListener(OnItemClickListener mListener){
        this.mListener=mListener;
    }
    @Override
    public MessageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final MyMessageAfterBean model = mDataList.get(position);
        ImageLoader.getInstance().loadImage(holder.sdvMessage,model.getImgUrl());
        holder.tvMessageTitle.setText(model.getT());
        holder.tvMessageContent.setText(model.getDescription());
        // Only getS() equal to 2 shows the marker; 1 or any other value hides it, and INVISIBLE
        // keeps the marker's space so the row layout does not shift.
        if(model.getS()==MESSAGE_STATE_UNREAD){
            holder.ivMessageNew.setVisibility(View.VISIBLE);
        }else{
            holder.ivMessageNew.setVisibility(View.INVISIBLE);
        }
        // isEmpty is true for null as well as for an empty string, so a missing action URL also
        // hides the 'more' label.
        if(TextUtils.isEmpty(model.getActionUrl())){
            holder.tvMessageMore.setVisibility(View.INVISIBLE);
        }else{
            holder.tvMessageMore.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks on read rows, or clicks when no listener is set, do nothing; the position
                // passed on is the one captured when the row was bound.
                if(model.getS()==MESSAGE_STATE_UNREAD&&mListener!=null){
                    mListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.sdv_message)
        SimpleDraweeView sdvMessage;
        @Bind(R.id.iv_message_new)
        ImageView ivMessageNew;
        @Bind(R.id.tv_message_title)
        TextView tvMessageTitle;
        @Bind(R.id.tv_message_content)
        TextView tvMessageContent;
        @Bind(R.id.tv_message_more)
        TextView tvMessageMore;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
