/*
 * Binds three view fields of VideoDetailDescriptionFragment to views found by id in the given
 * source, and clears them on unbind. bind must run before the fragment uses those fields.
 */
package com.sj4399.mcpetool.app.ui.video;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.widget.FlagFlowLayout;

public class VideoDetailDescriptionFragment$$ViewBinder<T extends VideoDetailDescriptionFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message naming the field when the id is missing, so all three
    // ids must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.text_video_detail_description, "field 'mDesc'");
    target.mDesc = finder.castView(view, R.id.text_video_detail_description, "field 'mDesc'");
    view = finder.findRequiredView(source, R.id.video_flag_flowlayout, "field 'flowLayout'");
    target.flowLayout = finder.castView(view, R.id.video_flag_flowlayout, "field 'flowLayout'");
    view = finder.findRequiredView(source, R.id.ll_video_related, "field 'relatedLayout'");
    target.relatedLayout = finder.castView(view, R.id.ll_video_related, "field 'relatedLayout'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields drops the fragment's references to the old view tree.
    target.mDesc = null;
    target.flowLayout = null;
    target.relatedLayout = null;
  }
}
