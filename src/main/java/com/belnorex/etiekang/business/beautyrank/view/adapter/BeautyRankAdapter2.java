/*
 * Backs a leaderboard list with UserInfo entries and recycles row views through a ViewHolder
 * stored in each view's tag. getView either inflates item_beautyrank and binds a new holder with
 * Butter Knife, or reuses the holder from convertView. It then writes the 1-based rank, a crown
 * image chosen by rank band, the nickname, the score and the avatar.
 */
package com.belnorex.etiekang.business.beautyrank.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belnorex.common.utils.ImageLoader;
import com.belnorex.etiekang.R;
import com.belnorex.etiekang.business.beautyrank.models.RankUserAfterBean;

import java.util.List;

/**
 * @package com.belnorex.etiekang.business.beautyrank.view.adapter
 * @fileName BeautyRankAdapter2
 */

public class BeautyRankAdapter2 extends BaseAdapter {

    private Context mContext;
    private List<RankUserAfterBean.UserInfo> mDataList;

    /**
     * The list is stored by reference, not copied; getCount, getItem and getView all read it
     * directly.
     */
    public BeautyRankAdapter2(Context context, List<RankUserAfterBean.UserInfo> dataList) {
        mContext = context;
        mDataList = dataList;
    }

    @Override
    public int getCount() {
        return this.mDataList.size();
    }

    @Override
    public RankUserAfterBean.UserInfo getItem(int position) {
        return mDataList.get(position);
    }

    /**
     * Item ids are just positions, so an id follows the slot, not the user, when the data changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its holder in the tag, set when the row was first
        // inflated below, so the view lookups are skipped.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_beautyrank, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        RankUserAfterBean.UserInfo model = mDataList.get(position);
        holder.tvRankNum.setText("" + (position + 1));
        holder.tvSelfrankRankItem.setText("第" + (position + 1) + "名");
        // Crown bands: position 0 gets crown1, positions 1 to 3 get crown2, positions 4 to 9 get
        // crown3, and position 10 onward gets none. For example, position 5 shows "6", "第6名" and
        // crown3.
        if (position == 0) {
            holder.ivSelfrankCrownItem.setImageResource(R.drawable.crown1);
            holder.ivSelfrankCrownItem.setVisibility(View.VISIBLE);
        } else if (position > 0 && position < 4) {
            holder.ivSelfrankCrownItem.setImageResource(R.drawable.crown2);
            holder.ivSelfrankCrownItem.setVisibility(View.VISIBLE);
        } else if (position > 3 && position < 10) {
            holder.ivSelfrankCrownItem.setImageResource(R.drawable.crown3);
            holder.ivSelfrankCrownItem.setVisibility(View.VISIBLE);
        } else {
            // Hiding the crown here is needed because a recycled row from a crowned position would
            // otherwise keep its image visible.
            holder.ivSelfrankCrownItem.setVisibility(View.GONE);
        }
        holder.tvSelfrankNameItem.setText(model.getNick());
        holder.tvSelfrankNumItem.setText("" + model.getScore());
        // The avatar is requested on every bind, recycled rows included.
        ImageLoader.getInstance().loadImage(holder.civSelfrankImgItem, model.getHead());
        return convertView;
    }

    /**
     * Static, so holders keep no reference to the adapter. The fields are package-visible so the
     * binder class in this package can assign them.
     */
    static class ViewHolder {

        @Bind(R.id.tv_rank_num)
        TextView tvRankNum;

        @Bind(R.id.tv_selfrank_name_item)
        TextView tvSelfrankNameItem;

        @Bind(R.id.tv_selfrank_rank_item)
        TextView tvSelfrankRankItem;

        @Bind(R.id.civ_selfrank_img_item)
        SimpleDraweeView civSelfrankImgItem;

        @Bind(R.id.iv_selfrank_crown_item)
        ImageView ivSelfrankCrownItem;

        @Bind(R.id.tv_selfrank_num_item)
        TextView tvSelfrankNumItem;

        @Bind(R.id.iv_selfrank_arrow_item)
        ImageView ivSelfrankArrowItem;

        @Bind(R.id.rl_selfrank_img_item)
        RelativeLayout rlSelfrankImgItem;

        @Bind(R.id.rl_selfrank_text_item)
        RelativeLayout rlSelfrankTextItem;

        @Bind(R.id.rl_selfrank_item)
        RelativeLayout rlSelfrankItem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
