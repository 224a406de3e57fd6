/*
 * Connects each view field of CommitResourceActivity to the view with the matching id and later
 * clears those fields. bind runs once per layout. It resolves every id against source through the
 * finder, then casts the view to the type the field declares. unbind sets the same eighteen fields
 * back to null, so the activity holds no view references afterwards. Both methods write the fields
 * directly, so in CommitResourceActivity they must stay non-private and in this same package.
 */
package com.sj4399.mcpetool.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.uikit.FixedGridView;
import com.sj4399.mcpetool.uikit.pictureGallery.ScreenGridLayout;

/**
 * Typed on T so bind and unbind can assign the activity's fields. Each field added or removed
 * there needs a matching line in both methods, or bind and unbind fall out of step.
 */
public class CommitResourceActivity$$ViewBinder<T extends com.sj4399.mcpetool.Activity.CommitResourceActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local variable is reused for every lookup because each found view is cast and stored
        // right away.
        View view;
        // findRequiredView fails with the quoted field description when the id is missing from
        // source. A layout that lacks any of these ids therefore stops binding at that line.
        view = finder.findRequiredView(source, R.id.commit_scrollview, "field 'scrollView'");
        // castView turns the generic View into the field's declared type, such as ScrollView here,
        // using the same id and description for its error message.
        target.scrollView = finder.castView(view, R.id.commit_scrollview, "field 'scrollView'");
        view = finder.findRequiredView(source, R.id.commit_map_suoluetu, "field 'btnSuoluetu'");
        target.btnSuoluetu = finder.castView(view, R.id.commit_map_suoluetu, "field 'btnSuoluetu'");
        view = finder.findRequiredView(source, R.id.commit_map_suoluetu_img, "field 'imgSuoluetu'");
        target.imgSuoluetu = finder.castView(view, R.id.commit_map_suoluetu_img, "field 'imgSuoluetu'");
        view = finder.findRequiredView(source, R.id.commit_map_cate_gv, "field 'gvCate'");
        target.gvCate = finder.castView(view, R.id.commit_map_cate_gv, "field 'gvCate'");
        view = finder.findRequiredView(source, R.id.commit_map_btn, "field 'btnCommitMap'");
        target.btnCommitMap = finder.castView(view, R.id.commit_map_btn, "field 'btnCommitMap'");
        view = finder.findRequiredView(source, R.id.commit_map_choosemap, "field 'btnChooseMap'");
        target.btnChooseMap = finder.castView(view, R.id.commit_map_choosemap, "field 'btnChooseMap'");
        view = finder.findRequiredView(source, R.id.commit_map_choose_rl, "field 'rlMapChoose'");
        target.rlMapChoose = finder.castView(view, R.id.commit_map_choose_rl, "field 'rlMapChoose'");
        view = finder.findRequiredView(source, R.id.commit_map_name_tv, "field 'tvMapName'");
        target.tvMapName = finder.castView(view, R.id.commit_map_name_tv, "field 'tvMapName'");
        view = finder.findRequiredView(source, R.id.commit_map_reset_tv, "field 'tvMapReset'");
        target.tvMapReset = finder.castView(view, R.id.commit_map_reset_tv, "field 'tvMapReset'");
        view = finder.findRequiredView(source, R.id.commit_descript_et, "field 'etMapDescript'");
        target.etMapDescript = finder.castView(view, R.id.commit_descript_et, "field 'etMapDescript'");
        view = finder.findRequiredView(source, R.id.commit_commitable_num_tv, "field 'tvCommitableNum'");
        target.tvCommitableNum = finder.castView(view, R.id.commit_commitable_num_tv, "field 'tvCommitableNum'");
        view = finder.findRequiredView(source, R.id.commit_checked_order, "field 'cbCheckOrder'");
        target.cbCheckOrder = finder.castView(view, R.id.commit_checked_order, "field 'cbCheckOrder'");
        view = finder.findRequiredView(source, R.id.commit_icon_error, "field 'commitIconError'");
        target.commitIconError = finder.castView(view, R.id.commit_icon_error, "field 'commitIconError'");
        view = finder.findRequiredView(source, R.id.commit_screen_error, "field 'commitScreenError'");
        target.commitScreenError = finder.castView(view, R.id.commit_screen_error, "field 'commitScreenError'");
        view = finder.findRequiredView(source, R.id.commit_cate_error, "field 'commitCateError'");
        target.commitCateError = finder.castView(view, R.id.commit_cate_error, "field 'commitCateError'");
        view = finder.findRequiredView(source, R.id.commit_descript_error, "field 'commitDescriptError'");
        target.commitDescriptError = finder.castView(view, R.id.commit_descript_error, "field 'commitDescriptError'");
        view = finder.findRequiredView(source, R.id.commit_order_tv, "field 'tvOrder'");
        target.tvOrder = finder.castView(view, R.id.commit_order_tv, "field 'tvOrder'");
        // The screenshot grid is bound last. The activity calls setData and setOnItemCLick on it
        // only after binding has finished.
        view = finder.findRequiredView(source, R.id.sgl_screen, "field 'screenGridLayout'");
        target.screenGridLayout = finder.castView(view, R.id.sgl_screen, "field 'screenGridLayout'");
    }

    /**
     * Releases every view reference set in bind, in the same order. After this call, any use of
     * these fields in the activity would find null.
     */
    @Override
    public void unbind(T target) {
        target.scrollView = null;
        target.btnSuoluetu = null;
        target.imgSuoluetu = null;
        target.gvCate = null;
        target.btnCommitMap = null;
        target.btnChooseMap = null;
        target.rlMapChoose = null;
        target.tvMapName = null;
        target.tvMapReset = null;
        target.etMapDescript = null;
        target.tvCommitableNum = null;
        target.cbCheckOrder = null;
        target.commitIconError = null;
        target.commitScreenError = null;
        target.commitCateError = null;
        target.commitDescriptError = null;
        target.tvOrder = null;
        target.screenGridLayout = null;
    }
}
