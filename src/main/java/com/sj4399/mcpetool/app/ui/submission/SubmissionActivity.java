/*
 * Hosts the four upload forms (map, skin, JS, texture) as tabs in a swipeable pager and opens on
 * the tab index from the launch extras. It also subscribes on RxBus to UploadProgressEvent and
 * drives one shared upload dialog from each event's status. One status shows the dialog, several
 * dismiss it, and one also shows a failure toast. The subscription is kept in the inherited
 * rxSubscription.
 */
package com.sj4399.mcpetool.app.ui.submission;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.comm.library.widgets.XViewPager;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.TabsPagerAdapter;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;
import com.sj4399.mcpetool.app.ui.submission.upload.JsSubmissionFragment;
import com.sj4399.mcpetool.app.ui.submission.upload.MapSubmissionFragment;
import com.sj4399.mcpetool.app.ui.submission.upload.SkinSubmissionFragment;
import com.sj4399.mcpetool.app.ui.submission.upload.TextureSubmissionFragment;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.widget.dialog.McUploadDialogFragment;
import com.sj4399.mcpetool.events.UploadProgressEvent;
import com.sj4399.mcpetool.libs.widget.tablayout.SlidingTabLayout;

import rx.functions.Action1;

/**
 * 投稿 Activity
 */
public class SubmissionActivity extends BaseActivity {

    @Bind(R.id.vp_submission_content) XViewPager mViewPager;
    @Bind(R.id.tabs_submission) SlidingTabLayout mSlidingTabs;

    /**
     * Fragment tag under which the upload dialog is shown.
     */
    private static final String DIALOG_UPLOAD = "upload";

    /**
     * Tab index to open: 0 map, 1 skin, 2 JS, 3 texture; defaults to 0 if the extra is absent.
     */
    private int type;

    @Override protected void initToolBar() {
        setTitle(R.string.title_submission);
    }

    @Override protected void getBundleExtras(Bundle extras) {
        type = extras.getInt("extra_submission_type", 0);
    }

    @Override protected int getContentViewLayoutId() {
        return R.layout.mc4399_activity_submission;
    }

    @Override protected View getLoadingTargetView() {
        return null;
    }

    @Override protected void initViewAndData() {
        initTabs();
        mViewPager.setEnableScroll(true);
        // Runs after initTabs so the pager already has its adapter; a type of 2, for example,
        // opens the JS form.
        mViewPager.setCurrentItem(type);
    }

    //初始化Tab
    private void initTabs() {
        TabsPagerAdapter adapter = new TabsPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(MapSubmissionFragment.newInstance(),
                ResourceUtils.getString(R.string.title_map));
        adapter.addFragment(SkinSubmissionFragment.newInstance(),
                ResourceUtils.getString(R.string.title_skin));
        adapter.addFragment(JsSubmissionFragment.newInstance(),
                ResourceUtils.getString(R.string.title_js));
        adapter.addFragment(TextureSubmissionFragment.newInstance(),
                ResourceUtils.getString(R.string.title_texture));
        mViewPager.setAdapter(adapter);
        // The limit equals the tab count (4), so paging away never destroys a form and any input
        // in it is kept.
        mViewPager.setOffscreenPageLimit(adapter.getCount());
        // Bound after the adapter is set, so the tabs are built from the pager's pages.
        mSlidingTabs.setViewPager(mViewPager);
    }

    @Override protected void initRxBus() {
        // One dialog instance is created per subscription and reused for every show and dismiss
        // below.
        final McUploadDialogFragment uploadDialog =
                McUploadDialogFragment.newInstance("正准备上传...");

        rxSubscription.add(RxBus.getInstance()
                .subscribeAction(UploadProgressEvent.class, new Action1() {
                    @Override public void call(Object o) {
                        onUploadEvent((UploadProgressEvent) o);
                    }

                    public void onUploadEvent(UploadProgressEvent event) {
                        // Status 10 shows the dialog; 11 and 22 dismiss it; 23 shows the
                        // upload-failed toast and dismisses it. Any other status is ignored.
                        switch (event.status) {
                            case 10: {
                                uploadDialog.show(getSupportFragmentManager(), DIALOG_UPLOAD);
                                break;
                            }

                            case 11:
                            case 22: {
                                //关闭上传提示框
                                uploadDialog.dismissAllowingStateLoss();
                                break;
                            }

                            case 23: {
                                ToastUtils.show(SubmissionActivity.this,
                                        ResourceUtils.getString(R.string.upload_failed));
                                uploadDialog.dismissAllowingStateLoss();
                            }
                        }
                    }
                }));
    }
}
