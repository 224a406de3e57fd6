/*
 * Connects the nine views of a skin list row to the matching fields of
 * SkinsListAdapter.SkinsItemViewHold. bind looks each id up in the source as a required view and
 * casts it to the field's declared type. unbind nulls the same nine fields so a discarded holder
 * keeps no row views.
 */
package com.sj4399.mcpetool.Adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.uikit.SkinImageView;

public class SkinsListAdapter$SkinsItemViewHold$$ViewBinder<T extends SkinsListAdapter.SkinsItemViewHold> implements ButterKnife.ViewBinder<T> {
  @SuppressWarnings("unchecked")
  @Override
  public void bind(final ButterKnife.Finder finder, final T hold, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_skins_item_title, "field 'titleTv'");
    hold.titleTv = finder.castView(view, R.id.tv_skins_item_title, "field 'titleTv'");
    // Cast to SkinImageView; the holder's constructor passes this field to
    // AppliedSkinStore.initSkinView right after binding, so it has to be filled here.
    view = finder.findRequiredView(source, R.id.iv_skins_item_img, "field 'imageView'");
    hold.imageView = finder.castView(view, R.id.iv_skins_item_img, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.tv_skins_item_author, "field 'authorTv'");
    hold.authorTv = finder.castView(view, R.id.tv_skins_item_author, "field 'authorTv'");
    view = finder.findRequiredView(source, R.id.btn_skins_apply, "field 'applyBtn'");
    hold.applyBtn = finder.castView(view, R.id.btn_skins_apply, "field 'applyBtn'");
    view = finder.findRequiredView(source, R.id.iv_skins_applied, "field 'appliedIv'");
    hold.appliedIv = finder.castView(view, R.id.iv_skins_applied, "field 'appliedIv'");
    view = finder.findRequiredView(source, R.id.img_skins_item_double, "field 'double_flag'");
    hold.double_flag = finder.castView(view, R.id.img_skins_item_double, "field 'double_flag'");
    // A missing id, or a view of a type other than ToggleButton, stops binding with an exception
    // naming the quoted field.
    view = finder.findRequiredView(source, R.id.tb_skin_collect, "field 'tb_skin_collect'");
    hold.tb_skin_collect = finder.castView(view, R.id.tb_skin_collect, "field 'tb_skin_collect'");
    view = finder.findRequiredView(source, R.id.collect_btn_ll, "field 'mLayoutButton'");
    hold.mLayoutButton = finder.castView(view, R.id.collect_btn_ll, "field 'mLayoutButton'");
    // The last two targets are a LinearLayout and a RelativeLayout, so these ids must name views
    // of exactly those kinds or their subclasses.
    view = finder.findRequiredView(source, R.id.rl_skin_item_layout, "field 'mSkinItemLayout'");
    hold.mSkinItemLayout = finder.castView(view, R.id.rl_skin_item_layout, "field 'mSkinItemLayout'");
  }

  @SuppressWarnings("unchecked")
  @Override
  public void unbind(T hold) {
    hold.titleTv = null;
    hold.imageView = null;
    hold.authorTv = null;
    hold.applyBtn = null;
    hold.appliedIv = null;
    hold.double_flag = null;
    hold.tb_skin_collect = null;
    hold.mLayoutButton = null;
    hold.mSkinItemLayout = null;
  }
}
