/*
 * Binds each leaderboard entry to a list row. getView writes the 1-based rank and its ordinal
 * label, then gives the top three rows their own score color and crown image. It then hands the
 * holder to convert, which fills in nickname, score and avatar from the item at that position.
 */
package com.belnorex.etiekang.business.beautyrank.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belnorex.common.adapter.ViewHolder;
import com.belnorex.common.adapter.abslistview.CommonAdapter;
import com.belnorex.common.utils.ImageLoader;
import com.belnorex.etiekang.R;
import com.belnorex.etiekang.business.beautyrank.models.RankUserAfterBean;

/**
 * @package com.belnorex.etiekang.business.beautyrank.view.adapter
 * @fileName BeautyRankAdapter
 * @description 排行榜Adapter
 */

public class BeautyRankAdapter extends CommonAdapter<RankUserAfterBean.UserInfo> {

    private View mHeaderView;
    public int layoutId;
    private Context context;

    /**
     * Keeps its own copies of context and layoutId because getView resolves colors through context
     * and passes layoutId to ViewHolder.get itself.
     */
    public BeautyRankAdapter(Context context, int layoutId) {
        super(context, layoutId);
        this.layoutId = layoutId;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        super.getView(position, convertView, parent);
        ViewHolder holder = ViewHolder.get(this.mContext, convertView, parent, layoutId, position);
        // Rank is position plus one, so position 0 shows "1" and "第1名", and position 4 shows "5"
        // and "第5名".
        holder.setText(R.id.tv_rank_num, "" + (position + 1));
        holder.setText(R.id.tv_selfrank_rank_item, "第" + (position + 1) + "名");

        // Only positions 0 to 2 get a crown, and 0 alone uses deeporange for the score. The else
        // branch still assigns the color and hides the crown, so every position sets both values
        // whatever the row showed before.
        if (position == 0) {
            holder.setTextColor(R.id.tv_selfrank_num_item, context.getResources().getColor(R.color.deeporange));
            holder.setImageResource(R.id.iv_selfrank_crown_item, R.drawable.crown1);
            holder.setVisible(R.id.iv_selfrank_crown_item, true);
        } else if (position == 1) {
            holder.setTextColor(R.id.tv_selfrank_num_item, context.getResources().getColor(R.color.textred));
            holder.setImageResource(R.id.iv_selfrank_crown_item, R.drawable.crown2);
            holder.setVisible(R.id.iv_selfrank_crown_item, true);
        } else if (position == 2) {
            holder.setTextColor(R.id.tv_selfrank_num_item, context.getResources().getColor(R.color.textred));
            holder.setImageResource(R.id.iv_selfrank_crown_item, R.drawable.crown3);
            holder.setVisible(R.id.iv_selfrank_crown_item, true);
        } else {
            holder.setTextColor(R.id.tv_selfrank_num_item, context.getResources().getColor(R.color.textred));
            holder.setVisible(R.id.iv_selfrank_crown_item, false);
        }
        // convert runs after the rank styling, so it writes the score text into the same view
        // whose color was just chosen.
        convert(holder, getItem(position));
        return holder.getConvertView();
    }

    @Override
    public void convert(ViewHolder holder, RankUserAfterBean.UserInfo userInfo) {
        // The score becomes text by concatenation with an empty string, and the avatar is loaded
        // from the head value through the shared ImageLoader instance.
        holder.setText(R.id.tv_selfrank_name_item, userInfo.getNick());
        holder.setText(R.id.tv_selfrank_num_item, "" + userInfo.getScore());
        SimpleDraweeView civ_selfrank_img = holder.getView(R.id.civ_selfrank_img_item);
        ImageLoader.getInstance().loadImage(civ_selfrank_img, userInfo.getHead());
    }
}
