/*
 * Connects the upload screen's ten view fields to its layout and releases them. bind looks up each
 * id in source, casts the view to the field's type and stores it on target. unbind sets the same
 * ten fields back to null, so the activity no longer holds its views. The two methods must stay in
 * step: a field added to one belongs in the other.
 */
package com.sj4399.mcpetool.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class CommitingResourceActivity$$ViewBinder<T extends CommitingResourceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is cast and stored before the next
    // lookup overwrites it.
    View view;
    // findRequiredView fails at bind time when the id is absent from source; the quoted field name
    // only labels that error and any cast error.
    view = finder.findRequiredView(source, R.id.commiting_auth_name, "field 'tvMapName'");
    target.tvMapName = finder.castView(view, R.id.commiting_auth_name, "field 'tvMapName'");
    view = finder.findRequiredView(source, R.id.commiting_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.commiting_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.commiting_descript, "field 'tvDescript'");
    target.tvDescript = finder.castView(view, R.id.commiting_descript, "field 'tvDescript'");
    view = finder.findRequiredView(source, R.id.commiting_ll, "field 'llCommiting'");
    target.llCommiting = finder.castView(view, R.id.commiting_ll, "field 'llCommiting'");
    view = finder.findRequiredView(source, R.id.commiting_success_ll, "field 'llCommitingSuccess'");
    target.llCommitingSuccess = finder.castView(view, R.id.commiting_success_ll, "field 'llCommitingSuccess'");
    view = finder.findRequiredView(source, R.id.commiting_progress, "field 'pbCommiting'");
    target.pbCommiting = finder.castView(view, R.id.commiting_progress, "field 'pbCommiting'");
    view = finder.findRequiredView(source, R.id.commiting_progress_tv, "field 'tvProgress'");
    target.tvProgress = finder.castView(view, R.id.commiting_progress_tv, "field 'tvProgress'");
    view = finder.findRequiredView(source, R.id.commiting_complete_btn, "field 'btnCommitComplete'");
    target.btnCommitComplete = finder.castView(view, R.id.commiting_complete_btn, "field 'btnCommitComplete'");
    view = finder.findRequiredView(source, R.id.commiting_cancel_tv, "field 'tvCommitingCancel'");
    target.tvCommitingCancel = finder.castView(view, R.id.commiting_cancel_tv, "field 'tvCommitingCancel'");
    view = finder.findRequiredView(source, R.id.commiting_speed_tv, "field 'tvCommitingSpeed'");
    target.tvCommitingSpeed = finder.castView(view, R.id.commiting_speed_tv, "field 'tvCommitingSpeed'");
  }

  /**
   * After this runs, every bound field is null, so any later code that touches these views must
   * first check that the screen is still bound.
   */
  @Override public void unbind(T target) {
    target.tvMapName = null;
    target.ivIcon = null;
    target.tvDescript = null;
    target.llCommiting = null;
    target.llCommitingSuccess = null;
    target.pbCommiting = null;
    target.tvProgress = null;
    target.btnCommitComplete = null;
    target.tvCommitingCancel = null;
    target.tvCommitingSpeed = null;
  }
}
