/*
 * Wires the views of the personal settings layout into PersonalSettingActivity through
 * ButterKnife's ViewBinder contract. bind looks up each id in the source and stores the cast view
 * in the matching activity field. For the four rows, the two title buttons and the save button, it
 * also attaches a debounced listener that forwards the click to the activity's single onClick,
 * which tells them apart by view id. unbind clears the same fifteen fields, so they hold views
 * only between bind and unbind.
 */
package com.belnorex.etiekang.business.personal.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belnorex.etiekang.R;

public class PersonalSettingActivity$$ViewBinder<T extends PersonalSettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, which fails with the given description if the id is
   * missing from source; castView then casts to the field's declared type. The local view is
   * reused for every id, so each listener is attached to the view found just before it.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_title_back, "field 'llTitleBack' and method 'onClick'");
    target.llTitleBack = finder.castView(view, R.id.ll_title_back, "field 'llTitleBack'");
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, then passes the clicked view to target.onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views such as the title text and icon get a field but no listener.
    view = finder.findRequiredView(source, R.id.tv_titletxt, "field 'tvTitletxt'");
    target.tvTitletxt = finder.castView(view, R.id.tv_titletxt, "field 'tvTitletxt'");
    view = finder.findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight'");
    target.ivTitleRight = finder.castView(view, R.id.iv_title_right, "field 'ivTitleRight'");
    // The right title area gets a listener like the other clickable views.
    view = finder.findRequiredView(source, R.id.ll_title_right, "field 'llTitleRight' and method 'onClick'");
    target.llTitleRight = finder.castView(view, R.id.ll_title_right, "field 'llTitleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_personalsetting_phonenumber, "field 'etPersonalsettingPhonenumber'");
    target.etPersonalsettingPhonenumber = finder.castView(view, R.id.et_personalsetting_phonenumber, "field 'etPersonalsettingPhonenumber'");
    // The whole phone row is the click target, not the phone text view bound just above it.
    view = finder.findRequiredView(source, R.id.rl_personalsetting_phonenumber, "field 'rlPersonalsettingPhonenumber' and method 'onClick'");
    target.rlPersonalsettingPhonenumber = finder.castView(view, R.id.rl_personalsetting_phonenumber, "field 'rlPersonalsettingPhonenumber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_personalsetting_gender, "field 'ivPersonalsettingGender'");
    target.ivPersonalsettingGender = finder.castView(view, R.id.iv_personalsetting_gender, "field 'ivPersonalsettingGender'");
    view = finder.findRequiredView(source, R.id.rl_personalsetting_gender, "field 'rlPersonalsettingGender' and method 'onClick'");
    target.rlPersonalsettingGender = finder.castView(view, R.id.rl_personalsetting_gender, "field 'rlPersonalsettingGender'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The birthday text is bound separately from its row; only the row receives clicks.
    view = finder.findRequiredView(source, R.id.et_personalsetting_birthday, "field 'etPersonalsettingBirthday'");
    target.etPersonalsettingBirthday = finder.castView(view, R.id.et_personalsetting_birthday, "field 'etPersonalsettingBirthday'");
    view = finder.findRequiredView(source, R.id.rl_personalsetting_birthday, "field 'rlPersonalsettingBirthday' and method 'onClick'");
    target.rlPersonalsettingBirthday = finder.castView(view, R.id.rl_personalsetting_birthday, "field 'rlPersonalsettingBirthday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_personalsetting_skintype, "field 'etPersonalsettingSkintype'");
    target.etPersonalsettingSkintype = finder.castView(view, R.id.et_personalsetting_skintype, "field 'etPersonalsettingSkintype'");
    view = finder.findRequiredView(source, R.id.rl_personalsetting_skintype, "field 'rlPersonalsettingSkintype' and method 'onClick'");
    target.rlPersonalsettingSkintype = finder.castView(view, R.id.rl_personalsetting_skintype, "field 'rlPersonalsettingSkintype'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_personalsetting_username, "field 'tvPersonalsettingUsername'");
    target.tvPersonalsettingUsername = finder.castView(view, R.id.tv_personalsetting_username, "field 'tvPersonalsettingUsername'");
    // The save button is one of the seven views whose clicks reach onClick.
    view = finder.findRequiredView(source, R.id.btn_pelset_save, "field 'btnPelsetSave' and method 'onClick'");
    target.btnPelsetSave = finder.castView(view, R.id.btn_pelset_save, "field 'btnPelsetSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The username edit field is bound last, so a failed lookup of any earlier id stops bind
    // before this field is set.
    view = finder.findRequiredView(source, R.id.et_personalsetting_username, "field 'etPersonalsettingUsername'");
    target.etPersonalsettingUsername = finder.castView(view, R.id.et_personalsetting_username, "field 'etPersonalsettingUsername'");
  }

  /**
   * Only the fields are nulled; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.llTitleBack = null;
    target.tvTitletxt = null;
    target.ivTitleRight = null;
    target.llTitleRight = null;
    target.etPersonalsettingPhonenumber = null;
    target.rlPersonalsettingPhonenumber = null;
    target.ivPersonalsettingGender = null;
    target.rlPersonalsettingGender = null;
    target.etPersonalsettingBirthday = null;
    target.rlPersonalsettingBirthday = null;
    target.etPersonalsettingSkintype = null;
    target.rlPersonalsettingSkintype = null;
    target.tvPersonalsettingUsername = null;
    target.btnPelsetSave = null;
    target.etPersonalsettingUsername = null;
  }
}
