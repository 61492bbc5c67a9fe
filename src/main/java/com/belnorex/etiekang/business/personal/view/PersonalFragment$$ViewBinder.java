/*
 * Wires the personal screen's views into a PersonalFragment. bind looks up each view by resource
 * id in source, casts it to the type of the target's field and stores it there. For ten of the
 * views it also installs a click listener that forwards the clicked view to target.onClick. unbind
 * sets the same 28 fields back to null. bind must run before the fragment reads any of these
 * fields, and onClick receives the view, so it tells the ten sources apart by id.
 */
package com.belnorex.etiekang.business.personal.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belnorex.etiekang.R;

public class PersonalFragment$$ViewBinder<T extends PersonalFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: findRequiredView fails when source has no view with that id, and its
   * description names the field, and the method where there is one, that needed it. A layout
   * missing any of these ids therefore stops binding at that view. One local view variable is
   * reused for every lookup, and each listener is attached before the variable is reassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and the listener, which is why the description mentions
    // both 'tvTitleRight' and 'onClick'.
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onClick'");
    target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
    // DebouncingOnClickListener debounces clicks, so a rapid double tap reaches onClick once.
    // doClick passes on the clicked view, which lets a single onClick method serve all ten
    // listeners by switching on the view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_care_record, "field 'rlCareRecord' and method 'onClick'");
    target.rlCareRecord = finder.castView(view, R.id.rl_care_record, "field 'rlCareRecord'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_message, "field 'rlMessage' and method 'onClick'");
    target.rlMessage = finder.castView(view, R.id.rl_message, "field 'rlMessage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_setting, "field 'rlSetting' and method 'onClick'");
    target.rlSetting = finder.castView(view, R.id.rl_setting, "field 'rlSetting'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_feedback, "field 'rlFeedback' and method 'onClick'");
    target.rlFeedback = finder.castView(view, R.id.rl_feedback, "field 'rlFeedback'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_clear_cache, "field 'rlClearCache' and method 'onClick'");
    target.rlClearCache = finder.castView(view, R.id.rl_clear_cache, "field 'rlClearCache'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_about_us, "field 'rlAboutUs' and method 'onClick'");
    target.rlAboutUs = finder.castView(view, R.id.rl_about_us, "field 'rlAboutUs'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_recommend, "field 'rlRecommend' and method 'onClick'");
    target.rlRecommend = finder.castView(view, R.id.rl_recommend, "field 'rlRecommend'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // sdrAvatar is a Fresco SimpleDraweeView. castView returns the view as the field's declared
    // type, so a layout view of another type fails here rather than later in the fragment.
    view = finder.findRequiredView(source, R.id.sdrAvatar, "field 'sdrAvatar' and method 'onClick'");
    target.sdrAvatar = finder.castView(view, R.id.sdrAvatar, "field 'sdrAvatar'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // From here on each lookup only fills a field and attaches no listener, up to ibChangeCover.
    // Taps on these views therefore never reach onClick through this binder.
    view = finder.findRequiredView(source, R.id.ll_title_back, "field 'llTitleBack'");
    target.llTitleBack = finder.castView(view, R.id.ll_title_back, "field 'llTitleBack'");
    view = finder.findRequiredView(source, R.id.tv_titletxt, "field 'tvTitletxt'");
    target.tvTitletxt = finder.castView(view, R.id.tv_titletxt, "field 'tvTitletxt'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight'");
    target.ivTitleRight = finder.castView(view, R.id.iv_title_right, "field 'ivTitleRight'");
    view = finder.findRequiredView(source, R.id.ll_title_right, "field 'llTitleRight'");
    target.llTitleRight = finder.castView(view, R.id.ll_title_right, "field 'llTitleRight'");
    view = finder.findRequiredView(source, R.id.ivCover, "field 'ivCover'");
    target.ivCover = finder.castView(view, R.id.ivCover, "field 'ivCover'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.iv_avatar_bg, "field 'ivAvatarBg'");
    target.ivAvatarBg = finder.castView(view, R.id.iv_avatar_bg, "field 'ivAvatarBg'");
    view = finder.findRequiredView(source, R.id.ib_care_record, "field 'ibCareRecord'");
    target.ibCareRecord = finder.castView(view, R.id.ib_care_record, "field 'ibCareRecord'");
    view = finder.findRequiredView(source, R.id.ib_message, "field 'ibMessage'");
    target.ibMessage = finder.castView(view, R.id.ib_message, "field 'ibMessage'");
    view = finder.findRequiredView(source, R.id.ib_setting, "field 'ibSetting'");
    target.ibSetting = finder.castView(view, R.id.ib_setting, "field 'ibSetting'");
    view = finder.findRequiredView(source, R.id.iv_feedback, "field 'ivFeedback'");
    target.ivFeedback = finder.castView(view, R.id.iv_feedback, "field 'ivFeedback'");
    view = finder.findRequiredView(source, R.id.iv_clear_cache, "field 'ivClearCache'");
    target.ivClearCache = finder.castView(view, R.id.iv_clear_cache, "field 'ivClearCache'");
    view = finder.findRequiredView(source, R.id.iv_cache_arrow, "field 'ivCacheArrow'");
    target.ivCacheArrow = finder.castView(view, R.id.iv_cache_arrow, "field 'ivCacheArrow'");
    view = finder.findRequiredView(source, R.id.iv_about, "field 'ivAbout'");
    target.ivAbout = finder.castView(view, R.id.iv_about, "field 'ivAbout'");
    view = finder.findRequiredView(source, R.id.iv_recommend, "field 'ivRecommend'");
    target.ivRecommend = finder.castView(view, R.id.iv_recommend, "field 'ivRecommend'");
    // This is the only click target among the later lookups. The fragment declares the field as
    // ImageView, and castView casts the view to that declared type.
    view = finder.findRequiredView(source, R.id.ib_change_cover, "field 'ibChangeCover' and method 'onClick'");
    target.ibChangeCover = finder.castView(view, R.id.ib_change_cover, "field 'ibChangeCover'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_cache, "field 'tvCache'");
    target.tvCache = finder.castView(view, R.id.tv_cache, "field 'tvCache'");
    // The field keeps its underscore name here, in the description string and in unbind alike.
    view = finder.findRequiredView(source, R.id.iv_unread_point, "field 'iv_unread_point'");
    target.iv_unread_point = finder.castView(view, R.id.iv_unread_point, "field 'iv_unread_point'");
  }

  /**
   * Only the fragment's field references are cleared. The fragment calls this from onDestroyView
   * through ButterKnife.unbind. From then until the next bind, any fragment code that reads one of
   * these fields, such as a late network callback, gets null.
   */
  @Override public void unbind(T target) {
    target.tvTitleRight = null;
    target.rlCareRecord = null;
    target.rlMessage = null;
    target.rlSetting = null;
    target.rlFeedback = null;
    target.rlClearCache = null;
    target.rlAboutUs = null;
    target.rlRecommend = null;
    target.sdrAvatar = null;
    target.llTitleBack = null;
    target.tvTitletxt = null;
    target.rlTitle = null;
    target.ivTitleRight = null;
    target.llTitleRight = null;
    target.ivCover = null;
    target.tvUserName = null;
    target.ivAvatarBg = null;
    target.ibCareRecord = null;
    target.ibMessage = null;
    target.ibSetting = null;
    target.ivFeedback = null;
    target.ivClearCache = null;
    target.ivCacheArrow = null;
    target.ivAbout = null;
    target.ivRecommend = null;
    target.ibChangeCover = null;
    target.tvCache = null;
    target.iv_unread_point = null;
  }
}
