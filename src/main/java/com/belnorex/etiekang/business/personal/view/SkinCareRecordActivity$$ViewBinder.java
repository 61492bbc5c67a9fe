/*
 * Wires the activity's layout views into its fields and click handling. bind looks up each of
 * eight views by id in source, casts it and stores it on the target. It gives the back row, the
 * year row and the month row a listener that forwards to target.onClick, which tells them apart by
 * view id. unbind clears the same eight fields.
 */
package com.belnorex.etiekang.business.personal.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belnorex.etiekang.R;
import com.belnorex.etiekang.view.GridViewForSrcollView;

public class SkinCareRecordActivity$$ViewBinder<T extends SkinCareRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from source; the quoted text names the field and
    // the method in that failure message.
    view = finder.findRequiredView(source, R.id.ll_title_back, "field 'llTitleBack' and method 'onClick'");
    target.llTitleBack = finder.castView(view, R.id.ll_title_back, "field 'llTitleBack'");
    // DebouncingOnClickListener filters repeated taps that come close together, so a quick double
    // tap on a row opens one picker dialog rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_titletxt, "field 'tvTitletxt'");
    target.tvTitletxt = finder.castView(view, R.id.tv_titletxt, "field 'tvTitletxt'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.gv_skin_care_calendar, "field 'gvSkinCareCalendar'");
    target.gvSkinCareCalendar = finder.castView(view, R.id.gv_skin_care_calendar, "field 'gvSkinCareCalendar'");
    view = finder.findRequiredView(source, R.id.rl_skin_care_year, "field 'rlSkinCareYear' and method 'onClick'");
    target.rlSkinCareYear = finder.castView(view, R.id.rl_skin_care_year, "field 'rlSkinCareYear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_skin_care_month, "field 'rlSkinCareMonth' and method 'onClick'");
    target.rlSkinCareMonth = finder.castView(view, R.id.rl_skin_care_month, "field 'rlSkinCareMonth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_skin_care_year, "field 'tvSkinCareYear'");
    target.tvSkinCareYear = finder.castView(view, R.id.tv_skin_care_year, "field 'tvSkinCareYear'");
    view = finder.findRequiredView(source, R.id.tv_skin_care_month, "field 'tvSkinCareMonth'");
    target.tvSkinCareMonth = finder.castView(view, R.id.tv_skin_care_month, "field 'tvSkinCareMonth'");
  }

  /**
   * Only the fields are nulled; the listeners set in bind stay on the views, so a later click on
   * them still reaches target.onClick.
   */
  @Override public void unbind(T target) {
    target.llTitleBack = null;
    target.tvTitletxt = null;
    target.rlTitle = null;
    target.gvSkinCareCalendar = null;
    target.rlSkinCareYear = null;
    target.rlSkinCareMonth = null;
    target.tvSkinCareYear = null;
    target.tvSkinCareMonth = null;
  }
}
