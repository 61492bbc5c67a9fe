/*
 * Binds MessageActivity's four view fields from the given source. bind looks up each required view
 * by id, casts it to the field's type and stores it on the target. The back view also gets a
 * debounced click listener that calls target.onClick. unbind clears the same four fields, so the
 * fields are usable only between the two calls.
 */
package com.belnorex.etiekang.business.personal.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belnorex.etiekang.R;

public class MessageActivity$$ViewBinder<T extends MessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming this description when the id is absent from the
    // source, instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.ll_title_back, "field 'llTitleBack' and method 'onClick'");
    target.llTitleBack = finder.castView(view, R.id.ll_title_back, "field 'llTitleBack'");
    // The debouncing listener lets rapid repeated taps on the back view reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_titletxt, "field 'tvTitletxt'");
    target.tvTitletxt = finder.castView(view, R.id.tv_titletxt, "field 'tvTitletxt'");
    view = finder.findRequiredView(source, R.id.fl_message, "field 'flMessage'");
    target.flMessage = finder.castView(view, R.id.fl_message, "field 'flMessage'");
    view = finder.findRequiredView(source, R.id.rl_no_message, "field 'rlNoMessage'");
    target.rlNoMessage = finder.castView(view, R.id.rl_no_message, "field 'rlNoMessage'");
  }

  /**
   * Only the field references are cleared; the click listener set in bind stays on the view.
   */
  @Override public void unbind(T target) {
    target.llTitleBack = null;
    target.tvTitletxt = null;
    target.flMessage = null;
    target.rlNoMessage = null;
  }
}
