/*
 * Connects RegisterActivity's annotated fields and its click handler to the inflated layout. bind
 * looks up each required view by id in the source, casts it to the field's type and stores it on
 * the target. For four of the views it also installs a listener that forwards clicks to
 * target.onClick. unbind later clears every field that bind set.
 */
package com.belnorex.etiekang.business.loginregister.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belnorex.etiekang.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The lookups are independent, so their order does not matter. A missing id makes
   * findRequiredView fail, and the string argument only names the field and method for that
   * failure's message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_register_next, "field 'btnRegisterNext' and method 'onClick'");
    target.btnRegisterNext = finder.castView(view, R.id.btn_register_next, "field 'btnRegisterNext'");
    // Butter Knife's debouncing listener ignores a second click that arrives before the first
    // one's handling has finished on the main thread. It then passes the clicked view to the
    // shared onClick, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_title_back, "field 'llTitleBack' and method 'onClick'");
    target.llTitleBack = finder.castView(view, R.id.ll_title_back, "field 'llTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view and the others whose description names no method only get their field set; no
    // listener is attached to them.
    view = finder.findRequiredView(source, R.id.et_register_getcode, "field 'etRegisterGetcode'");
    target.etRegisterGetcode = finder.castView(view, R.id.et_register_getcode, "field 'etRegisterGetcode'");
    view = finder.findRequiredView(source, R.id.rl_register_getcode, "field 'rl_register_getcode' and method 'onClick'");
    target.rl_register_getcode = finder.castView(view, R.id.rl_register_getcode, "field 'rl_register_getcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_bg, "field 'view_bg'");
    // The field is declared as a plain View, so no cast is needed.
    target.view_bg = view;
    view = finder.findRequiredView(source, R.id.tv_titletxt, "field 'tvTitletxt'");
    target.tvTitletxt = finder.castView(view, R.id.tv_titletxt, "field 'tvTitletxt'");
    view = finder.findRequiredView(source, R.id.et_register_phone, "field 'etRegisterPhone'");
    target.etRegisterPhone = finder.castView(view, R.id.et_register_phone, "field 'etRegisterPhone'");
    view = finder.findRequiredView(source, R.id.et_register_verificationcode, "field 'etRegisterVerificationcode'");
    target.etRegisterVerificationcode = finder.castView(view, R.id.et_register_verificationcode, "field 'etRegisterVerificationcode'");
    view = finder.findRequiredView(source, R.id.et_register_psd, "field 'etRegisterPsd'");
    target.etRegisterPsd = finder.castView(view, R.id.et_register_psd, "field 'etRegisterPsd'");
    view = finder.findRequiredView(source, R.id.iv_register_eye, "field 'iv_register_eye' and method 'onClick'");
    target.iv_register_eye = finder.castView(view, R.id.iv_register_eye, "field 'iv_register_eye'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases the ten view references. The click listeners installed in bind stay on the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.btnRegisterNext = null;
    target.llTitleBack = null;
    target.etRegisterGetcode = null;
    target.rl_register_getcode = null;
    target.view_bg = null;
    target.tvTitletxt = null;
    target.etRegisterPhone = null;
    target.etRegisterVerificationcode = null;
    target.etRegisterPsd = null;
    target.iv_register_eye = null;
  }
}
