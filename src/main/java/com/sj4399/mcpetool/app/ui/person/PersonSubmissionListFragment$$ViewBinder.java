/*
 * In bind, copies the five annotated views of PersonSubmissionListFragment from the inflated
 * layout into its fields; unbind clears them.
 */
package com.sj4399.mcpetool.app.ui.person;

import android.view.View;

import butterknife.ButterKnife;

/**
 * The type bound limits this binder to PersonSubmissionListFragment and its subclasses, whose
 * package-visible fields it writes directly.
 */
public class PersonSubmissionListFragment$$ViewBinder<T extends PersonSubmissionListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the quoted field description when an id is missing, so the
        // fragment's layout must contain all five ids.
        target.mEmptyLayout = finder.castView((View) finder.findRequiredView(source, com.sj4399.mcpetool.R.id.rlayout_submission_empty, "field 'mEmptyLayout'"), com.sj4399.mcpetool.R.id.rlayout_submission_empty, "field 'mEmptyLayout'");
        target.mGoUploadButton = finder.castView((View) finder.findRequiredView(source, com.sj4399.mcpetool.R.id.button_submissin_upload, "field 'mGoUploadButton'"), com.sj4399.mcpetool.R.id.button_submissin_upload, "field 'mGoUploadButton'");
        target.mMapRecyclerView = finder.castView((View) finder.findRequiredView(source, com.sj4399.mcpetool.R.id.nested_recycler_submission_map, "field 'mMapRecyclerView'"), com.sj4399.mcpetool.R.id.nested_recycler_submission_map, "field 'mMapRecyclerView'");
        target.mSkinRecyclerView = finder.castView((View) finder.findRequiredView(source, com.sj4399.mcpetool.R.id.nested_recycler_submission_skin, "field 'mSkinRecyclerView'"), com.sj4399.mcpetool.R.id.nested_recycler_submission_skin, "field 'mSkinRecyclerView'");
        // Unlike the favourites binder, this one leaves the layout's text_submission_message view
        // unbound.
        target.mJsRecyclerView = finder.castView((View) finder.findRequiredView(source, com.sj4399.mcpetool.R.id.nested_recycler_submission_js, "field 'mJsRecyclerView'"), com.sj4399.mcpetool.R.id.nested_recycler_submission_js, "field 'mJsRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields releases the fragment's references to the unbound views.
        target.mEmptyLayout = null;
        target.mGoUploadButton = null;
        target.mMapRecyclerView = null;
        target.mSkinRecyclerView = null;
        target.mJsRecyclerView = null;
    }
}
