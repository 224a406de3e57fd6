/*
 * For ButterKnife, binds and releases the single TextView field of AboutUsActivity. bind finds
 * text_about_content in the source as a required view and casts it, and unbind sets the field back
 * to null so the activity stops holding the view.
 */
package com.sj4399.mcpetool.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.textAboutContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_about_content, "field 'textAboutContent'"), R.id.text_about_content, "field 'textAboutContent'");
    }

    @Override public void unbind(T target) {
        target.textAboutContent = null;
    }
}
