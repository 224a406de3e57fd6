/*
 * Binds the two views the paid map screen adds to what the base ResourceDetailActivity binder
 * already binds. bind runs the base binding first, then looks up each required view by id and
 * casts it into the target field. unbind clears the base fields, then these two.
 */
package com.sj4399.mcpetool.app.ui.map;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.resource.ResourceDetailActivity$$ViewBinder;
import com.sj4399.mcpetool.app.widget.McTagTextView;
import com.sj4399.mcpetool.app.widget.button.McPayMapRoundProgressButton;

public class MapPayDetailActivity$$ViewBinder<T extends MapPayDetailActivity> extends ResourceDetailActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.rpbtn_resource_download, "field 'mRoundProgressButton'");
    target.mRoundProgressButton = (McPayMapRoundProgressButton) finder.castView(view, R.id.rpbtn_resource_download, "field 'mRoundProgressButton'");
    view = finder.findRequiredView(source, R.id.text_resource_detail_pay_tag, "field 'mPayTag'");
    target.mPayTag = (McTagTextView) finder.castView(view, R.id.text_resource_detail_pay_tag, "field 'mPayTag'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.mRoundProgressButton = null;
    target.mPayTag = null;
  }
}
