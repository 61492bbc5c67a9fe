/*
 * Connects LoginFragment's text field to the view with id text inside the given source, and clears
 * that field on unbind so the fragment keeps no reference to a destroyed view.
 */
package com.belnorex.etiekang.business.home.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belnorex.etiekang.R;

public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
  }

  @Override public void unbind(T target) {
    target.text = null;
  }
}
