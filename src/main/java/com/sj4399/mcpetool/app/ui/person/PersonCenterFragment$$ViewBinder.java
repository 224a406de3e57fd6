/*
 * Copies the fragment's views out of an inflated layout into its fields and clears them again.
 * bind looks up each view by its resource id in source through the ButterKnife Finder, checks it
 * against the field's declared type and assigns it to the matching field of PersonCenterFragment;
 * unbind sets each of those same fields back to null. The id and field pairs here must stay in
 * step with the @Bind annotations in the fragment, and a field assigned in bind but not cleared in
 * unbind would keep its view reachable after unbinding.
 */
package com.sj4399.mcpetool.app.ui.person;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sj4399.comm.library.widgets.LinearListView;
import com.sj4399.mcpetool.R;

/**
 * Generic over T so subclasses of PersonCenterFragment can use the same binder; it writes the
 * target's fields directly, so it has to stay in the fragment's package because those fields have
 * no access modifier.
 */
public class PersonCenterFragment$$ViewBinder<T extends PersonCenterFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; it holds the untyped view only until castView
        // narrows it for the field.
        View view;
        // The description string appears only in error messages, so it should keep naming the
        // field being filled when an id or field is renamed.
        view = (View) finder.findRequiredView(source, R.id.list_action_person_center, "field 'listActionPersonCenter'");
        target.listActionPersonCenter = (LinearListView) finder.castView(view, R.id.list_action_person_center, "field 'listActionPersonCenter'");
        view = (View) finder.findRequiredView(source, R.id.list_my_person_center, "field 'listMyPersonCenter'");
        target.listMyPersonCenter = (LinearListView) finder.castView(view, R.id.list_my_person_center, "field 'listMyPersonCenter'");
        view = (View) finder.findRequiredView(source, R.id.list_setting_person_center, "field 'listSettingPersonCenter'");
        target.listSettingPersonCenter = (LinearListView) finder.castView(view, R.id.list_setting_person_center, "field 'listSettingPersonCenter'");
        view = (View) finder.findRequiredView(source, R.id.img_person_center_portrait, "field 'imgPortrait'");
        target.imgPortrait = (ImageView) finder.castView(view, R.id.img_person_center_portrait, "field 'imgPortrait'");
        view = (View) finder.findRequiredView(source, R.id.tv_person_center_name, "field 'userName'");
        target.userName = (TextView) finder.castView(view, R.id.tv_person_center_name, "field 'userName'");
        view = (View) finder.findRequiredView(source, R.id.tv_person_center_follow_amount, "field 'followAmount'");
        target.followAmount = (TextView) finder.castView(view, R.id.tv_person_center_follow_amount, "field 'followAmount'");
        view = (View) finder.findRequiredView(source, R.id.tv_person_center_fans_amount, "field 'fansAmount'");
        target.fansAmount = (TextView) finder.castView(view, R.id.tv_person_center_fans_amount, "field 'fansAmount'");
        view = (View) finder.findRequiredView(source, R.id.tv_person_center_coins_num, "field 'coinsAmount'");
        target.coinsAmount = (TextView) finder.castView(view, R.id.tv_person_center_coins_num, "field 'coinsAmount'");
        // btnMyWallet is declared as a TextView, so the wallet button in the layout must be a
        // TextView or a subclass of it for castView to accept it.
        view = (View) finder.findRequiredView(source, R.id.btn_my_wallet, "field 'btnMyWallet'");
        target.btnMyWallet = (TextView) finder.castView(view, R.id.btn_my_wallet, "field 'btnMyWallet'");
        view = (View) finder.findRequiredView(source, R.id.ll_user_assets_detail, "field 'userAssetDetail'");
        target.userAssetDetail = (LinearLayout) finder.castView(view, R.id.ll_user_assets_detail, "field 'userAssetDetail'");
        view = (View) finder.findRequiredView(source, R.id.img_person_center_user_info, "field 'editButton'");
        target.editButton = (ImageView) finder.castView(view, R.id.img_person_center_user_info, "field 'editButton'");
        view = (View) finder.findRequiredView(source, R.id.ll_person_center_attention, "field 'llPersonCenterAttention'");
        target.llPersonCenterAttention = (RelativeLayout) finder.castView(view, R.id.ll_person_center_attention, "field 'llPersonCenterAttention'");
        view = (View) finder.findRequiredView(source, R.id.ll_person_center_followed, "field 'llPersonCenterFollowed'");
        target.llPersonCenterFollowed = (RelativeLayout) finder.castView(view, R.id.ll_person_center_followed, "field 'llPersonCenterFollowed'");
        view = (View) finder.findRequiredView(source, R.id.tv_person_center_home, "field 'tvPersonHome'");
        target.tvPersonHome = (TextView) finder.castView(view, R.id.tv_person_center_home, "field 'tvPersonHome'");
        view = (View) finder.findRequiredView(source, R.id.tv_person_center_no_login, "field 'tvNoLogin'");
        target.tvNoLogin = (TextView) finder.castView(view, R.id.tv_person_center_no_login, "field 'tvNoLogin'");
        view = (View) finder.findRequiredView(source, R.id.rl_person_center_info, "field 'rlUserInfo'");
        target.rlUserInfo = (RelativeLayout) finder.castView(view, R.id.rl_person_center_info, "field 'rlUserInfo'");
        view = (View) finder.findRequiredView(source, R.id.tv_person_center_login, "field 'tvUserLogin'");
        target.tvUserLogin = (TextView) finder.castView(view, R.id.tv_person_center_login, "field 'tvUserLogin'");
        // The toolbar setting entry is bound as a FrameLayout; the fragment only attaches a
        // throttled click handler to it.
        view = (View) finder.findRequiredView(source, R.id.toolbar_menu_setting, "field 'settingBtn'");
        target.settingBtn = (FrameLayout) finder.castView(view, R.id.toolbar_menu_setting, "field 'settingBtn'");
        view = (View) finder.findRequiredView(source, R.id.person_center_notice_center, "field 'noticyCenterBtn'");
        target.noticyCenterBtn = (RelativeLayout) finder.castView(view, R.id.person_center_notice_center, "field 'noticyCenterBtn'");
        view = (View) finder.findRequiredView(source, R.id.person_center_mcmessage_tips_item_count, "field 'tipsCount'");
        target.tipsCount = (TextView) finder.castView(view, R.id.person_center_mcmessage_tips_item_count, "field 'tipsCount'");
        view = (View) finder.findRequiredView(source, R.id.img_personcenter_decoration_dec, "field 'imgDecoration'");
        target.imgDecoration = (ImageView) finder.castView(view, R.id.img_personcenter_decoration_dec, "field 'imgDecoration'");
        view = (View) finder.findRequiredView(source, R.id.tv_person_center_fans_new, "field 'tvFansNew'");
        target.tvFansNew = (TextView) finder.castView(view, R.id.tv_person_center_fans_new, "field 'tvFansNew'");
        view = (View) finder.findRequiredView(source, R.id.img_person_center_exchange_new, "field 'imgExchangeNew'");
        target.imgExchangeNew = (ImageView) finder.castView(view, R.id.img_person_center_exchange_new, "field 'imgExchangeNew'");
    }

    @Override
    public void unbind(T target) {
        target.listActionPersonCenter = null;
        target.listMyPersonCenter = null;
        target.listSettingPersonCenter = null;
        target.imgPortrait = null;
        target.userName = null;
        target.followAmount = null;
        target.fansAmount = null;
        target.coinsAmount = null;
        target.btnMyWallet = null;
        target.userAssetDetail = null;
        target.editButton = null;
        target.llPersonCenterAttention = null;
        target.llPersonCenterFollowed = null;
        target.tvPersonHome = null;
        target.tvNoLogin = null;
        target.rlUserInfo = null;
        target.tvUserLogin = null;
        target.settingBtn = null;
        target.noticyCenterBtn = null;
        target.tipsCount = null;
        target.imgDecoration = null;
        target.tvFansNew = null;
        target.imgExchangeNew = null;
    }
}
