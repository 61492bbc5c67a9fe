/*
 * Connects the forgot-password verification screen's fields to its layout. bind looks up each view
 * by resource id and casts it into the matching field of the activity. It also routes clicks on
 * the back area, the get-code area and the next button to the activity's onClick through
 * debouncing listeners. unbind clears the same seven fields, so the activity must not use them
 * after that.
 */
package com.belnorex.etiekang.business.loginregister.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belnorex.etiekang.R;

public class ForgetPsdVerificationActivity$$ViewBinder<T extends ForgetPsdVerificationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs while the activity is being bound. Every lookup is required, so a view missing from the
   * layout stops binding at that point instead of leaving a field null.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener must be attached right after its own
    // lookup and before the next reassignment.
    View view;
    // The description names both the field and the handler, so a failed lookup reports everything
    // that depends on this view.
    view = finder.findRequiredView(source, R.id.ll_title_back, "field 'llTitleBack' and method 'onClick'");
    target.llTitleBack = finder.castView(view, R.id.ll_title_back, "field 'llTitleBack'");
    // The debouncing listener drops clicks that arrive before the previous click has finished, so
    // a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_titletxt, "field 'tvTitletxt'");
    target.tvTitletxt = finder.castView(view, R.id.tv_titletxt, "field 'tvTitletxt'");
    view = finder.findRequiredView(source, R.id.et_forget_psd_verification_phone, "field 'etForgetPsdVerificationPhone'");
    target.etForgetPsdVerificationPhone = finder.castView(view, R.id.et_forget_psd_verification_phone, "field 'etForgetPsdVerificationPhone'");
    view = finder.findRequiredView(source, R.id.et_forget_psd_verification_verificationcode, "field 'etForgetPsdVerificationVerificationcode'");
    target.etForgetPsdVerificationVerificationcode = finder.castView(view, R.id.et_forget_psd_verification_verificationcode, "field 'etForgetPsdVerificationVerificationcode'");
    view = finder.findRequiredView(source, R.id.et_forget_psd_verification_getcode, "field 'etForgetPsdVerificationGetcode'");
    target.etForgetPsdVerificationGetcode = finder.castView(view, R.id.et_forget_psd_verification_getcode, "field 'etForgetPsdVerificationGetcode'");
    view = finder.findRequiredView(source, R.id.rl_forget_psd_verification_getcode, "field 'rlForgetPsdVerificationGetcode' and method 'onClick'");
    target.rlForgetPsdVerificationGetcode = finder.castView(view, R.id.rl_forget_psd_verification_getcode, "field 'rlForgetPsdVerificationGetcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_forget_psd_verification_next, "field 'btnForgetPsdVerificationNext' and method 'onClick'");
    target.btnForgetPsdVerificationNext = finder.castView(view, R.id.btn_forget_psd_verification_next, "field 'btnForgetPsdVerificationNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the field references; the click listeners stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.llTitleBack = null;
    target.tvTitletxt = null;
    target.etForgetPsdVerificationPhone = null;
    target.etForgetPsdVerificationVerificationcode = null;
    target.etForgetPsdVerificationGetcode = null;
    target.rlForgetPsdVerificationGetcode = null;
    target.btnForgetPsdVerificationNext = null;
  }
}
