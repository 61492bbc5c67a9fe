/*
 * Binds tip items to list rows through the shared CommonAdapter and ViewHolder helpers and lets a
 * user praise a tip from its row. getView gets a holder and convert fills the text, image and
 * favor icon from the Tip. It also attaches a FavorOnClickListener to the favor layout and stores
 * the row position there. A click reads the position back, checks the Tip's isPraise and calls
 * Praise. On success Praise updates both the row views and the Tip, so a later rebind still shows
 * the praised state.
 */
package com.belnorex.etiekang.business.tips.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.belnorex.common.Net.RxHelper;
import com.belnorex.common.Net.RxRetrofitCache;
import com.belnorex.common.Net.RxSubscribe;
import com.belnorex.common.adapter.ViewHolder;
import com.belnorex.common.adapter.abslistview.CommonAdapter;
import com.belnorex.common.utils.ImageLoader;
import com.belnorex.etiekang.R;
import com.belnorex.etiekang.base.network.Api;
import com.belnorex.etiekang.business.tips.models.SkinTipsAfterBean;
import com.belnorex.etiekang.business.tips.models.SkinTipsPraiseBeforeBean;

import rx.Observable;

public class TipAdaper extends CommonAdapter<SkinTipsAfterBean.Tip> {
    private Context content;
    public int layoutId;

    public TipAdaper(Context context, int layoutId) {
        super(context, layoutId);
        this.layoutId = layoutId;
        this.content = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        super.getView(position, convertView, parent);
        // getView builds the row itself: this holder supplies the returned view, and convert fills
        // it with the item at position.
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, layoutId, position);
        convert(holder, getItem(position));
        // onClick casts the favor layout's v.getTag() to int, so the position must be stored on
        // it; it is reset on each bind so a recycled row points at its current item.
        holder.setTag(R.id.rl_itemtip_favor, position);
        return holder.getConvertView();
    }

    @Override
    public void convert(final ViewHolder holder, SkinTipsAfterBean.Tip tip) {
        holder.setText(R.id.tv_itemtip_content, tip.getT());
        holder.setText(R.id.tv_itemtip_favor_num, tip.getPraiseNum() + "");
        holder.setText(R.id.tv_itemtip_see_num, tip.getClickNum() + "");
        SimpleDraweeView itemtip_img = holder.getView(R.id.iv_itemtip_img);
        ImageLoader.getInstance().loadImage(itemtip_img, tip.getImgUrl());
        if (tip.getIsPraise() == 1) {
            holder.setImageResource(R.id.iv_itemtip_favor, R.drawable.favor);
        } else {
            holder.setImageResource(R.id.iv_itemtip_favor, R.drawable.unfavor);
        }

        final TextView tv_favor_num=holder.getView(R.id.tv_itemtip_favor_num);
        // A new listener per bind captures this row's holder, count view and tip id; the request
        // uses this captured id while the model update uses the tag position.
        holder.setOnClickListener(R.id.rl_itemtip_favor,new TipAdaper.FavorOnClickListener(holder,tv_favor_num,tip.getId()));

    }

    public class FavorOnClickListener implements View.OnClickListener {
        private ViewHolder holder;
        private TextView tv_favor_num;
        private String id;

        public FavorOnClickListener(ViewHolder holder, TextView tv_favor_num, String id) {
            this.holder = holder;
            this.tv_favor_num = tv_favor_num;
            this.id = id;
        }

        @Override
        public void onClick(View v) {
            // Unboxes the tag set in getView; a view without that tag would throw
            // NullPointerException here.
            int position = (int) v.getTag();
            switch (v.getId()) {
                case R.id.rl_itemtip_favor:
                    // only a tip that is not praised yet (2) can be praised
                    if (getItem(position).getIsPraise() == 2) {
                        Praise(id, holder, tv_favor_num,position);
                    }
                    break;
            }
        }
    }


    /**
     * Posts the tip id as a Gson JSON tree through TipsPraise, with handleResult applied, loaded
     * via RxRetrofitCache under the key Praise; on failure it only toasts and logs, so the tip
     * stays praisable.
     */
    private void Praise(String tipid, final ViewHolder holder, final TextView tv_favor_num, final int position) {
        SkinTipsPraiseBeforeBean skinTipsPraiseBeforeBean = new SkinTipsPraiseBeforeBean(tipid);
        JsonElement j = new Gson().toJsonTree(skinTipsPraiseBeforeBean);
        Observable<Object> fromNetwrok = Api.getDefault().TipsPraise(j).compose(RxHelper.handleResult());
        // The context is cast to Activity, so an adapter built with another Context type throws
        // ClassCastException on the first praise.
        RxRetrofitCache.load((Activity) content, "Praise", 36000, fromNetwrok, true).subscribe(new RxSubscribe<Object>(content, "正在请求数据") {
            @Override
            protected void _onNext(Object benefits) {
                holder.setImageResource(R.id.iv_itemtip_favor, R.drawable.favor);
                // The new count comes from the displayed text, not from praiseNum: a shown "5"
                // becomes "6", and non-numeric text would throw NumberFormatException.
                holder.setText(R.id.tv_itemtip_favor_num, "" + (Integer.valueOf(tv_favor_num.getText().toString()).intValue() + 1));
                // Updating the Tip too keeps a rebind in step and makes onClick's isPraise == 2
                // check fail, so the same tip is not praised twice.
                getItem(position).setIsPraise(1);
                getItem(position).setPraiseNum(getItem(position).getPraiseNum()+1);
                Log.d("Praise", "点赞");
                Toast.makeText(content,"点赞成功+1",Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void _onError(String message) {
                Toast.makeText(content, "服务器开小差了", Toast.LENGTH_LONG).show();
                Log.e("message", message + "");
            }

            @Override
            protected void _onCompleted() {

            }
        });
    }

    /**
     * Sends the same TipsPraise request as Praise; on success it shows the unfavor icon and lowers
     * the displayed count, e.g. "6" to "5", but leaves the Tip's isPraise and praiseNum unchanged,
     * so a rebind shows the model's values.
     */
    private void CanclePraise(String tipid, final ViewHolder holder, final TextView tv_favor_num) {
        SkinTipsPraiseBeforeBean skinTipsPraiseBeforeBean = new SkinTipsPraiseBeforeBean(tipid);
        JsonElement j = new Gson().toJsonTree(skinTipsPraiseBeforeBean);
        Observable<Object> fromNetwrok = Api.getDefault().TipsPraise(j).compose(RxHelper.handleResult());
        RxRetrofitCache.load((Activity) content, "Praise", 36000, fromNetwrok, true).subscribe(new RxSubscribe<Object>(content, "正在请求数据") {
            @Override
            protected void _onNext(Object benefits) {
                holder.setImageResource(R.id.iv_itemtip_favor, R.drawable.unfavor);
                holder.setText(R.id.tv_itemtip_favor_num, "" + (Integer.valueOf(tv_favor_num.getText().toString()).intValue() - 1));
                Log.d("CanclePraise", "取消点赞");
            }

            @Override
            protected void _onError(String message) {
                Toast.makeText(content, "服务器开小差了", Toast.LENGTH_LONG).show();
                Log.e("message", message + "");
            }

            @Override
            protected void _onCompleted() {

            }
        });
    }


}
