/*
 * Binds WebActivity's title bar and web view fields from the layout, and routes clicks on the back
 * and right title areas to the activity's onClick. unbind sets those same five fields back to
 * null.
 */
package com.belnorex.etiekang.business.common;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belnorex.etiekang.R;

public class WebActivity$$ViewBinder<T extends WebActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView throws if the id is absent from the layout; the description string
		// names the field and the method in that error.
		view = finder.findRequiredView(source, R.id.ll_title_back, "field 'llTitleBack' and method 'onClick'");
		target.llTitleBack = finder.castView(view, R.id.ll_title_back, "field 'llTitleBack'");
		// The debouncing listener drops rapid repeat taps and forwards each accepted click to
		// target.onClick, which switches on the view id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_titletxt, "field 'tvTitletxt'");
		target.tvTitletxt = finder.castView(view, R.id.tv_titletxt, "field 'tvTitletxt'");
		view = finder.findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight'");
		target.ivTitleRight = finder.castView(view, R.id.iv_title_right, "field 'ivTitleRight'");
		view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
		target.webView = finder.castView(view, R.id.webView, "field 'webView'");
		// The right title area is both a bound field and a click source, so share taps reach the
		// same onClick as back taps.
		view = finder.findRequiredView(source, R.id.ll_title_right, "field 'll_title_right' and method 'onClick'");
		target.ll_title_right = finder.castView(view, R.id.ll_title_right, "field 'll_title_right'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind(T target) {
		// Clearing these references lets the views be released once the activity is unbound.
		target.llTitleBack = null;
		target.tvTitletxt = null;
		target.ivTitleRight = null;
		target.webView = null;
		target.ll_title_right = null;
	}
}
