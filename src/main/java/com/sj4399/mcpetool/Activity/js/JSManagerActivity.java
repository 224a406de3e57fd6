/*
 * Manages downloaded scripts. It shows a list of DownloadManager2.jsMngList entries, a per-script
 * toggle on each row, a global enable switch, and a delete mode. onResume calls refreshState,
 * which picks list mode or the empty view and rebuilds the title-bar action. Entering or leaving
 * delete mode animates the header (noModLayout) collapsing while the list slides up, or the
 * reverse. It also swaps the title bar's look and action and flags every model, so the adapter
 * shows check boxes instead of toggles. onAnimationEnd finishes the switch based on deleteMode, so
 * that field must already hold the target mode when either animation starts.
 */
package com.sj4399.mcpetool.Activity.js;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.Util.AppConfig;
import com.sj4399.mcpetool.Util.DensityUtil;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.Util.js.JSSwitch;
import com.sj4399.mcpetool.base.BaseActivity;
import com.sj4399.mcpetool.base.BaseListAdapter;
import com.sj4399.mcpetool.download.DownloadManager2;
import com.sj4399.mcpetool.model.JSMngModel;
import com.sj4399.mcpetool.uikit.MCTitleBar;

import java.util.ArrayList;
import java.util.List;

public class JSManagerActivity extends BaseActivity implements View.OnClickListener, Animation.AnimationListener {

    private static final String TAG = JSManagerActivity.class.getSimpleName();

    private MCTitleBar titleBar;
    private TextView editText;
    private LinearLayout actionsLayout;

    private LinearLayout contentLayout;

    private LinearLayout listLayout;
    private ListView listView;

    private RelativeLayout usageLayout;
    private TextView tipText;

    private LinearLayout noModLayout;

    private LinearLayout noJsLayout;

    private Button addButton;

    private ToggleButton canUseToggle;

    private JSManagerListAdapter adapter;
    /**
     * True while in delete mode. onAnimationEnd, refreshState and the adapter all read it to pick
     * visibility, the action and the row colour.
     */
    boolean deleteMode;
    /**
     * Height of noModLayout, measured on entering delete mode. It is reused as the slide distance
     * on leaving, so the exit mirrors the entry.
     */
    private float listHeight;

    private TextView usageText;

    /**
     * Text size for title-bar action labels, in sp.
     */
    private final int textSize = 18;

    /**
     * Length of each mode-switch animation, in milliseconds.
     */
    private final int animDuration = 200;

    /**
     * Holds a reference to DownloadManager2.jsMngList itself, not a copy, so delete and selection
     * flags set here change the shared entries.
     */
    List<JSMngModel> modelList = new ArrayList<JSMngModel>();

    public List<JSMngModel> allModels = new ArrayList<JSMngModel>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_jsmanager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBarTitle(getString(R.string.activity_js_manager));

        listView = (ListView) findViewById(R.id.lv_js_list);
        titleBar = (MCTitleBar) findViewById(R.id.mc_titlebar);
        actionsLayout = (LinearLayout) findViewById(R.id.ll_titlebar_actions);
        noModLayout = (LinearLayout) findViewById(R.id.ll_js_nomor_mod);
        usageText = (TextView) findViewById(R.id.tv_js_use);
        tipText = (TextView) findViewById(R.id.tv_js_tip);
        addButton = (Button) findViewById(R.id.btn_jsmanager_addjs);
        canUseToggle = (ToggleButton) findViewById(R.id.tog_can_sue_js);
        listLayout = (LinearLayout) findViewById(R.id.ll_js_list);


        contentLayout = (LinearLayout) findViewById(R.id.ll_jsmanager);

        usageLayout = (RelativeLayout) findViewById(R.id.rl_js_use);

        noJsLayout = (LinearLayout) findViewById(R.id.ll_without_js);

        deleteMode = false;

        // The adapter is only attached to the ListView in bindListMode, which refreshState calls
        // from onResume.
        adapter = new JSManagerListAdapter(this);

        //初始化数据
        modelList = DownloadManager2.jsMngList;


    }

    /**
     * Runs on every refreshState while entries exist, so the adapter, data and listeners are
     * attached again on each resume. It shows the list and usage panels and hides the empty view.
     */
    private void bindListMode() {
        this.listView.setAdapter(adapter);


        Logger.debug(TAG, "js=size=" + modelList.size());
        adapter.setData(modelList);

        addButton.setOnClickListener(new AddJsClickListener(this));
        // The toggle mirrors AppConfig.canUseJs. Its clicks go to this activity's onClick.
        canUseToggle.setChecked(AppConfig.canUseJs);
        canUseToggle.setOnClickListener(this);
        contentLayout.setBackgroundColor(getResources().getColor(R.color.background_color));

        listLayout.setVisibility(View.VISIBLE);
        usageLayout.setVisibility(View.VISIBLE);
        noJsLayout.setVisibility(View.GONE);
    }

    /**
     * Empty state: gives the add button a different listener and background colour and shows only
     * the empty view.
     */
    private void showNoJsMode() {
        contentLayout.setBackgroundColor(getResources().getColor(R.color.background_js_withoutjs));

        addButton.setOnClickListener(new EmptyAddJsClickListener(this));

        listLayout.setVisibility(View.GONE);
        usageLayout.setVisibility(View.GONE);
        noJsLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Existing actions are removed first, so repeated calls from refreshState never stack buttons.
     * The edit label is wrapped in a clickable full-height container.
     */
    private void addEditAction() {
        actionsLayout.removeAllViews();

        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

        LinearLayout ll = new LinearLayout(this);
        ll.setLayoutParams(mLayoutParams);
        ll.setBackgroundResource(R.drawable.action_btn_selector);
        ll.setOnClickListener(new EditActionClickListener(this));
        ll.setGravity(Gravity.CENTER);

        editText = new TextView(this);
        editText.setText(getString(R.string.titlebar_right_edit_btn));
        editText.setTextColor(0xffffffff);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        // Horizontal padding is 10 dp, converted to pixels for the current screen density.
        editText.setPadding(DensityUtil.dip2px(this, 10), 0, DensityUtil.dip2px(this, 10), 0);
        ll.addView(editText);

        actionsLayout.addView(ll);

        titleBar.setSearchBtn("plugin");
    }

    final void enterDeleteMode() {
        // Measured before the animations start. The translation below moves the list up by exactly
        // this height, filling the space the header gives up.
        listHeight = noModLayout.getHeight();

        // The x scale stays at 1 and the y scale goes from 1 to 0, pivoting on the horizontal
        // centre and the top edge, so the header collapses upward.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f);
        scaleAnimation.setDuration(animDuration);

        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, -listHeight);
        translateAnimation.setDuration(animDuration);

        // fillAfter holds the end frames until onAnimationEnd clears them and sets the real
        // visibility.
        scaleAnimation.setFillAfter(true);
        translateAnimation.setFillAfter(true);

        // Both animations share this listener, so onAnimationEnd runs twice per switch. Each run
        // sets the same views to the same state.
        scaleAnimation.setAnimationListener(this);
        translateAnimation.setAnimationListener(this);

        noModLayout.startAnimation(scaleAnimation);
        listLayout.startAnimation(translateAnimation);

        setupDeleteTitle();
        addDeleteAction();

        // Swipe-back stays off until exitDeleteMode turns it back on.
        setSwipeBackEnable(false);

        // Every entry shows a check box and starts unselected, so earlier selections never carry
        // into a new delete session.
        for (JSMngModel mngModel : modelList) {
            mngModel.setDeletemode(true);
            mngModel.setSelected(false);
        }
        adapter.setData(modelList);
    }


    private void setupDeleteTitle() {
        // The back handler is replaced for the duration of delete mode. exitDeleteMode installs
        // NormalBackClickListener again.
        titleBar.setOnBackClickListener(new DeleteModeBackClickListener(this));
        setBarTitle(getString(R.string.js_cancel_bar));
        if (titleBar != null) {
            titleBar.setHomeBackground(Color.parseColor("#ff6b6a"));
            titleBar.setmLeftBackView(R.drawable.ic_titlebar_delete_cancel);
        }

        // The usage line shows the delete tip, and the tip line is hidden until onAnimationEnd
        // restores both after leaving delete mode.
        usageText.setText(getString(R.string.js_delete_tip));
        tipText.setVisibility(View.GONE);
    }

    /**
     * Builds the delete action the same way as addEditAction, with an extra 13 dp right margin on
     * the label.
     */
    private void addDeleteAction() {
        actionsLayout.removeAllViews();

        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

        LinearLayout ll = new LinearLayout(this);
        ll.setLayoutParams(mLayoutParams);
        ll.setBackgroundResource(R.drawable.action_btn_selector);
        ll.setOnClickListener(new DeleteActionClickListener(this));
        ll.setGravity(Gravity.CENTER);

        LinearLayout.LayoutParams textLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textLayout.setMargins(0, 0, DensityUtil.dip2px(this, 13), 0);
        TextView textView = new TextView(this);
        textView.setText(R.string.js_delete);
        textView.setTextColor(0xffffffff);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        textView.setLayoutParams(textLayout);
        textView.setPadding(DensityUtil.dip2px(this, 10), 0, DensityUtil.dip2px(this, 10), 0);
        ll.addView(textView);

        actionsLayout.addView(ll);
    }

    /**
     * Restores the normal back handler, title, icon, colour and edit action, then plays the
     * reverse animations. Only the delete flag is cleared on each entry, and selections are left
     * as they were.
     */
    final void exitDeleteMode() {
        titleBar.setOnBackClickListener(new NormalBackClickListener(this));
        setBarTitle(getString(R.string.activity_js_manager));
        titleBar.setmLeftBackView(R.drawable.ic_titlebar_back);
        titleBar.setHomeBackground(Color.parseColor("#1fbe9d"));


        addEditAction();

        // The y scale grows from 0 back to 1, pivoting on the top edge.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f);
        scaleAnimation.setDuration(animDuration);

        // onAnimationEnd hid the header on entry, so the list now starts at the top. It slides
        // down by the stored height to where it sits once the header is visible again.
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, listHeight);
        translateAnimation.setDuration(animDuration);

        scaleAnimation.setFillAfter(true);
        translateAnimation.setFillAfter(true);

        scaleAnimation.setAnimationListener(this);
        translateAnimation.setAnimationListener(this);

        noModLayout.startAnimation(scaleAnimation);
        listLayout.startAnimation(translateAnimation);

        setSwipeBackEnable(true);

        for (int i = 0; i < modelList.size(); ++i) {
            JSMngModel mngModel = modelList.get(i);
            mngModel.setDeletemode(false);
        }

        adapter.setData(modelList);
    }


    /**
     * Re-reads the shared list each time it is called. A non-empty list gets list mode plus the
     * action matching deleteMode. An empty list gets the empty view, with title-bar actions
     * cleared except the search button.
     */
    final void refreshState() {
        modelList = DownloadManager2.jsMngList;
        if (modelList.size() != 0) {
            bindListMode();
            if (deleteMode) {
                addDeleteAction();
            } else {
                addEditAction();
            }
        } else {
            showNoJsMode();
            titleBar.clearActions();
            titleBar.setSearchBtn("plugin");
        }
        adapter.setData(modelList);
    }


    /**
     * The dialog is shown before its window content is replaced, and both buttons get the dialog
     * so their listeners can close it.
     */
    public void showDeleteDialog(final Context context) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        Window window = dialog.getWindow();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        // The layout is installed after show(), because AlertDialog sets up its own content when
        // first shown and would otherwise replace this one.
        window.setContentView(R.layout.dialog_delete_js);
        window.setGravity(Gravity.CENTER);

        Button deleteBtn = (Button) window.findViewById(R.id.btn_delete);
        Button cancelBtn = (Button) window.findViewById(R.id.btn_cancel);

        deleteBtn.setOnClickListener(new DialogDeleteClickListener(this, context, dialog));

        cancelBtn.setOnClickListener(new DialogCancelClickListener(this, dialog));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In delete mode, Back only leaves delete mode and consumes the key. The flag is cleared
        // before exitDeleteMode so onAnimationEnd restores the header.
        if (keyCode == KeyEvent.KEYCODE_BACK && deleteMode) {
            deleteMode = false;
            exitDeleteMode();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Clearing the animations drops the filled-after transforms so the real layout takes over.
        // In delete mode the header becomes GONE, so the list keeps its raised position. Otherwise
        // the header returns, along with the selection text and the tip.
        noModLayout.clearAnimation();
        listLayout.clearAnimation();
        if (deleteMode) {
            noModLayout.setVisibility(View.GONE);
        } else {
            noModLayout.setVisibility(View.VISIBLE);
            usageText.setText(getString(R.string.js_selectjs));
            tipText.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }


    /**
     * Only canUseToggle is bound to this handler. It flips the global switch by reading
     * AppConfig.canUseJs, not the toggle's checked state. It then stores "0" or "1" under
     * "canusejs", and updates the toggle, AppConfig and JSSwitch together.
     */
    @Override
    public void onClick(View v) {

        SharedPreferences instance = getSharedPreferences("mcpetoolsetting", MODE_PRIVATE);
        SharedPreferences.Editor editor = instance.edit();
        if (AppConfig.canUseJs) {
            editor.putString("canusejs", "0");
            canUseToggle.setChecked(false);
            AppConfig.canUseJs = false;
            JSSwitch.getInstance().setEnabled(false);
        } else {
            editor.putString("canusejs", "1");
            canUseToggle.setChecked(true);

            AppConfig.canUseJs = true;
            JSSwitch.getInstance().setEnabled(true);
        }
        // Rows are redrawn because each row's colour and toggle handler depend on
        // AppConfig.canUseJs.
        adapter.notifyDataSetChanged();
        // commit writes the preference synchronously.
        editor.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshState();
    }

    //adapter----------------
    class JSManagerListAdapter extends BaseListAdapter<JSMngModel> {
        Context context;

        /**
         * The adapter starts with no data. Rows come from the setData calls made by the activity.
         */
        public JSManagerListAdapter(Context con) {
            super(con, null);
            this.context = con;
        }


        @Override
        public int getItemLayoutId() {
            return R.layout.list_item_js_manager;
        }

        /**
         * Binds one row from the holder's views and returns convertView, the row those views
         * belong to.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent, BaseListAdapter<JSMngModel>.ViewHolder holder) {
            TextView jsNameText = (TextView) holder.findView(R.id.tv_js_name);
            final ToggleButton jsUsedSlideBtn = (ToggleButton) holder.findView(R.id.tb_js_used);
            final RelativeLayout jsDeleteRelativeLayout = (RelativeLayout) holder.findView(R.id.rl_js_delete);

            CheckBox checkBox = (CheckBox) holder.findView(R.id.checkbox_js_delete);
            // The check box ignores taps itself. Taps land on the surrounding layout, whose
            // JsDeleteItemClickListener receives the box.
            checkBox.setClickable(false);

            final JSMngModel mngModel = dataList.get(position);
            checkBox.setChecked(mngModel.isSelected());

            // Each model's own delete flag decides whether the row shows the check box or the
            // toggle.
            if (mngModel.isDeletemode()) {
                checkBox.setVisibility(View.VISIBLE);
                jsUsedSlideBtn.setVisibility(View.GONE);
            } else {
                checkBox.setVisibility(View.GONE);
                jsUsedSlideBtn.setVisibility(View.VISIBLE);

            }

            //set view
            jsNameText.setText(mngModel.getJsname());
            jsUsedSlideBtn.setChecked(mngModel.isUsed());

            // The listener gets the row position rather than the model.
            jsUsedSlideBtn.setOnClickListener(new JsUsedToggleClickListener(this, position));

            jsDeleteRelativeLayout.setOnClickListener(new JsDeleteItemClickListener(this, mngModel, checkBox));


            // The row uses the main colour when scripts are enabled globally or delete mode is on.
            // Otherwise it uses first_progress_bg, and the toggle's listener is replaced with
            // JsDisabledToggleClickListener.
            if (AppConfig.canUseJs) {
                jsDeleteRelativeLayout.setBackgroundColor(getResources().getColor(R.color.main_color));
            } else {
                if (deleteMode) {
                    jsDeleteRelativeLayout.setBackgroundColor(getResources().getColor(R.color.main_color));
                } else {
                    jsDeleteRelativeLayout.setBackgroundColor(getResources().getColor(R.color.first_progress_bg));
                    jsUsedSlideBtn.setOnClickListener(new JsDisabledToggleClickListener(this, position, jsUsedSlideBtn));
                }
            }
            return convertView;
        }


    }
}
