/*
 * Binds the recommendation fragment's empty-state layout, message text and button onto its fields
 * after the parent refresh-fragment binder has run, and clears them on unbind.
 */
package com.sj4399.mcpetool.app.ui.texture;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.base.RefreshFragment$$ViewBinder;

public class TextureRecommendFragment$$ViewBinder<T extends com.sj4399.mcpetool.app.ui.texture.TextureRecommendFragment> extends RefreshFragment$$ViewBinder<T> {
	@Override public void bind(ButterKnife.Finder finder, T target, Object source) {
		super.bind(finder, target, source);
		View view;
		// findRequiredView fails with the quoted field description if the id is missing, so the
		// layout must hold all three views.
		view = finder.findRequiredView(source, R.id.rlayout_submission_empty, "field 'mLayoutEmpty'");
		target.mLayoutEmpty = (RelativeLayout) finder.castView(view, R.id.rlayout_submission_empty, "field 'mLayoutEmpty'");
		view = finder.findRequiredView(source, R.id.text_submission_message, "field 'mTvEmpty'");
		target.mTvEmpty = (TextView) finder.castView(view, R.id.text_submission_message, "field 'mTvEmpty'");
		view = finder.findRequiredView(source, R.id.button_submissin_upload, "field 'mBtnEmpty'");
		target.mBtnEmpty = (Button) finder.castView(view, R.id.button_submissin_upload, "field 'mBtnEmpty'");
	}

	@Override public void unbind(T target) {
		// The parent clears its fields first, then the three empty-state fields are cleared so the
		// fragment holds no views.
		super.unbind(target);
		target.mLayoutEmpty = null;
		target.mTvEmpty = null;
		target.mBtnEmpty = null;
	}
}
