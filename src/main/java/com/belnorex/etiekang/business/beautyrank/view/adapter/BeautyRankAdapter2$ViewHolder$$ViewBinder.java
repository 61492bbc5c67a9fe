/*
 * Wires the fields of BeautyRankAdapter2.ViewHolder to the views inside one inflated row. bind
 * looks up each view by its resource id in source, casts it to the field's type and assigns it.
 * unbind clears the same ten fields. ButterKnife.bind, called from the holder's constructor,
 * resolves this binder from the holder's class name plus the $$ViewBinder suffix.
 */
package com.belnorex.etiekang.business.beautyrank.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belnorex.etiekang.R;

/**
 * Typed on T, so any subclass of the holder is bound with the same lookups.
 */
public class BeautyRankAdapter2$ViewHolder$$ViewBinder<T extends BeautyRankAdapter2.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused for every lookup. Each field needs a find step and then a cast step
    // because findRequiredView returns a plain View.
    View view;
    // findRequiredView throws an error naming the quoted field description when the id is absent
    // from source, so every id here must exist in the row layout. castView reports the same
    // description if the view has the wrong type.
    view = finder.findRequiredView(source, R.id.tv_rank_num, "field 'tvRankNum'");
    target.tvRankNum = finder.castView(view, R.id.tv_rank_num, "field 'tvRankNum'");
    view = finder.findRequiredView(source, R.id.civ_selfrank_img_item, "field 'civSelfrankImgItem'");
    target.civSelfrankImgItem = finder.castView(view, R.id.civ_selfrank_img_item, "field 'civSelfrankImgItem'");
    view = finder.findRequiredView(source, R.id.iv_selfrank_crown_item, "field 'ivSelfrankCrownItem'");
    target.ivSelfrankCrownItem = finder.castView(view, R.id.iv_selfrank_crown_item, "field 'ivSelfrankCrownItem'");
    // The RelativeLayout ids are required like the others, so a layout without them also fails at
    // bind time.
    view = finder.findRequiredView(source, R.id.rl_selfrank_img_item, "field 'rlSelfrankImgItem'");
    target.rlSelfrankImgItem = finder.castView(view, R.id.rl_selfrank_img_item, "field 'rlSelfrankImgItem'");
    view = finder.findRequiredView(source, R.id.tv_selfrank_name_item, "field 'tvSelfrankNameItem'");
    target.tvSelfrankNameItem = finder.castView(view, R.id.tv_selfrank_name_item, "field 'tvSelfrankNameItem'");
    view = finder.findRequiredView(source, R.id.tv_selfrank_rank_item, "field 'tvSelfrankRankItem'");
    target.tvSelfrankRankItem = finder.castView(view, R.id.tv_selfrank_rank_item, "field 'tvSelfrankRankItem'");
    view = finder.findRequiredView(source, R.id.rl_selfrank_text_item, "field 'rlSelfrankTextItem'");
    target.rlSelfrankTextItem = finder.castView(view, R.id.rl_selfrank_text_item, "field 'rlSelfrankTextItem'");
    view = finder.findRequiredView(source, R.id.tv_selfrank_num_item, "field 'tvSelfrankNumItem'");
    target.tvSelfrankNumItem = finder.castView(view, R.id.tv_selfrank_num_item, "field 'tvSelfrankNumItem'");
    view = finder.findRequiredView(source, R.id.iv_selfrank_arrow_item, "field 'ivSelfrankArrowItem'");
    target.ivSelfrankArrowItem = finder.castView(view, R.id.iv_selfrank_arrow_item, "field 'ivSelfrankArrowItem'");
    view = finder.findRequiredView(source, R.id.rl_selfrank_item, "field 'rlSelfrankItem'");
    target.rlSelfrankItem = finder.castView(view, R.id.rl_selfrank_item, "field 'rlSelfrankItem'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the holder's references to the row's views; the views themselves
    // are left as they are.
    target.tvRankNum = null;
    target.civSelfrankImgItem = null;
    target.ivSelfrankCrownItem = null;
    target.rlSelfrankImgItem = null;
    target.tvSelfrankNameItem = null;
    target.tvSelfrankRankItem = null;
    target.rlSelfrankTextItem = null;
    target.tvSelfrankNumItem = null;
    target.ivSelfrankArrowItem = null;
    target.rlSelfrankItem = null;
  }
}
