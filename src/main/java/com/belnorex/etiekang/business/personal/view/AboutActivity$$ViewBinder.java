/*
 * Binds AboutActivity's four views by resource id and sends clicks on the back row and the phone
 * text to the activity's onClick. bind looks up each view as required and casts it into the
 * target's package-visible field. The two clickable views also get a debouncing listener. unbind
 * nulls the same four fields, so the views must not be touched after it runs.
 */
package com.belnorex.etiekang.business.personal.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belnorex.etiekang.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with the quoted description if the id is missing from the
        // inflated layout, so the layout and the fields must stay in step.
        view = finder.findRequiredView(source, R.id.tv_titletxt, "field 'tvTitletxt'");
        target.tvTitletxt = finder.castView(view, R.id.tv_titletxt, "field 'tvTitletxt'");
        view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
        target.tvVersion = finder.castView(view, R.id.tv_version, "field 'tvVersion'");
        view = finder.findRequiredView(source, R.id.ll_title_back, "field 'llTitleBack' and method 'onClick'");
        target.llTitleBack = finder.castView(view, R.id.ll_title_back, "field 'llTitleBack'");
        // The debouncing listener ignores further clicks until it re-enables itself on the main
        // thread, so a rapid double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_telephone, "field 'tvTelephone' and method 'onClick'");
        target.tvTelephone = finder.castView(view, R.id.tv_telephone, "field 'tvTelephone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the click listeners stay attached to the views.
        target.tvTitletxt = null;
        target.tvVersion = null;
        target.llTitleBack = null;
        target.tvTelephone = null;
    }
}
