/*
 * Base for delete screens. After BaseActivity.onCreate has set the layout, it looks up the title
 * bar and progress layout again into its own fields. It then recolours the title bar, swaps its
 * left icon for a cancel icon, sets its own back listener and adds a delete icon to the title
 * bar's actions layout. The title, colour and progress/error methods are overridden to use these
 * fields, and the title-bar back action finishes the activity.
 */
package com.sj4399.mcpetool.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.Util.DensityUtil;
import com.sj4399.mcpetool.uikit.MCProgressLayout;
import com.sj4399.mcpetool.uikit.MCTitleBar;

//删除Activity的父类activity
public abstract class BaseDeleteActivity extends BaseActivity {

    private MCTitleBar titleBar;
    private MCProgressLayout progressLayout;
    private LinearLayout actionsLayout;
    private ImageView deleteImage;


    /**
     * Declared abstract again so each subclass still supplies the layout that
     * BaseActivity.onCreate inflates.
     */
    @Override
    protected abstract int getLayoutResId();


    //初始化自定义的titlebar
    private void initDeleteTitleBar() {

        titleBar = (MCTitleBar) findViewById(R.id.mc_titlebar);

        if (titleBar != null) {
            // Set after BaseActivity.initTitleBar has already given the same view a
            // TitleBarBackListener.
            titleBar.setOnBackClickListener(new DeleteBackListener(this));
        }

        progressLayout = (MCProgressLayout) findViewById(R.id.mcpl_progress_layout);
        // bindChildViews runs a second time on the same view here, because the base onCreate has
        // already called it once.
        if (progressLayout != null) {
            // 初始化子类的视图
            progressLayout.bindChildViews();
        }


        if (titleBar != null) {
            titleBar.setHomeBackground(Color.parseColor("#ff6b6a"));
            titleBar.setmLeftBackView(R.drawable.ic_titlebar_delete_cancel);

        }

    }


    //添加删除按钮
    private void initDeleteAction() {
        actionsLayout = (LinearLayout) findViewById(R.id.ll_titlebar_actions);

        // Copies the actions layout's own params and adds a 13dp right margin, converted to pixels
        // for this screen's density. The icon gets these params after being added.
        // R.id.ll_titlebar_actions must be in the layout, because it is used without a null check.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(actionsLayout.getLayoutParams());
        layoutParams.setMargins(0, 0, DensityUtil.dip2px(this, 13.0F), 0);

        deleteImage = new ImageView(this);

        deleteImage.setImageResource(R.drawable.ic_titlebar_delete);
        actionsLayout.addView(deleteImage);
        deleteImage.setLayoutParams(layoutParams);

    }


    protected void setActionsClickListener(View.OnClickListener listener) {
        // The listener goes on the whole actions layout, not on the icon. actionsLayout is only
        // set in onCreate, so this must be called after it.
        this.actionsLayout.setOnClickListener(listener);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base onCreate has set the layout; the title bar and progress layout are looked up in
        // it again for this class's own fields.

        initDeleteTitleBar();

        initDeleteAction();

    }


    @Override
    public void onTitleBarBack() {
        // Finishes directly instead of going through onBackPressed as BaseActivity does.
        this.finish();
    }

    /**
     * These overrides use this class's own fields, set by initDeleteTitleBar, not the base class
     * fields.
     */
    @Override
    protected void setBarTitle(final String title) {

        if (titleBar != null) {
            titleBar.setTitle(title);
        }

    }

    @Override
    protected void setHomeColor(final int color) {
        if (titleBar != null) {
            titleBar.setHomeBackground(color);
        }

    }

    // 显示正常内容
    @Override
    public void showContent() {
        if (progressLayout != null) {
            progressLayout.setLoading(false);
        }

    }

    // 显示异常
    @Override
    public void showError(final MCProgressLayout.OnReloadListener reloadListener) {
        if (progressLayout != null) {
            progressLayout.setOnReloadListener(reloadListener);
            progressLayout.showError();
        }

    }


    // 显示正在加载
    @Override
    public void showProgressLayout() {
        if (progressLayout != null) {
            progressLayout.setLoading(true);
        }

    }


}
