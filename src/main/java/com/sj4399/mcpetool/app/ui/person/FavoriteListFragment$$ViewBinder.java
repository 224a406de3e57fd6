/*
 * In bind, copies each annotated view of FavoriteListFragment from the inflated layout into its
 * field; unbind clears the same six fields.
 */
package com.sj4399.mcpetool.app.ui.person;

import android.view.View;

import butterknife.ButterKnife;

public class FavoriteListFragment$$ViewBinder<T extends FavoriteListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the quoted field description when the id is absent, so every
        // one of these ids must exist in the fragment's layout.
        target.mEmptyLayout = finder.castView((View) finder.findRequiredView(source, com.sj4399.mcpetool.R.id.rlayout_submission_empty, "field 'mEmptyLayout'"), com.sj4399.mcpetool.R.id.rlayout_submission_empty, "field 'mEmptyLayout'");
        target.mGoUploadButton = finder.castView((View) finder.findRequiredView(source, com.sj4399.mcpetool.R.id.button_submissin_upload, "field 'mGoUploadButton'"), com.sj4399.mcpetool.R.id.button_submissin_upload, "field 'mGoUploadButton'");
        target.mMapRecyclerView = finder.castView((View) finder.findRequiredView(source, com.sj4399.mcpetool.R.id.nested_recycler_submission_map, "field 'mMapRecyclerView'"), com.sj4399.mcpetool.R.id.nested_recycler_submission_map, "field 'mMapRecyclerView'");
        target.mSkinRecyclerView = finder.castView((View) finder.findRequiredView(source, com.sj4399.mcpetool.R.id.nested_recycler_submission_skin, "field 'mSkinRecyclerView'"), com.sj4399.mcpetool.R.id.nested_recycler_submission_skin, "field 'mSkinRecyclerView'");
        target.mJsRecyclerView = finder.castView((View) finder.findRequiredView(source, com.sj4399.mcpetool.R.id.nested_recycler_submission_js, "field 'mJsRecyclerView'"), com.sj4399.mcpetool.R.id.nested_recycler_submission_js, "field 'mJsRecyclerView'");
        // Only this binder sets mNoUpload, although both fragments inflate the same layout; the
        // person-submission binder leaves that view unbound.
        target.mNoUpload = finder.castView((View) finder.findRequiredView(source, com.sj4399.mcpetool.R.id.text_submission_message, "field 'mNoUpload'"), com.sj4399.mcpetool.R.id.text_submission_message, "field 'mNoUpload'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each bound field drops the fragment's references to the old views once they are
        // unbound.
        target.mEmptyLayout = null;
        target.mGoUploadButton = null;
        target.mMapRecyclerView = null;
        target.mSkinRecyclerView = null;
        target.mJsRecyclerView = null;
        target.mNoUpload = null;
    }
}
