/*
 * Copies views from an inflated profile screen into the fields of a PersonHomeActivity, and clears
 * those fields again later. bind looks up each view id in the source through the ButterKnife
 * finder, casts it to the type of its field, and stores it on the target. unbind sets every field
 * that bind filled back to null. The field names and view ids here must match the @Bind
 * annotations in PersonHomeActivity, and every id must exist in the layout that is shown.
 */
package com.sj4399.mcpetool.app.ui.person;

import android.view.View;

import com.sj4399.mcpetool.R;

/**
 * Implements the ButterKnife ViewBinder contract for PersonHomeActivity and its subclasses, so any
 * target of type T gets the same set of fields filled. The class holds no state of its own: each
 * call to bind or unbind works only on the target it is given.
 */
public class PersonHomeActivity$$ViewBinder<T extends com.sj4399.mcpetool.app.ui.person.PersonHomeActivity> implements butterknife.ButterKnife.ViewBinder<T> {

    @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // Reused as scratch space for each lookup. It holds only the most recent view until that view
    // is cast and assigned.
    View view;
    // The collapsing toolbar is bound first, but the order does not matter: no lookup here depends
    // on an earlier one.
    view = finder.findRequiredView(source, R.id.ctl_person_header, "field 'mCollapsingToolbarLayout'");
    target.mCollapsingToolbarLayout = finder.castView(view, R.id.ctl_person_header, "field 'mCollapsingToolbarLayout'");

    view = finder.findRequiredView(source, R.id.img_person_head_background, "field 'mBackgroundImage'");
    target.mBackgroundImage = finder.castView(view, R.id.img_person_head_background, "field 'mBackgroundImage'");

    view = finder.findRequiredView(source, R.id.img_person_head_portrait, "field 'mHeadPortraitImg'");
    target.mHeadPortraitImg = finder.castView(view, R.id.img_person_head_portrait, "field 'mHeadPortraitImg'");

    view = finder.findRequiredView(source, R.id.img_person_head_cover, "field 'cover'");
    target.cover = finder.castView(view, R.id.img_person_head_cover, "field 'cover'");

    view = finder.findRequiredView(source, R.id.text_person_user_name, "field 'mUserNameText'");
    target.mUserNameText = finder.castView(view, R.id.text_person_user_name, "field 'mUserNameText'");

    view = finder.findRequiredView(source, R.id.image_person_home_username_edit, "field 'mUserNameEdit'");
    target.mUserNameEdit = finder.castView(view, R.id.image_person_home_username_edit, "field 'mUserNameEdit'");

    view = finder.findRequiredView(source, R.id.ll_person_home_care_amount, "field 'mLayoutCareAmount'");
    target.mLayoutCareAmount = finder.castView(view, R.id.ll_person_home_care_amount, "field 'mLayoutCareAmount'");

    view = finder.findRequiredView(source, R.id.text_person_home_care_amount, "field 'mTextCareAmount'");
    target.mTextCareAmount = finder.castView(view, R.id.text_person_home_care_amount, "field 'mTextCareAmount'");

    view = finder.findRequiredView(source, R.id.ll_person_home_fans_amount, "field 'mLayoutFansAmount'");
    target.mLayoutFansAmount = finder.castView(view, R.id.ll_person_home_fans_amount, "field 'mLayoutFansAmount'");

    view = finder.findRequiredView(source, R.id.text_person_home_fans_amount, "field 'mTextFansAmount'");
    target.mTextFansAmount = finder.castView(view, R.id.text_person_home_fans_amount, "field 'mTextFansAmount'");

    view = finder.findRequiredView(source, R.id.ll_person_home_care_each, "field 'mLayoutCareStatus'");
    target.mLayoutCareStatus = finder.castView(view, R.id.ll_person_home_care_each, "field 'mLayoutCareStatus'");

    view = finder.findRequiredView(source, R.id.text_person_home_care_status, "field 'mTextCareStatus'");
    target.mTextCareStatus = finder.castView(view, R.id.text_person_home_care_status, "field 'mTextCareStatus'");

    view = finder.findRequiredView(source, R.id.image_person_home_care_status, "field 'mImageCareStatus'");
    target.mImageCareStatus = finder.castView(view, R.id.image_person_home_care_status, "field 'mImageCareStatus'");

    view = finder.findRequiredView(source, R.id.frame_layout_person_home_private_message, "field 'mLayoutPrivateMessage'");
    target.mLayoutPrivateMessage = finder.castView(view, R.id.frame_layout_person_home_private_message, "field 'mLayoutPrivateMessage'");

    view = finder.findRequiredView(source, R.id.text_person_home_private_message, "field 'mTextPrivateMessage'");
    target.mTextPrivateMessage = finder.castView(view, R.id.text_person_home_private_message, "field 'mTextPrivateMessage'");

    view = finder.findRequiredView(source, R.id.frame_layout_person_home_bottom, "field 'mLayoutBottom'");
    target.mLayoutBottom = finder.castView(view, R.id.frame_layout_person_home_bottom, "field 'mLayoutBottom'");

    // The app bar bound here is the one that initToolBar attaches its offset listener to, so bind
    // has to run before initToolBar.
    view = finder.findRequiredView(source, R.id.appbar_person_headers, "field 'mAppBarTop'");
    target.mAppBarTop = finder.castView(view, R.id.appbar_person_headers, "field 'mAppBarTop'");

    view = finder.findRequiredView(source, R.id.image_arrow, "field 'mInterestArrow'");
    target.mInterestArrow = finder.castView(view, R.id.image_arrow, "field 'mInterestArrow'");

    view = finder.findRequiredView(source, R.id.text_interest, "field 'mInterestText'");
    target.mInterestText = finder.castView(view, R.id.text_interest, "field 'mInterestText'");

    view = finder.findRequiredView(source, R.id.linear_interest, "field 'mInterestView'");
    target.mInterestView = finder.castView(view, R.id.linear_interest, "field 'mInterestView'");

    view = finder.findRequiredView(source, R.id.text_introduction_content, "field 'mIntroductionContentText'");
    target.mIntroductionContentText = finder.castView(view, R.id.text_introduction_content, "field 'mIntroductionContentText'");

    view = finder.findRequiredView(source, R.id.text_introduction, "field 'mIntroductionText'");
    target.mIntroductionText = finder.castView(view, R.id.text_introduction, "field 'mIntroductionText'");

    view = finder.findRequiredView(source, R.id.image_authentication, "field 'mAuthenticationImage'");
    target.mAuthenticationImage = finder.castView(view, R.id.image_authentication, "field 'mAuthenticationImage'");

    view = finder.findRequiredView(source, R.id.image_person_home_sex, "field 'mSexImage'");
    target.mSexImage = finder.castView(view, R.id.image_person_home_sex, "field 'mSexImage'");

    view = finder.findRequiredView(source, R.id.linear_decoration_person, "field 'mDecorationPersonView'");
    target.mDecorationPersonView = finder.castView(view, R.id.linear_decoration_person, "field 'mDecorationPersonView'");

    view = finder.findRequiredView(source, R.id.text_modify_head_decoration, "field 'mDecorationView'");
    target.mDecorationView = finder.castView(view, R.id.text_modify_head_decoration, "field 'mDecorationView'");

    view = finder.findRequiredView(source, R.id.text_modify_person_info, "field 'mPersonInfo'");
    target.mPersonInfo = finder.castView(view, R.id.text_modify_person_info, "field 'mPersonInfo'");

    // The tab strip and the pager are bound separately. initTabs connects them afterwards with
    // setViewPager, so both fields must be set before it runs.
    view = finder.findRequiredView(source, R.id.tas_person_layout, "field 'slidingTabLayout'");
    target.slidingTabLayout = finder.castView(view, R.id.tas_person_layout, "field 'slidingTabLayout'");

    view = finder.findRequiredView(source, R.id.vp_person_content, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.vp_person_content, "field 'mViewPager'");

    view = finder.findRequiredView(source, R.id.img_person_decoration_dec, "field 'decImage'");
    target.decImage = finder.castView(view, R.id.img_person_decoration_dec, "field 'decImage'");

    // infoView is the view that the first-visit guide overlay is played on in showGuideView.
    view = finder.findRequiredView(source, R.id.ll_person_home_info, "field 'infoView'");
    target.infoView = finder.castView(view, R.id.ll_person_home_info, "field 'infoView'");

    view = finder.findRequiredView(source, R.id.linear_introduction, "field 'mIntroductionView'");
    target.mIntroductionView = finder.castView(view, R.id.linear_introduction, "field 'mIntroductionView'");
  }

  @Override
  public void unbind(T target) {
    target.mCollapsingToolbarLayout = null;
    target.mBackgroundImage = null;
    target.mHeadPortraitImg = null;
    target.cover = null;
    target.mUserNameText = null;
    target.mUserNameEdit = null;
    target.mLayoutCareAmount = null;
    target.mTextCareAmount = null;
    target.mLayoutFansAmount = null;
    target.mTextFansAmount = null;
    target.mLayoutCareStatus = null;
    target.mTextCareStatus = null;
    target.mImageCareStatus = null;
    target.mLayoutPrivateMessage = null;
    target.mTextPrivateMessage = null;
    target.mLayoutBottom = null;
    target.mAppBarTop = null;
    target.mInterestArrow = null;
    target.mInterestText = null;
    target.mInterestView = null;
    target.mIntroductionContentText = null;
    target.mIntroductionText = null;
    target.mAuthenticationImage = null;
    target.mSexImage = null;
    target.mDecorationPersonView = null;
    target.mDecorationView = null;
    target.mPersonInfo = null;
    target.slidingTabLayout = null;
    target.mViewPager = null;
    target.decImage = null;
    target.infoView = null;
    target.mIntroductionView = null;
  }
}
