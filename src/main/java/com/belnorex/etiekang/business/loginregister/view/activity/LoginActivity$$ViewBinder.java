/*
 * Connects LoginActivity's view fields to the inflated layout and sends clicks on seven of those
 * views to the activity's single onClick handler. bind looks up each view by resource id through
 * the Finder and casts it into the matching field. For each clickable view it also installs a
 * DebouncingOnClickListener that passes the clicked view on. unbind later nulls every field, so
 * the activity no longer holds the views.
 */
package com.belnorex.etiekang.business.loginregister.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belnorex.etiekang.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws with the quoted description when an id is missing from source, so
   * every id used here must exist in the bound layout. The single View local is reused for each
   * lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_edit_phone, "field 'etEditPhone'");
    target.etEditPhone = finder.castView(view, R.id.et_edit_phone, "field 'etEditPhone'");
    view = finder.findRequiredView(source, R.id.et_edit_psd, "field 'etEditPsd'");
    target.etEditPsd = finder.castView(view, R.id.et_edit_psd, "field 'etEditPsd'");
    // The listener is set on the found view rather than on the field. All seven clickable views
    // call the same target.onClick, which tells them apart by view id; the two EditText fields get
    // no listener.
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    // DebouncingOnClickListener ignores a click that arrives while a previous debounced click is
    // still pending, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onClick'");
    target.tvRegister = finder.castView(view, R.id.tv_register, "field 'tvRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forgetpsd, "field 'tvForgetpsd' and method 'onClick'");
    target.tvForgetpsd = finder.castView(view, R.id.tv_forgetpsd, "field 'tvForgetpsd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_qqlogin, "field 'ivQqlogin' and method 'onClick'");
    target.ivQqlogin = finder.castView(view, R.id.iv_qqlogin, "field 'ivQqlogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_wblogin, "field 'ivWblogin' and method 'onClick'");
    target.ivWblogin = finder.castView(view, R.id.iv_wblogin, "field 'ivWblogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_wxlogin, "field 'ivWxlogin' and method 'onClick'");
    target.ivWxlogin = finder.castView(view, R.id.iv_wxlogin, "field 'ivWxlogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_back, "field 'login_back' and method 'onClick'");
    target.login_back = finder.castView(view, R.id.login_back, "field 'login_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the same nine fields that bind assigned. The listeners set on the views themselves are
   * not removed here.
   */
  @Override public void unbind(T target) {
    target.etEditPhone = null;
    target.etEditPsd = null;
    target.btnLogin = null;
    target.tvRegister = null;
    target.tvForgetpsd = null;
    target.ivQqlogin = null;
    target.ivWblogin = null;
    target.ivWxlogin = null;
    target.login_back = null;
  }
}
