/*
 * Wires the views of PhoneChangeActivity for ButterKnife. bind looks up each required view by its
 * id in source, casts it to the field's type and stores it on the target. It also hooks the three
 * clickable views to the target's single onClick. unbind clears the same eight fields, so its list
 * must match the fields that bind sets.
 */
package com.belnorex.etiekang.business.personal.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belnorex.etiekang.R;

public class PhoneChangeActivity$$ViewBinder<T extends PhoneChangeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, and the quoted text names the
    // field in that error message.
    view = finder.findRequiredView(source, R.id.tv_titletxt, "field 'tvTitletxt'");
    target.tvTitletxt = finder.castView(view, R.id.tv_titletxt, "field 'tvTitletxt'");
    view = finder.findRequiredView(source, R.id.et_phone_change, "field 'etPhoneChange'");
    target.etPhoneChange = finder.castView(view, R.id.et_phone_change, "field 'etPhoneChange'");
    view = finder.findRequiredView(source, R.id.et_phchange_verificationcode, "field 'etPhchangeVerificationcode'");
    target.etPhchangeVerificationcode = finder.castView(view, R.id.et_phchange_verificationcode, "field 'etPhchangeVerificationcode'");
    view = finder.findRequiredView(source, R.id.rl_phchange_getcode, "field 'rlPhchangeGetcode' and method 'onClick'");
    target.rlPhchangeGetcode = finder.castView(view, R.id.rl_phchange_getcode, "field 'rlPhchangeGetcode'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_phone_change, "field 'btnPhoneChange' and method 'onClick'");
    target.btnPhoneChange = finder.castView(view, R.id.btn_phone_change, "field 'btnPhoneChange'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_title_back, "field 'llTitleBack' and method 'onClick'");
    target.llTitleBack = finder.castView(view, R.id.ll_title_back, "field 'llTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_phone_bg, "field 'viewPhoneBg'");
    // No cast is needed here because the field is a plain View.
    target.viewPhoneBg = view;
    view = finder.findRequiredView(source, R.id.et_phchange_getcode, "field 'etPhchangeGetcode'");
    target.etPhchangeGetcode = finder.castView(view, R.id.et_phchange_getcode, "field 'etPhchangeGetcode'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the target's references to the views after unbind.
    target.tvTitletxt = null;
    target.etPhoneChange = null;
    target.etPhchangeVerificationcode = null;
    target.rlPhchangeGetcode = null;
    target.btnPhoneChange = null;
    target.llTitleBack = null;
    target.viewPhoneBg = null;
    target.etPhchangeGetcode = null;
  }
}
