/*
 * Shows a list of strings as ranked rows in a RecyclerView, with an optional header view at
 * adapter position 0. When a header is set, getItemViewType, getItemCount and onBindViewHolder all
 * shift by one, so the data index is position minus one. onCreateViewHolder wraps the header view
 * itself for the header type and inflates item_beautyrank for all other rows. The list passed to
 * the constructor is kept and changed in place by addRes and upDateRes, so the caller's list sees
 * every change.
 */
package com.belnorex.etiekang.business.beautyrank.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belnorex.etiekang.R;

import java.util.List;

/**
 * @package com.belnorex.etiekang.business.beautyrank.view.adapter
 * @fileName BeautyRankAdapter1
 */

public class BeautyRankAdapter1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_NORMAL = 2;
    private List<String> mDatas;
    private View mHeaderView;

    public BeautyRankAdapter1(Context context, List<String> datas) {
        this.mDatas = datas;
    }

    /**
     * Appends to the stored list, which is the caller's own list, then refreshes every row.
     */
    public void addRes(List<String> data) {
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Clears and refills the same list object rather than replacing the reference, so the caller's
     * original list ends up holding the new entries.
     */
    public void upDateRes(List<String> data) {
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    /**
     * Announces an insert at position 0; from then on the header is position 0 and every data row
     * moves down by one.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ListHolder holder;
        // A header holder reuses the single mHeaderView instance instead of inflating a layout.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            holder = new ListHolder(mHeaderView);
            return holder;
        }
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_beautyrank, parent, false);
        holder = new ListHolder(layout);
        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_NORMAL) {
            if (holder instanceof ListHolder) {
                // With a header, position 3 maps to row 2 and shows rank "3". Without one,
                // position 3 is row 3 and shows "4".
                int row = mHeaderView == null ? position : position - 1;
                ((ListHolder) holder).tv_selfrank_name_item.setText(mDatas.get(row));
                ((ListHolder)holder).tv_rank_num.setText(""+(row + 1));
                return;
            }
            return;
        } else if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // Delegates to the superclass, which ignores payloads and calls the two-argument
        // onBindViewHolder.
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null) return TYPE_NORMAL;
        if (position == 0) return TYPE_HEADER;
        return TYPE_NORMAL;
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        // The extra one counts the header row, so five strings plus a header give six rows.
        return mHeaderView == null ? mDatas.size() : mDatas.size() + 1;
    }

    class ListHolder extends RecyclerView.ViewHolder {
        TextView tv_selfrank_name_item;
        TextView tv_rank_num;
        TextView tv_selfrank_rank_item;
        SimpleDraweeView civ_selfrank_img_item;
        ImageView iv_selfrank_crown_item;
        TextView tv_selfrank_num_item;
        ImageView iv_selfrank_arrow_item;
        public ListHolder(View itemView) {
            super(itemView);
            // The header view is wrapped as is, so its holder's fields stay null; only the
            // TYPE_NORMAL bind path reads them.
            if (itemView == mHeaderView) {
                return;
            }
            tv_selfrank_name_item = itemView.findViewById(R.id.tv_selfrank_name_item);
            tv_rank_num = itemView.findViewById(R.id.tv_rank_num);
            tv_selfrank_rank_item = itemView.findViewById(R.id.tv_selfrank_rank_item);
            civ_selfrank_img_item = itemView.findViewById(R.id.civ_selfrank_img_item);
            iv_selfrank_crown_item = itemView.findViewById(R.id.iv_selfrank_crown_item);
            tv_selfrank_num_item = itemView.findViewById(R.id.tv_selfrank_num_item);
            iv_selfrank_arrow_item = itemView.findViewById(R.id.iv_selfrank_arrow_item);
        }
    }
}
