/*
 * Binds FeedbackActivity's back row, title, input field and submit button by resource id. Clicks
 * on the back row and the submit button are routed through debouncing listeners to the activity's
 * onClick. The input field and the title are only assigned. unbind nulls all four fields.
 */
package com.belnorex.etiekang.business.personal.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belnorex.etiekang.R;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Throws with the quoted description if the layout lacks this id, so the layout and the
        // field names must match.
        view = finder.findRequiredView(source, R.id.ll_title_back, "field 'llTitleBack' and method 'onClick'");
        target.llTitleBack = finder.castView(view, R.id.ll_title_back, "field 'llTitleBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_titletxt, "field 'tvTitletxt'");
        target.tvTitletxt = finder.castView(view, R.id.tv_titletxt, "field 'tvTitletxt'");
        // The input field gets no listener; its emoji filter is installed later, in the activity's
        // onCreate.
        view = finder.findRequiredView(source, R.id.et_feedback, "field 'etFeedback'");
        target.etFeedback = finder.castView(view, R.id.et_feedback, "field 'etFeedback'");
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
        target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears the view references; the listeners remain on the views.
        target.llTitleBack = null;
        target.tvTitletxt = null;
        target.etFeedback = null;
        target.btnSubmit = null;
    }
}
