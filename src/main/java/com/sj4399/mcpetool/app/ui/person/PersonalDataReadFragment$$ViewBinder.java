/*
 * Connects the fragment's view fields to its inflated layout for ButterKnife. bind finds each view
 * by resource id in source through the Finder, casts it to the field's type and stores it on the
 * target; unbind clears the same fields. This class writes the fields directly, not through
 * setters, so they must stay visible within the package. Renaming a field or an id in the fragment
 * means changing both methods here.
 */
package com.sj4399.mcpetool.app.ui.person;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

/**
 * T is bounded by PersonalDataReadFragment so that bind and unbind can write the fragment's fields
 * on target directly.
 */
public class PersonalDataReadFragment$$ViewBinder<T extends com.sj4399.mcpetool.app.ui.person.PersonalDataReadFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused for every lookup. Each pair of lines finds a view, then casts it
    // and assigns it.
    View view;
    // findRequiredView fails with an error naming the field in the quoted string when the id is
    // absent from source, so the layout must contain every id below. castView reports the same
    // name if the view has the wrong type.
    view = finder.findRequiredView(source, R.id.rl_content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.rl_content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.ll_modify_head, "field 'mModifyHead'");
    target.mModifyHead = finder.castView(view, R.id.ll_modify_head, "field 'mModifyHead'");
    view = finder.findRequiredView(source, R.id.ll_modify_nick, "field 'mModifyNick'");
    target.mModifyNick = finder.castView(view, R.id.ll_modify_nick, "field 'mModifyNick'");
    view = finder.findRequiredView(source, R.id.ll_modify_interest, "field 'mModifyInterest'");
    target.mModifyInterest = finder.castView(view, R.id.ll_modify_interest, "field 'mModifyInterest'");
    view = finder.findRequiredView(source, R.id.ll_modify_interest_list, "field 'mInterestList'");
    target.mInterestList = finder.castView(view, R.id.ll_modify_interest_list, "field 'mInterestList'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'mHeadImg'");
    target.mHeadImg = finder.castView(view, R.id.iv_head, "field 'mHeadImg'");
    view = finder.findRequiredView(source, R.id.tv_nick, "field 'mNickText'");
    target.mNickText = finder.castView(view, R.id.tv_nick, "field 'mNickText'");
    view = finder.findRequiredView(source, R.id.rl_modify_head_image, "field 'mModifyHeadImage'");
    target.mModifyHeadImage = finder.castView(view, R.id.rl_modify_head_image, "field 'mModifyHeadImage'");
    view = finder.findRequiredView(source, R.id.btn_photo, "field 'mPhotoBtn'");
    target.mPhotoBtn = finder.castView(view, R.id.btn_photo, "field 'mPhotoBtn'");
    view = finder.findRequiredView(source, R.id.btn_album, "field 'mAlbumBtn'");
    target.mAlbumBtn = finder.castView(view, R.id.btn_album, "field 'mAlbumBtn'");
    view = finder.findRequiredView(source, R.id.iv_cancel, "field 'mCancel'");
    target.mCancel = finder.castView(view, R.id.iv_cancel, "field 'mCancel'");
    // The eight edit icons are bound one by one, img_edit_1 through img_edit_8 onto editIcon1
    // through editIcon8 in matching order.
    view = finder.findRequiredView(source, R.id.img_edit_1, "field 'editIcon1'");
    target.editIcon1 = finder.castView(view, R.id.img_edit_1, "field 'editIcon1'");
    view = finder.findRequiredView(source, R.id.img_edit_2, "field 'editIcon2'");
    target.editIcon2 = finder.castView(view, R.id.img_edit_2, "field 'editIcon2'");
    view = finder.findRequiredView(source, R.id.img_edit_3, "field 'editIcon3'");
    target.editIcon3 = finder.castView(view, R.id.img_edit_3, "field 'editIcon3'");
    view = finder.findRequiredView(source, R.id.img_edit_4, "field 'editIcon4'");
    target.editIcon4 = finder.castView(view, R.id.img_edit_4, "field 'editIcon4'");
    view = finder.findRequiredView(source, R.id.img_edit_5, "field 'editIcon5'");
    target.editIcon5 = finder.castView(view, R.id.img_edit_5, "field 'editIcon5'");
    view = finder.findRequiredView(source, R.id.img_edit_6, "field 'editIcon6'");
    target.editIcon6 = finder.castView(view, R.id.img_edit_6, "field 'editIcon6'");
    view = finder.findRequiredView(source, R.id.img_edit_7, "field 'editIcon7'");
    target.editIcon7 = finder.castView(view, R.id.img_edit_7, "field 'editIcon7'");
    view = finder.findRequiredView(source, R.id.img_edit_8, "field 'editIcon8'");
    target.editIcon8 = finder.castView(view, R.id.img_edit_8, "field 'editIcon8'");
    view = finder.findRequiredView(source, R.id.ll_modify_phone, "field 'mModifyPhoneNum'");
    target.mModifyPhoneNum = finder.castView(view, R.id.ll_modify_phone, "field 'mModifyPhoneNum'");
    // The four text fields bound last are the ones the fragment fills from the profile response.
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'mBirthdayText'");
    target.mBirthdayText = finder.castView(view, R.id.tv_birthday, "field 'mBirthdayText'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'mSexText'");
    target.mSexText = finder.castView(view, R.id.tv_sex, "field 'mSexText'");
    view = finder.findRequiredView(source, R.id.tv_area, "field 'mAreaText'");
    target.mAreaText = finder.castView(view, R.id.tv_area, "field 'mAreaText'");
    view = finder.findRequiredView(source, R.id.tv_summary, "field 'mSummaryText'");
    target.mSummaryText = finder.castView(view, R.id.tv_summary, "field 'mSummaryText'");
  }

  @Override
  public void unbind(T target) {
    target.mContent = null;
    target.mModifyHead = null;
    target.mModifyNick = null;
    target.mModifyInterest = null;
    target.mInterestList = null;
    target.mHeadImg = null;
    target.mNickText = null;
    target.mModifyHeadImage = null;
    target.mPhotoBtn = null;
    target.mAlbumBtn = null;
    target.mCancel = null;
    target.editIcon1 = null;
    target.editIcon2 = null;
    target.editIcon3 = null;
    target.editIcon4 = null;
    target.editIcon5 = null;
    target.editIcon6 = null;
    target.editIcon7 = null;
    target.editIcon8 = null;
    target.mModifyPhoneNum = null;
    target.mBirthdayText = null;
    target.mSexText = null;
    target.mAreaText = null;
    target.mSummaryText = null;
  }
}
