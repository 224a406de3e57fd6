/*
 * Binds the fourteen view fields of MomentsEditActivity to views in its content layout by resource
 * id, and releases them again. The activity's @Bind fields are package-private so this class,
 * which sits in the same package, can assign them directly. bind must run before any of those
 * fields is read. unbind clears the same fourteen fields, after which any access to them sees
 * null.
 */
package com.sj4399.mcpetool.app.ui.moments;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class MomentsEditActivity$$ViewBinder<T extends MomentsEditActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each field takes two steps. First, Butter Knife's findRequiredView looks up the id in source
     * and fails with the quoted field description if the layout lacks that id. Then castView
     * converts the found View to the field's declared type. No field is optional, so a layout
     * missing any one of these ids stops binding at that field.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btn_moments_edit_choose_images, "field 'chooseBtn'");
        target.chooseBtn = finder.castView(view, R.id.btn_moments_edit_choose_images, "field 'chooseBtn'");
        view = finder.findRequiredView(source, R.id.btn_moments_edit_at, "field 'atBtn'");
        target.atBtn = finder.castView(view, R.id.btn_moments_edit_at, "field 'atBtn'");
        view = finder.findRequiredView(source, R.id.ngv_moments_edit_images, "field 'imagesGridView'");
        target.imagesGridView = finder.castView(view, R.id.ngv_moments_edit_images, "field 'imagesGridView'");
        view = finder.findRequiredView(source, R.id.tg_moments_edit_smile, "field 'mSmileBtn'");
        target.mSmileBtn = finder.castView(view, R.id.tg_moments_edit_smile, "field 'mSmileBtn'");
        view = finder.findRequiredView(source, R.id.tv_moments_edit_content, "field 'editText'");
        target.editText = finder.castView(view, R.id.tv_moments_edit_content, "field 'editText'");
        view = finder.findRequiredView(source, R.id.tv_moments_at, "field 'atTextView'");
        target.atTextView = finder.castView(view, R.id.tv_moments_at, "field 'atTextView'");
        view = finder.findRequiredView(source, R.id.moments_edit_emoji_view_pager, "field 'emojiViewPager'");
        target.emojiViewPager = finder.castView(view, R.id.moments_edit_emoji_view_pager, "field 'emojiViewPager'");
        view = finder.findRequiredView(source, R.id.content_resource_share, "field 'shareContent'");
        target.shareContent = finder.castView(view, R.id.content_resource_share, "field 'shareContent'");
        view = finder.findRequiredView(source, R.id.img_reource_share_icon, "field 'shareIcon'");
        target.shareIcon = finder.castView(view, R.id.img_reource_share_icon, "field 'shareIcon'");
        view = finder.findRequiredView(source, R.id.img_reource_share_skin_icon, "field 'shareSkinIcon'");
        target.shareSkinIcon = finder.castView(view, R.id.img_reource_share_skin_icon, "field 'shareSkinIcon'");
        view = finder.findRequiredView(source, R.id.tv_resource_share_title, "field 'shareTitle'");
        target.shareTitle = finder.castView(view, R.id.tv_resource_share_title, "field 'shareTitle'");
        view = finder.findRequiredView(source, R.id.tv_resource_share_type, "field 'shareTypeTitle'");
        target.shareTypeTitle = finder.castView(view, R.id.tv_resource_share_type, "field 'shareTypeTitle'");
        view = finder.findRequiredView(source, R.id.tv_resource_share_content, "field 'shareDescription'");
        target.shareDescription = finder.castView(view, R.id.tv_resource_share_content, "field 'shareDescription'");
        view = finder.findRequiredView(source, R.id.moments_edit_root_view, "field 'momentsRootView'");
        target.momentsRootView = finder.castView(view, R.id.moments_edit_root_view, "field 'momentsRootView'");
    }

    /**
     * Nulls exactly the fields bind assigned, in the same order, so the activity no longer holds
     * references to views from the released layout.
     */
    @Override public void unbind(T target) {
        target.chooseBtn = null;
        target.atBtn = null;
        target.imagesGridView = null;
        target.mSmileBtn = null;
        target.editText = null;
        target.atTextView = null;
        target.emojiViewPager = null;
        target.shareContent = null;
        target.shareIcon = null;
        target.shareSkinIcon = null;
        target.shareTitle = null;
        target.shareTypeTitle = null;
        target.shareDescription = null;
        target.momentsRootView = null;
    }
}
