/*
 * For ButterKnife, binds and releases the three views FeedBackActivity uses: the title widget that
 * shows errors, the description input and the submit button. bind looks up each one as a required
 * view, passing the field name for error messages, and casts it to the field's type. unbind sets
 * all three back to null.
 */
package com.sj4399.mcpetool.app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.widget.McCatalogTitleView;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mHeaderTitle = (McCatalogTitleView) finder.castView((View) finder.findRequiredView(source, R.id.widget_feedback_title, "field 'mHeaderTitle'"), R.id.widget_feedback_title, "field 'mHeaderTitle'");
        target.mInputDesc = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_feedback_content, "field 'mInputDesc'"), R.id.edit_feedback_content, "field 'mInputDesc'");
        target.mSubmit = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_feedback_submit, "field 'mSubmit'"), R.id.btn_feedback_submit, "field 'mSubmit'");
    }

    /**
     * Every field that bind sets is cleared here, so none of the views stay held after unbind.
     */
    @Override public void unbind(T target) {
        target.mHeaderTitle = null;
        target.mInputDesc = null;
        target.mSubmit = null;
    }
}
