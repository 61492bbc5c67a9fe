/*
 * Attaches TipFragment's title-bar, list-container and empty-state views from source: bind finds
 * each id, casts it to the field's type and stores it. For the back area, the title text and the
 * right-hand area it also installs a click listener that forwards to target.onClick. unbind nulls
 * all six fields, and TipFragment reaches it through ButterKnife.unbind in onDestroyView.
 */
package com.belnorex.etiekang.business.tips;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belnorex.etiekang.R;

public class TipFragment$$ViewBinder<T extends TipFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_title_back, "field 'llTitleBack' and method 'onClick'");
    target.llTitleBack = finder.castView(view, R.id.ll_title_back, "field 'llTitleBack'");
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_titletxt, "field 'tvTitletxt' and method 'onClick'");
    target.tvTitletxt = finder.castView(view, R.id.tv_titletxt, "field 'tvTitletxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The right-hand icon is only bound, with no click listener; clicks are wired on
    // ll_title_right instead.
    view = finder.findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight'");
    target.ivTitleRight = finder.castView(view, R.id.iv_title_right, "field 'ivTitleRight'");
    view = finder.findRequiredView(source, R.id.ll_title_right, "field 'llTitleRight' and method 'onClick'");
    target.llTitleRight = finder.castView(view, R.id.ll_title_right, "field 'llTitleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tips_list_content, "field 'tips_list_content'");
    target.tips_list_content = finder.castView(view, R.id.tips_list_content, "field 'tips_list_content'");
    view = finder.findRequiredView(source, R.id.rl_no_tip, "field 'rlNoTip'");
    target.rlNoTip = finder.castView(view, R.id.rl_no_tip, "field 'rlNoTip'");
  }

  /**
   * This is needed because the fragment outlives its view; without it the fields would keep the
   * old view tree after onDestroyView.
   */
  @Override public void unbind(T target) {
    target.llTitleBack = null;
    target.tvTitletxt = null;
    target.ivTitleRight = null;
    target.llTitleRight = null;
    target.tips_list_content = null;
    target.rlNoTip = null;
  }
}
