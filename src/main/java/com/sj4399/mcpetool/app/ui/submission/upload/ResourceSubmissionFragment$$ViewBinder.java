/*
 * ButterKnife binder for ResourceSubmissionFragment that assigns eight form fields and hooks a
 * click handler onto the protocol text. The fields cover the category and summary sections, the
 * agreement checkbox, the count text, and the upload and choose buttons. bind runs the lookups in
 * order and fails on any missing id, and unbind nulls the eight fields.
 * ScreencutResourceSubmissionFragment's binder extends this one and calls it first.
 */
package com.sj4399.mcpetool.app.ui.submission.upload;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sj4399.mcpetool.R;

/**
 * Binds the form views shared by every upload page and wires the agreement link.
 */
public class ResourceSubmissionFragment$$ViewBinder<T extends ResourceSubmissionFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.catalog_submission_category, "field 'mCategoryTitleView'");
    target.mCategoryTitleView = finder.castView(view, R.id.catalog_submission_category, "field 'mCategoryTitleView'");
    view = finder.findRequiredView(source, R.id.flow_submission_category, "field 'mCategoryFlow'");
    target.mCategoryFlow = finder.castView(view, R.id.flow_submission_category, "field 'mCategoryFlow'");
    view = finder.findRequiredView(source, R.id.catalog_submission_summary, "field 'mSummaryTitleView'");
    target.mSummaryTitleView = finder.castView(view, R.id.catalog_submission_summary, "field 'mSummaryTitleView'");
    view = finder.findRequiredView(source, R.id.edit_submission_summary, "field 'mSummaryEdit'");
    target.mSummaryEdit = finder.castView(view, R.id.edit_submission_summary, "field 'mSummaryEdit'");
    view = finder.findRequiredView(source, R.id.checkbox_submission_agreement, "field 'mCheckBox'");
    target.mCheckBox = finder.castView(view, R.id.checkbox_submission_agreement, "field 'mCheckBox'");
    view = finder.findRequiredView(source, R.id.text_submission_last_count, "field 'mLastCountText'");
    target.mLastCountText = finder.castView(view, R.id.text_submission_last_count, "field 'mLastCountText'");
    view = finder.findRequiredView(source, R.id.btn_submission_upload, "field 'uploadBtn'");
    target.uploadBtn = finder.castView(view, R.id.btn_submission_upload, "field 'uploadBtn'");
    view = finder.findRequiredView(source, R.id.choosebtn_submission_select, "field 'mChooseButton'");
    target.mChooseButton = finder.castView(view, R.id.choosebtn_submission_select, "field 'mChooseButton'");
    // The protocol text has no field. The found view only receives a listener, and the quoted text
    // names the method for the missing-view error.
    view = finder.findRequiredView(source, R.id.tv_submission_protocol, "method 'onUserAgreementClick'");
    // DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs, then
    // doClick forwards to onUserAgreementClick. target is final so this anonymous listener can
    // capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onUserAgreementClick();
      }
    });
  }

  /**
   * Only the eight fields are set to null; the protocol view's listener is not removed here.
   */
  @Override public void unbind(T target) {
    target.mCategoryTitleView = null;
    target.mCategoryFlow = null;
    target.mSummaryTitleView = null;
    target.mSummaryEdit = null;
    target.mCheckBox = null;
    target.mLastCountText = null;
    target.uploadBtn = null;
    target.mChooseButton = null;
  }
}
