/*
 * Wires the views of PersonModifyFragment's layout into its @Bind fields and later clears them.
 * bind looks up 22 ids in the source with findRequiredView. That call takes a description string,
 * which ButterKnife puts in the exception it throws when a required view is missing. castView then
 * narrows each found View to the declared type of its field. unbind sets the same 22 fields back
 * to null so the fragment stops holding view references. The fields are only usable between a bind
 * call and the next unbind call.
 */
package com.sj4399.mcpetool.app.ui.person;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.widget.FlagFlowLayout;

/**
 * The type parameter lets this binder serve PersonModifyFragment or any subclass of it. The binder
 * assigns the fields directly, so they must stay non-private and in this package.
 */
public class PersonModifyFragment$$ViewBinder<T extends PersonModifyFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required, so a missing id fails here at bind time instead of leaving a null
     * field. Adding a bound view therefore means adding it to the layout, to the fragment's fields
     * and to both methods of this binder.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The id and the description both appear twice because findRequiredView and castView
        // report their own errors. Either error message names the field, so a missing view or a
        // wrong widget type points straight at the field involved.
        target.mContent = finder.castView((View) finder.findRequiredView(
                source, R.id.rl_content, "field 'mContent'"), R.id.rl_content, "field 'mContent'");
        target.mModifyHead = finder.castView((View) finder.findRequiredView(
                source, R.id.ll_modify_head, "field 'mModifyHead'"), R.id.ll_modify_head, "field 'mModifyHead'");
        target.mModifyNick = finder.castView((View) finder.findRequiredView(
                source, R.id.ll_modify_nick, "field 'mModifyNick'"), R.id.ll_modify_nick, "field 'mModifyNick'");
        target.mModifyInterest = finder.castView((View) finder.findRequiredView(
                source, R.id.ll_modify_interest, "field 'mModifyInterest'"), R.id.ll_modify_interest, "field 'mModifyInterest'");
        target.mInterestList = finder.castView((View) finder.findRequiredView(
                source, R.id.ll_modify_interest_list, "field 'mInterestList'"), R.id.ll_modify_interest_list, "field 'mInterestList'");
        target.mBirthdayLinear = finder.castView((View) finder.findRequiredView(
                source, R.id.ll_modify_birthday, "field 'mBirthdayLinear'"), R.id.ll_modify_birthday, "field 'mBirthdayLinear'");
        target.mBirthdayText = finder.castView((View) finder.findRequiredView(
                source, R.id.tv_birthday, "field 'mBirthdayText'"), R.id.tv_birthday, "field 'mBirthdayText'");
        target.mSexLinear = finder.castView((View) finder.findRequiredView(
                source, R.id.ll_modify_sex, "field 'mSexLinear'"), R.id.ll_modify_sex, "field 'mSexLinear'");
        target.mSexText = finder.castView((View) finder.findRequiredView(
                source, R.id.tv_sex, "field 'mSexText'"), R.id.tv_sex, "field 'mSexText'");
        target.mHeadImg = finder.castView((View) finder.findRequiredView(
                source, R.id.iv_head, "field 'mHeadImg'"), R.id.iv_head, "field 'mHeadImg'");
        target.mNickText = finder.castView((View) finder.findRequiredView(
                source, R.id.tv_nick, "field 'mNickText'"), R.id.tv_nick, "field 'mNickText'");
        target.mLayoutArea = finder.castView((View) finder.findRequiredView(
                source, R.id.ll_modify_area, "field 'mLayoutArea'"), R.id.ll_modify_area, "field 'mLayoutArea'");
        target.mAreaText = finder.castView((View) finder.findRequiredView(
                source, R.id.tv_area, "field 'mAreaText'"), R.id.tv_area, "field 'mAreaText'");
        target.mLayoutSumary = finder.castView((View) finder.findRequiredView(
                source, R.id.ll_modify_summary, "field 'mLayoutSumary'"), R.id.ll_modify_summary, "field 'mLayoutSumary'");
        target.mSummaryText = finder.castView((View) finder.findRequiredView(
                source, R.id.tv_summary, "field 'mSummaryText'"), R.id.tv_summary, "field 'mSummaryText'");
        target.mModifyHeadImage = finder.castView((View) finder.findRequiredView(
                source, R.id.rl_modify_head_image, "field 'mModifyHeadImage'"), R.id.rl_modify_head_image, "field 'mModifyHeadImage'");
        target.mPhotoBtn = finder.castView((View) finder.findRequiredView(
                source, R.id.btn_photo, "field 'mPhotoBtn'"), R.id.btn_photo, "field 'mPhotoBtn'");
        target.mAlbumBtn = finder.castView((View) finder.findRequiredView(
                source, R.id.btn_album, "field 'mAlbumBtn'"), R.id.btn_album, "field 'mAlbumBtn'");
        target.mCancel = finder.castView((View) finder.findRequiredView(
                source, R.id.iv_cancel, "field 'mCancel'"), R.id.iv_cancel, "field 'mCancel'");
        // This field is bound to img_edit_4; the fragment hides it once a phone number is known.
        target.imgIcon4 = finder.castView((View) finder.findRequiredView(
                source, R.id.img_edit_4, "field 'imgIcon4'"), R.id.img_edit_4, "field 'imgIcon4'");
        target.mModifyPhoneNum = finder.castView((View) finder.findRequiredView(
                source, R.id.ll_modify_phone, "field 'mModifyPhoneNum'"), R.id.ll_modify_phone, "field 'mModifyPhoneNum'");
        target.mPhoneNum = finder.castView((View) finder.findRequiredView(
                source, R.id.tv_phone_num, "field 'mPhoneNum'"), R.id.tv_phone_num, "field 'mPhoneNum'");
    }

    /**
     * This method nulls each field that bind assigned, in the same order. A field added to bind
     * without a matching line here would keep holding its view after unbind.
     */
    @Override
    public void unbind(T target) {
        target.mContent = null;
        target.mModifyHead = null;
        target.mModifyNick = null;
        target.mModifyInterest = null;
        target.mInterestList = null;
        target.mBirthdayLinear = null;
        target.mBirthdayText = null;
        target.mSexLinear = null;
        target.mSexText = null;
        target.mHeadImg = null;
        target.mNickText = null;
        target.mLayoutArea = null;
        target.mAreaText = null;
        target.mLayoutSumary = null;
        target.mSummaryText = null;
        target.mModifyHeadImage = null;
        target.mPhotoBtn = null;
        target.mAlbumBtn = null;
        target.mCancel = null;
        target.imgIcon4 = null;
        target.mModifyPhoneNum = null;
        target.mPhoneNum = null;
    }
}
