/*
 * Binds the skin preview ImageView into a skin submission fragment on top of the views the parent
 * binder wires, and nulls it on unbind.
 */
package com.sj4399.mcpetool.app.ui.submission.upload;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class SkinSubmissionFragment$$ViewBinder<T extends SkinSubmissionFragment>
        extends ScreencutResourceSubmissionFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The parent binds the shared form views first; this binder adds only the preview.
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.image_submission_skin_preview, "field 'mPreviewImage'");
        target.mPreviewImage = finder.castView(view, R.id.image_submission_skin_preview, "field 'mPreviewImage'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.mPreviewImage = null;
    }
}
