/*
 * Binds the views of a PersonSigninActivity layout to the activity's fields and releases them
 * again. bind looks up each required view by id in the source, casts it to the field's type and
 * assigns it. It then attaches a debounced click handler to the notice-center view that calls the
 * activity's onNoticeCnterClick. unbind nulls the eight view fields, so bind must run before the
 * activity uses them.
 */
package com.sj4399.mcpetool.app.ui.person;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sj4399.mcpetool.R;

public class PersonSigninActivity$$ViewBinder<T extends PersonSigninActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is used only in the error raised when the id is absent from the
    // source, so a missing view stops binding at once instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.text_sign_notice, "field 'notice'");
    target.notice = finder.castView(view, R.id.text_sign_notice, "field 'notice'");
    view = finder.findRequiredView(source, R.id.list_signin, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_signin, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.setpview_person_sign, "field 'setpViewframe'");
    target.setpViewframe = finder.castView(view, R.id.setpview_person_sign, "field 'setpViewframe'");
    view = finder.findRequiredView(source, R.id.tg_person_sign_notify, "field 'tgNotify'");
    target.tgNotify = finder.castView(view, R.id.tg_person_sign_notify, "field 'tgNotify'");
    view = finder.findRequiredView(source, R.id.btn_sign_in, "field 'btnSignin'");
    target.btnSignin = finder.castView(view, R.id.btn_sign_in, "field 'btnSignin'");
    view = finder.findRequiredView(source, R.id.tv_sign_in_date, "field 'tvSignDate'");
    target.tvSignDate = finder.castView(view, R.id.tv_sign_in_date, "field 'tvSignDate'");
    view = finder.findRequiredView(source, R.id.tv_sign_rule, "field 'tvSignRule'");
    target.tvSignRule = finder.castView(view, R.id.tv_sign_rule, "field 'tvSignRule'");
    view = finder.findRequiredView(source, R.id.tv_sign_activity_notify_count, "field 'tvNotifyCount'");
    target.tvNotifyCount = finder.castView(view, R.id.tv_sign_activity_notify_count, "field 'tvNotifyCount'");
    // This view is not kept in a field; it is looked up only to attach the click handler, which is
    // why unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.person_sign_notice_center, "method 'onNoticeCnterClick'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap opens the message screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onNoticeCnterClick();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listener set in bind stays on its view.
   */
  @Override public void unbind(T target) {
    target.notice = null;
    target.mListView = null;
    target.setpViewframe = null;
    target.tgNotify = null;
    target.btnSignin = null;
    target.tvSignDate = null;
    target.tvSignRule = null;
    target.tvNotifyCount = null;
  }
}
