/*
 * Wires BeautyRankFragment's title-bar views and list container from a layout source into its
 * fields, and sends clicks on the back and right title areas to the fragment's onClick. bind looks
 * up each view by id, throws through findRequiredView if one is missing, and casts it to the
 * field's type. unbind clears the same five fields afterwards.
 */
package com.belnorex.etiekang.business.beautyrank;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belnorex.etiekang.R;

public class BeautyRankFragment$$ViewBinder<T extends BeautyRankFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_title_back, "field 'llTitleBack' and method 'onClick'");
    target.llTitleBack = finder.castView(view, R.id.ll_title_back, "field 'llTitleBack'");
    // DebouncingOnClickListener filters out rapid repeat clicks before calling doClick, which
    // hands the view to target.onClick so the fragment can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_titletxt, "field 'tvTitletxt'");
    target.tvTitletxt = finder.castView(view, R.id.tv_titletxt, "field 'tvTitletxt'");
    view = finder.findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight'");
    target.ivTitleRight = finder.castView(view, R.id.iv_title_right, "field 'ivTitleRight'");
    view = finder.findRequiredView(source, R.id.ll_title_right, "field 'llTitleRight' and method 'onClick'");
    target.llTitleRight = finder.castView(view, R.id.ll_title_right, "field 'llTitleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_beautyrank_list_content, "field 'fl_beautyrank_list_content'");
    target.fl_beautyrank_list_content = finder.castView(view, R.id.fl_beautyrank_list_content, "field 'fl_beautyrank_list_content'");
  }

  /**
   * Nulls each field that bind set, so the fragment keeps no view references after its view is
   * torn down; the click listeners stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.llTitleBack = null;
    target.tvTitletxt = null;
    target.ivTitleRight = null;
    target.llTitleRight = null;
    target.fl_beautyrank_list_content = null;
  }
}
