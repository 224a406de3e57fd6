/*
 * Binds the texture fragment's version and resolution grids and their two catalog title views
 * after the parent binder has bound the shared form, and nulls all four after the parent unbinds.
 */
package com.sj4399.mcpetool.app.ui.submission.upload;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.comm.library.widgets.grid.FullGridView;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.widget.McCatalogTitleView;

public class TextureSubmissionFragment$$ViewBinder<T extends TextureSubmissionFragment>
        extends ScreencutResourceSubmissionFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // Each lookup is required, so the layout must contain all four ids or binding fails with
        // the given field description in the error.
        view = finder.findRequiredView(source, R.id.flow_submission_apply_versions, "field 'mApplyVersionGrid'");
        target.mApplyVersionGrid = finder.castView(view, R.id.flow_submission_apply_versions, "field 'mApplyVersionGrid'");

        view = finder.findRequiredView(source, R.id.flow_submission_apply_resolutions, "field 'mApplyResolutionGrid'");
        target.mApplyResolutionGrid = finder.castView(view, R.id.flow_submission_apply_resolutions, "field 'mApplyResolutionGrid'");

        view = finder.findRequiredView(source, R.id.catalog_submission_apply_version, "field 'mApplyVersionTitleView'");
        target.mApplyVersionTitleView = finder.castView(view, R.id.catalog_submission_apply_version, "field 'mApplyVersionTitleView'");

        view = finder.findRequiredView(source, R.id.catalog_submission_apply_resolution, "field 'mApplyResolutionTitleView'");
        target.mApplyResolutionTitleView = finder.castView(view, R.id.catalog_submission_apply_resolution, "field 'mApplyResolutionTitleView'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Clearing the references lets the destroyed view hierarchy be released while the fragment
        // instance lives on.
        target.mApplyVersionGrid = null;
        target.mApplyResolutionGrid = null;
        target.mApplyVersionTitleView = null;
        target.mApplyResolutionTitleView = null;
    }
}
