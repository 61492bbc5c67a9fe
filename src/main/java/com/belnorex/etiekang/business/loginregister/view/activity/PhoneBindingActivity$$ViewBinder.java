/*
 * Connects PhoneBindingActivity's annotated fields to the views of its content layout and routes
 * the clicks of four of those views to the activity's onClick. bind must run after the layout is
 * set, because every lookup is required and fails when an id is missing. unbind clears the same
 * twelve fields.
 */
package com.belnorex.etiekang.business.loginregister.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belnorex.etiekang.R;

public class PhoneBindingActivity$$ViewBinder<T extends PhoneBindingActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string is used only in the error ButterKnife raises when the view is
        // absent, and it names the field and method that needed it.
        view = finder.findRequiredView(source, R.id.ll_title_back, "field 'llTitleBack' and method 'onClick'");
        // castView casts to the field's declared type, so a layout view of a different class fails
        // here at bind time instead of at first use.
        target.llTitleBack = finder.castView(view, R.id.ll_title_back, "field 'llTitleBack'");
        // DebouncingOnClickListener drops a click that comes in before the main thread has handled
        // the previous debounced click, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_phonebinding_getcode, "field 'etPhonebindingGetcode'");
        target.etPhonebindingGetcode = finder.castView(view, R.id.et_phonebinding_getcode, "field 'etPhonebindingGetcode'");
        view = finder.findRequiredView(source, R.id.btn_phonebinding_next, "field 'btnPhonebindingNext' and method 'onClick'");
        target.btnPhonebindingNext = finder.castView(view, R.id.btn_phonebinding_next, "field 'btnPhonebindingNext'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // view_bg is declared as a plain View, so the found view is assigned without castView.
        view = finder.findRequiredView(source, R.id.view_bg1, "field 'view_bg'");
        target.view_bg = view;
        view = finder.findRequiredView(source, R.id.tv_titletxt, "field 'tvTitletxt'");
        target.tvTitletxt = finder.castView(view, R.id.tv_titletxt, "field 'tvTitletxt'");
        view = finder.findRequiredView(source, R.id.iv_phonebinding_img, "field 'ivPhonebindingImg'");
        target.ivPhonebindingImg = finder.castView(view, R.id.iv_phonebinding_img, "field 'ivPhonebindingImg'");
        view = finder.findRequiredView(source, R.id.et_phonebinding_phone, "field 'etPhonebindingPhone'");
        target.etPhonebindingPhone = finder.castView(view, R.id.et_phonebinding_phone, "field 'etPhonebindingPhone'");
        view = finder.findRequiredView(source, R.id.et_phonebinding_verificationcode, "field 'etPhonebindingVerificationcode'");
        target.etPhonebindingVerificationcode = finder.castView(view, R.id.et_phonebinding_verificationcode, "field 'etPhonebindingVerificationcode'");
        view = finder.findRequiredView(source, R.id.rl_phonebinding_getcode, "field 'rlPhonebindingGetcode' and method 'onClick'");
        target.rlPhonebindingGetcode = finder.castView(view, R.id.rl_phonebinding_getcode, "field 'rlPhonebindingGetcode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_phonebinding_psd, "field 'etPhonebindingPsd'");
        target.etPhonebindingPsd = finder.castView(view, R.id.et_phonebinding_psd, "field 'etPhonebindingPsd'");
        view = finder.findRequiredView(source, R.id.iv_phonebinding_eye, "field 'iv_phonebinding_eye' and method 'onClick'");
        target.iv_phonebinding_eye = finder.castView(view, R.id.iv_phonebinding_eye, "field 'iv_phonebinding_eye'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_phonebinding_name, "field 'tv_phonebinding_name'");
        target.tv_phonebinding_name = finder.castView(view, R.id.tv_phonebinding_name, "field 'tv_phonebinding_name'");
    }

    /**
     * Nulls exactly the fields that bind filled, so the activity stops holding its views; the
     * click listeners set in bind stay attached to the views.
     */
    @Override public void unbind(T target) {
        target.llTitleBack = null;
        target.etPhonebindingGetcode = null;
        target.btnPhonebindingNext = null;
        target.view_bg = null;
        target.tvTitletxt = null;
        target.ivPhonebindingImg = null;
        target.etPhonebindingPhone = null;
        target.etPhonebindingVerificationcode = null;
        target.rlPhonebindingGetcode = null;
        target.etPhonebindingPsd = null;
        target.iv_phonebinding_eye = null;
        target.tv_phonebinding_name = null;
    }
}
