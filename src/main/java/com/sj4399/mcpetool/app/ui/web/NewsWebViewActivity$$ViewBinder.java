/*
 * Generated ButterKnife binder that fills the send button and comment input fields of
 * NewsWebViewActivity from its layout and nulls them again on unbind.
 */
package com.sj4399.mcpetool.app.ui.web;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class NewsWebViewActivity$$ViewBinder<T extends NewsWebViewActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T applicationActivity, Object source) {
        // findRequiredView fails if the id is missing from the layout. castView then checks that
        // the view fits the field's type.
        applicationActivity.sendComments = ((Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_resource_comments_send, "field 'sendComments'"), R.id.btn_resource_comments_send, "field 'sendComments'"));
        applicationActivity.commentsEditText = ((EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_resource_comments, "field 'commentsEditText'"), R.id.et_resource_comments, "field 'commentsEditText'"));
    }

    @Override
    public void unbind(T target) {
        // Clearing both fields keeps the target from holding views after unbind.
        target.sendComments = null;
        target.commentsEditText = null;
    }
}
