/*
 * Shows tips in rows inflated from item_tip with a view-holder cache, and lets a user praise a tip
 * from its row. addRes appends to the caller's list and upDateRes replaces its contents, each then
 * calling notifyDataSetChanged. getView binds text, image and favor icon and attaches a new
 * FavorOnClickListener. It also tags the favor layout with the row position. A click reads that
 * position back and, for a tip not yet praised, calls Praise, which updates the row views and the
 * Tip once the server accepts.
 */
package com.belnorex.etiekang.business.tips.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.belnorex.common.Net.RxHelper;
import com.belnorex.common.Net.RxRetrofitCache;
import com.belnorex.common.Net.RxSubscribe;
import com.belnorex.common.utils.ImageLoader;
import com.belnorex.etiekang.R;
import com.belnorex.etiekang.base.network.Api;
import com.belnorex.etiekang.business.tips.models.SkinTipsAfterBean;
import com.belnorex.etiekang.business.tips.models.SkinTipsPraiseBeforeBean;

import java.util.List;

import rx.Observable;

public class TipAdaper1 extends BaseAdapter {
    /**
     * Stored as passed, not copied, so addRes and upDateRes change the caller's list too.
     */
    private List<SkinTipsAfterBean.Tip> list_tips;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Written on every bind and on praise success, so it reflects only the last row bound or
     * praised, not any particular tip.
     */
    public boolean isCheck;

    public TipAdaper1(Context context, List<SkinTipsAfterBean.Tip> list_tips) {

        this.context = context;
        this.list_tips = list_tips;
        inflater = LayoutInflater.from(context);
    }

    public void addRes(List<SkinTipsAfterBean.Tip> data1) {
        list_tips.addAll(data1);

        notifyDataSetChanged();
    }

    public void upDateRes(List<SkinTipsAfterBean.Tip> data1) {
        list_tips.clear();
        list_tips.addAll(data1);
        notifyDataSetChanged();
        System.out.println("999" + data1.size());
        Log.e("99999", "" + data1.size());
    }

    @Override
    public int getCount() {
        // A null list counts as empty here, but addRes, upDateRes and getView would then throw
        // NullPointerException.
        return list_tips == null ? 0 : list_tips.size();
    }

    @Override
    public SkinTipsAfterBean.Tip getItem(int position) {
        // Position must lie within the list, otherwise List.get throws IndexOutOfBoundsException.
        return list_tips.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so ids follow positions rather than tips.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // New rows are inflated once and their child views cached in a ViewHolder tag; recycled
        // rows reuse those cached views and are fully rebound below.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_tip, null);
            viewHolder.tv_itemtip_content = (TextView) convertView.findViewById(R.id.tv_itemtip_content);
            viewHolder.tv_itemtip_favor_num = (TextView) convertView.findViewById(R.id.tv_itemtip_favor_num);
            viewHolder.tv_itemtip_see_num = (TextView) convertView.findViewById(R.id.tv_itemtip_see_num);
            viewHolder.iv_itemtip_img = (SimpleDraweeView) convertView.findViewById(R.id.iv_itemtip_img);
            viewHolder.iv_itemtip_favor = (ImageView) convertView.findViewById(R.id.iv_itemtip_favor);
            viewHolder.rl_itemtip_favor = (RelativeLayout) convertView.findViewById(R.id.rl_itemtip_favor);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_itemtip_content.setText(list_tips.get(position).getT());
        viewHolder.tv_itemtip_favor_num.setText("" + list_tips.get(position).getPraiseNum());
        viewHolder.tv_itemtip_see_num.setText("" + list_tips.get(position).getClickNum());
        ImageLoader.getInstance().loadImage(viewHolder.iv_itemtip_img, list_tips.get(position).getImgUrl());
        if (list_tips.get(position).getIsPraise() == 1) {
            viewHolder.iv_itemtip_favor.setImageResource(R.drawable.favor);
            isCheck = true;
        } else {
            viewHolder.iv_itemtip_favor.setImageResource(R.drawable.unfavor);
            isCheck = false;
        }
        // Each bind replaces the listener, so a recycled row never keeps the previous tip's id or
        // views.
        viewHolder.rl_itemtip_favor.setOnClickListener(new FavorOnClickListener(viewHolder.tv_itemtip_favor_num, viewHolder.iv_itemtip_favor, viewHolder.rl_itemtip_favor, list_tips.get(position).getId()));

        // Reset on every bind so a recycled row's tag names its current position, which onClick
        // uses to find the tip.
        viewHolder.rl_itemtip_favor.setTag(position);
        return convertView;
    }


    /**
     * Caches the six child views so findViewById runs only when a row is inflated.
     */
    private class ViewHolder {
        private TextView tv_itemtip_content;
        private TextView tv_itemtip_see_num;
        private TextView tv_itemtip_favor_num;
        private ImageView iv_itemtip_favor;
        private SimpleDraweeView iv_itemtip_img;
        private RelativeLayout rl_itemtip_favor;

    }

    public class FavorOnClickListener implements View.OnClickListener {
        private ImageView favor;
        private TextView tv_favor_num;
        private RelativeLayout relativeLayout;
        private String id;

        public FavorOnClickListener(TextView tv_favor_num, ImageView favor, RelativeLayout relativeLayout, String id) {
            this.favor = favor;
            this.tv_favor_num = tv_favor_num;
            this.id = id;
            this.relativeLayout = relativeLayout;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rl_itemtip_favor:

                    // Reads this row's tip, found by the position stored in the clicked view's tag.
                    SkinTipsAfterBean.Tip tip = list_tips.get((int) v.getTag());
                    // Any isPraise other than 1 can be praised here, unlike TipAdaper, which
                    // requires exactly 2.
                    if (tip.getIsPraise() != 1) {
                        Praise(tip, favor, tv_favor_num);
                        // Clicks on this layout stop at once, before the response arrives, so a
                        // quick second tap sends nothing; the next bind's setOnClickListener makes
                        // it clickable again.
                        relativeLayout.setClickable(false);
                    }
                    break;
            }
        }
    }

    /**
     * On success the views, isCheck and the Tip's isPraise and praiseNum change, so a rebind keeps
     * the praised state.
     */
    private void Praise(final SkinTipsAfterBean.Tip tip, final ImageView favor, final TextView tv_favor_num) {
        // Sends the tip id as a Gson JSON tree through TipsPraise with handleResult applied,
        // loaded via RxRetrofitCache under the key Praise; the Activity cast needs an Activity
        // context.
        SkinTipsPraiseBeforeBean skinTipsPraiseBeforeBean = new SkinTipsPraiseBeforeBean(tip.getId());
        JsonElement j = new Gson().toJsonTree(skinTipsPraiseBeforeBean);
        Observable<Object> fromNetwrok = Api.getDefault().TipsPraise(j).compose(RxHelper.handleResult());
        RxRetrofitCache.load((Activity) context, "Praise", 36000, fromNetwrok, true).subscribe(new RxSubscribe<Object>(context, "正在请求数据") {
            @Override
            protected void _onNext(Object benefits) {
                favor.setImageResource(R.drawable.favor);
                // Parses the displayed count rather than praiseNum, so a shown "12" becomes "13";
                // non-numeric text throws NumberFormatException.
                tv_favor_num.setText("" + (Integer.valueOf(tv_favor_num.getText().toString()).intValue() + 1));
                isCheck = true;
                tip.setIsPraise(1);
                tip.setPraiseNum(tip.getPraiseNum() + 1);
                Log.d("Praise", "点赞");
            }

            @Override
            protected void _onError(String message) {
                // Failure only toasts and logs; the icon, count and Tip stay as they were.
                Toast.makeText(context, "服务器开小差了", Toast.LENGTH_LONG).show();
                Log.e("message", message + "");
            }

            @Override
            protected void _onCompleted() {

            }
        });
    }

}
