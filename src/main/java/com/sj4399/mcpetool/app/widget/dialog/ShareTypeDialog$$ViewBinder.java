/*
 * Fills ShareTypeDialog's three share rows and its cancel button from the layout. Each id is
 * looked up with findRequiredView, which fails with the quoted field name when the view is absent,
 * and is then cast to the field's type. unbind sets all four fields to null so the dialog no
 * longer holds the views.
 */
package com.sj4399.mcpetool.app.widget.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class ShareTypeDialog$$ViewBinder<T extends ShareTypeDialog>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.linear_share_dynamic, "field 'mDynamicLinear'");
    target.mDynamicLinear = finder.castView(view, R.id.linear_share_dynamic, "field 'mDynamicLinear'");
    view = finder.findRequiredView(source, R.id.linear_share_wechat, "field 'mWechatLinear'");
    target.mWechatLinear = finder.castView(view, R.id.linear_share_wechat, "field 'mWechatLinear'");
    view = finder.findRequiredView(source, R.id.linear_share_qq, "field 'mQQLinear'");
    target.mQQLinear = finder.castView(view, R.id.linear_share_qq, "field 'mQQLinear'");
    view = finder.findRequiredView(source, R.id.button_cancel, "field 'mCancelButton'");
    target.mCancelButton = finder.castView(view, R.id.button_cancel, "field 'mCancelButton'");
  }

  @Override public void unbind(T target) {
    target.mDynamicLinear = null;
    target.mWechatLinear = null;
    target.mQQLinear = null;
    target.mCancelButton = null;
  }
}
