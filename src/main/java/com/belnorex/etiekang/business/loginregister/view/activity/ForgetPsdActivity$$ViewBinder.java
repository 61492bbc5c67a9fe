/*
 * Wires ForgetPsdActivity's five annotated fields to views found by id in the source. Clicks on
 * the back layout, the eye icon and the finish button all go to the activity's single onClick,
 * which switches on the view id. unbind nulls every field so the activity holds no view references
 * after teardown.
 */
package com.belnorex.etiekang.business.loginregister.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belnorex.etiekang.R;

public class ForgetPsdActivity$$ViewBinder<T extends ForgetPsdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description in its message if the id is absent, so a layout
    // that drops this view breaks binding at once instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.ll_title_back, "field 'llTitleBack' and method 'onClick'");
    target.llTitleBack = finder.castView(view, R.id.ll_title_back, "field 'llTitleBack'");
    // ButterKnife's debouncing listener ignores repeat clicks in quick succession, which keeps a
    // double tap on finish from sending two reset requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_titletxt, "field 'tvTitletxt'");
    target.tvTitletxt = finder.castView(view, R.id.tv_titletxt, "field 'tvTitletxt'");
    view = finder.findRequiredView(source, R.id.et_forget_psd, "field 'etForgetPsd'");
    target.etForgetPsd = finder.castView(view, R.id.et_forget_psd, "field 'etForgetPsd'");
    view = finder.findRequiredView(source, R.id.iv_forgetpsd_eye, "field 'ivForgetpsdEye' and method 'onClick'");
    target.ivForgetpsdEye = finder.castView(view, R.id.iv_forgetpsd_eye, "field 'ivForgetpsdEye'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_forgetpsd_finish, "field 'btnForgetpsdFinish' and method 'onClick'");
    target.btnForgetpsdFinish = finder.castView(view, R.id.btn_forgetpsd_finish, "field 'btnForgetpsdFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.llTitleBack = null;
    target.tvTitletxt = null;
    target.etForgetPsd = null;
    target.ivForgetpsdEye = null;
    target.btnForgetpsdFinish = null;
  }
}
