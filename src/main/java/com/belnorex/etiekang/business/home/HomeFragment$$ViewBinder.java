/*
 * Connects HomeFragment's five @Bind fields to views found by id in the source view. It sends
 * clicks on the help tip and on the search button to the fragment's onClick, each through its own
 * debouncing listener. unbind sets the same five fields to null, so the fragment keeps no
 * references to views once ButterKnife.unbind is called.
 */
package com.belnorex.etiekang.business.home;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.guo.duoduo.library.RadarScanView;
import com.belnorex.etiekang.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error if the id is absent; the text argument names the field
    // and the method in that error.
    view = finder.findRequiredView(source, R.id.tv_home_help_tip, "field 'tvHomeHelpTip' and method 'onClick'");
    target.tvHomeHelpTip = finder.castView(view, R.id.tv_home_help_tip, "field 'tvHomeHelpTip'");
    // DebouncingOnClickListener drops rapid repeat clicks and forwards the others to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_home_weather_tip, "field 'tvHomeWeatherTip'");
    target.tvHomeWeatherTip = finder.castView(view, R.id.tv_home_weather_tip, "field 'tvHomeWeatherTip'");
    view = finder.findRequiredView(source, R.id.btn_home_search, "field 'btnHomeSearch' and method 'onClick'");
    target.btnHomeSearch = finder.castView(view, R.id.btn_home_search, "field 'btnHomeSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_home_search_tip, "field 'tvHomeSearchTip'");
    target.tvHomeSearchTip = finder.castView(view, R.id.tv_home_search_tip, "field 'tvHomeSearchTip'");
    view = finder.findRequiredView(source, R.id.radarScanView, "field 'RadarScanView'");
    target.RadarScanView = finder.castView(view, R.id.radarScanView, "field 'RadarScanView'");
  }

  @Override public void unbind(T target) {
    target.tvHomeHelpTip = null;
    target.tvHomeWeatherTip = null;
    target.btnHomeSearch = null;
    target.tvHomeSearchTip = null;
    target.RadarScanView = null;
  }
}
