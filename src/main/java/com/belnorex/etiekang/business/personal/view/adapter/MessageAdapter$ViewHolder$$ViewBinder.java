/*
 * Connects each MessageAdapter.ViewHolder field to its view in an item layout: bind looks up every
 * id in source, casts it to the field's type and stores it on the target, and unbind sets the same
 * five fields back to null so the holder stops referencing the views.
 */
package com.belnorex.etiekang.business.personal.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belnorex.etiekang.R;

public class MessageAdapter$ViewHolder$$ViewBinder<T extends MessageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the layout lacks the id, so
    // item_message must contain all five views.
    view = finder.findRequiredView(source, R.id.sdv_message, "field 'sdvMessage'");
    target.sdvMessage = finder.castView(view, R.id.sdv_message, "field 'sdvMessage'");
    view = finder.findRequiredView(source, R.id.iv_message_new, "field 'ivMessageNew'");
    target.ivMessageNew = finder.castView(view, R.id.iv_message_new, "field 'ivMessageNew'");
    view = finder.findRequiredView(source, R.id.tv_message_title, "field 'tvMessageTitle'");
    target.tvMessageTitle = finder.castView(view, R.id.tv_message_title, "field 'tvMessageTitle'");
    view = finder.findRequiredView(source, R.id.tv_message_content, "field 'tvMessageContent'");
    target.tvMessageContent = finder.castView(view, R.id.tv_message_content, "field 'tvMessageContent'");
    view = finder.findRequiredView(source, R.id.tv_message_more, "field 'tvMessageMore'");
    target.tvMessageMore = finder.castView(view, R.id.tv_message_more, "field 'tvMessageMore'");
  }

  @Override public void unbind(T target) {
    target.sdvMessage = null;
    target.ivMessageNew = null;
    target.tvMessageTitle = null;
    target.tvMessageContent = null;
    target.tvMessageMore = null;
  }
}
