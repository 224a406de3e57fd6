/*
 * Connects an activity's view fields to the views in its inflated layout, and later drops those
 * references. bind looks up each of ten resource ids in the source, casts each view to the type of
 * its field on the target and stores it. It also gives the game-type toggle a checked-change
 * listener that forwards to the target. unbind clears the same ten fields so the target no longer
 * holds those views.
 */
package com.sj4399.mcpetool.app.ui.modify;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.widget.McModifyItemView;

public class ModifyWorldActivity$$ViewBinder<T extends ModifyWorldActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference is reused for every lookup, and each pair of calls finds a view and
    // then casts it for its field.
    View view;
    // findRequiredView fails with an exception when the id is absent from the source, and the
    // quoted text names the field in that failure. castView fails in the same way if the view is
    // not of the field's type.
    view = (View) finder.findRequiredView(source, R.id.mcmiv_modify_world_add_inventory, "field 'mAddInventoryItem'");
    target.mAddInventoryItem = finder.castView(view, R.id.mcmiv_modify_world_add_inventory, "field 'mAddInventoryItem'");
    view = (View) finder.findRequiredView(source, R.id.mcmiv_modify_world_backpack, "field 'mBackpackItem'");
    target.mBackpackItem = finder.castView(view, R.id.mcmiv_modify_world_backpack, "field 'mBackpackItem'");
    view = (View) finder.findRequiredView(source, R.id.mcmiv_modify_world_tppotin, "field 'mTPPointItem'");
    target.mTPPointItem = finder.castView(view, R.id.mcmiv_modify_world_tppotin, "field 'mTPPointItem'");
    view = (View) finder.findRequiredView(source, R.id.tv_modify_level_name, "field 'mLevelName'");
    target.mLevelName = finder.castView(view, R.id.tv_modify_level_name, "field 'mLevelName'");
    view = (View) finder.findRequiredView(source, R.id.btn_modify_game_type, "field 'btnGameType' and method 'onCheckedChanged'");
    target.btnGameType = finder.castView(view, R.id.btn_modify_game_type, "field 'btnGameType'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(
          CompoundButton button,
          boolean isChecked) {
        target.onCheckedChanged(button, isChecked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_modify_level, "field 'mModifyLevel'");
    target.mModifyLevel = finder.castView(view, R.id.tv_modify_level, "field 'mModifyLevel'");
    view = (View) finder.findRequiredView(source, R.id.sb_modify_level, "field 'sbModifyLevel'");
    target.sbModifyLevel = finder.castView(view, R.id.sb_modify_level, "field 'sbModifyLevel'");
    view = (View) finder.findRequiredView(source, R.id.img_modify_edit, "field 'imgModifyEdit'");
    target.imgModifyEdit = finder.castView(view, R.id.img_modify_edit, "field 'imgModifyEdit'");
    view = (View) finder.findRequiredView(source, R.id.fab_modify_goto_game, "field 'fabButton'");
    target.fabButton = finder.castView(view, R.id.fab_modify_goto_game, "field 'fabButton'");
    view = (View) finder.findRequiredView(source, R.id.rl_modify_level, "field 'mModifyLevelView'");
    target.mModifyLevelView = finder.castView(view, R.id.rl_modify_level, "field 'mModifyLevelView'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the checked-change listener set in bind stays attached to the
    // toggle view.
    target.mAddInventoryItem = null;
    target.mBackpackItem = null;
    target.mTPPointItem = null;
    target.mLevelName = null;
    target.btnGameType = null;
    target.mModifyLevel = null;
    target.sbModifyLevel = null;
    target.imgModifyEdit = null;
    target.fabButton = null;
    target.mModifyLevelView = null;
  }
}
