/*
 * ButterKnife binder for ResourceCommentActivity: bind looks up the comment input by id and
 * assigns it to mEditText, failing if that view is absent or of the wrong type, and unbind clears
 * the field.
 */
package com.sj4399.mcpetool.app.ui.resource;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class ResourceCommentActivity$$ViewBinder<T extends ResourceCommentActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.edit_comment_resource, "field 'mEditText'");
        target.mEditText = finder.castView(view, R.id.edit_comment_resource, "field 'mEditText'");
    }

    @Override
    public void unbind(T target) {
        target.mEditText = null;
    }
}
