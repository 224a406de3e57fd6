/*
 * Binds the game-version screen's current-version text, game icon, uninstall button and recycler
 * list by id, each cast through castView to the type of McVersionManagerActivity's field; unbind
 * resets all four to null. A missing id, or a view whose type differs from its field, makes the
 * bind fail.
 */
package com.sj4399.mcpetool.app.ui.mcgame;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class McVersionManagerActivity$$ViewBinder<T extends McVersionManagerActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text_version_manager_version_name, "field 'mCurrentVersionText'");
        target.mCurrentVersionText = finder.castView(view, R.id.text_version_manager_version_name, "field 'mCurrentVersionText'");
        view = finder.findRequiredView(source, R.id.image_version_manager_icon, "field 'mGameIcon'");
        target.mGameIcon = finder.castView(view, R.id.image_version_manager_icon, "field 'mGameIcon'");
        view = finder.findRequiredView(source, R.id.btn_version_manager_uninstall, "field 'mUnstallButton'");
        target.mUnstallButton = finder.castView(view, R.id.btn_version_manager_uninstall, "field 'mUnstallButton'");
        // common_recyclerview is the same list id that the refresh binders use.
        view = finder.findRequiredView(source, R.id.common_recyclerview, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.common_recyclerview, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.mCurrentVersionText = null;
        target.mGameIcon = null;
        target.mUnstallButton = null;
        target.mRecyclerView = null;
    }
}
