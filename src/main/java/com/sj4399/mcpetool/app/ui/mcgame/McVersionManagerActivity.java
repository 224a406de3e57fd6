/*
 * Shows the installed game package's version label and icon, offers an uninstall button, and lists
 * versions in a recycler view filled by a presenter. Setup wires listeners, then looks up the
 * package, then builds the adapter and layout, and finally starts the presenter's first load,
 * whose results come back through refresh or loadMore. Bus events keep the screen current: a game
 * change re-runs the package lookup and redraws the list, a message event only redraws the list,
 * and a snackbar event shows its text on the toolbar.
 */
package com.sj4399.mcpetool.app.ui.mcgame;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.sj4399.comm.library.recycler.decorations.HorizontalDividerItemDecoration;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.VersionManagerListAdapter;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;
import com.sj4399.mcpetool.app.util.ClickThrottle;
import com.sj4399.mcpetool.app.util.McpeLaunchUtil;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.util.SnackbarUtils;
import com.sj4399.mcpetool.app.vp.presenter.IVersionManagerPresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.VersionManagerPresenterImpl;
import com.sj4399.mcpetool.app.vp.view.IVersionManagerListView;
import com.sj4399.mcpetool.data.source.entities.McGameListEntity;
import com.sj4399.mcpetool.events.McGameChangedEvent;
import com.sj4399.mcpetool.events.MessageEvent;
import com.sj4399.mcpetool.events.SnackbarEvent;

import rx.functions.Action1;

public class McVersionManagerActivity extends BaseActivity implements IVersionManagerListView {

    @Bind(R.id.text_version_manager_version_name) TextView mCurrentVersionText;
    @Bind(R.id.image_version_manager_icon) ImageView mGameIcon;
    @Bind(R.id.btn_version_manager_uninstall) TextView mUnstallButton;
    @Bind(R.id.common_recyclerview) protected RecyclerView mRecyclerView;

    private IVersionManagerPresenter presenter;
    /**
     * Set by findMcApp from McpeLaunchUtil; null means no game package was found, which hides the
     * uninstall button and makes its click do nothing.
     */
    private PackageInfo mCurrentPackageInfo;
    private VersionManagerListAdapter adapter;

    @Override
    protected void initToolBar() {
        setTitle(R.string.title_version_manager);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_activity_version_manager;
    }

    @Override
    protected View getLoadingTargetView() {
        return mRecyclerView;
    }

    @Override
    protected void initViewAndData() {
        // The uninstall click handler reads mCurrentPackageInfo when clicked, not when wired, so
        // later lookups by findMcApp are picked up without re-registering.
        initListeners();
        findMcApp();
        // The adapter is built even when the recycler view is null, so refresh and loadMore calls
        // from the presenter still have a target.
        adapter = new VersionManagerListAdapter(mRecyclerView, this);
        if (mRecyclerView != null) {
            mRecyclerView.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                    .drawable(R.drawable.transparent)
                    .size(20)
                    .build());
            mRecyclerView.setAdapter(adapter);
        }

        // The presenter is created after the adapter because its load results arrive in refresh or
        // loadMore, which write into the adapter.
        presenter = new VersionManagerPresenterImpl(this);
        presenter.loadNewData();

    }

    /**
     * Also called on each McGameChangedEvent, so both branches set the label, the icon and the
     * button visibility to replace whatever the previous lookup showed.
     */
    private void findMcApp() {

        mCurrentPackageInfo = McpeLaunchUtil.getMcpePackageInfo();

        if (mCurrentPackageInfo != null) {
            StringBuilder sb = new StringBuilder();
            // Only the exact package name com.mojang.minecraftpe gets the release label; any other
            // package found gets the debug label, and the version name is appended after either.
            if (mCurrentPackageInfo.packageName.equals("com.mojang.minecraftpe")) {
                sb.append(ResourceUtils.getString(R.string.mcpe_version_release));
            } else {
                sb.append(ResourceUtils.getString(R.string.mcpe_version_debug));
            }
            sb.append(mCurrentPackageInfo.versionName);
            mCurrentVersionText.setText(sb.toString());
            PackageManager pm = getPackageManager();
            ApplicationInfo ai = mCurrentPackageInfo.applicationInfo;
            mGameIcon.setImageDrawable(ai.loadIcon(pm));

            mUnstallButton.setVisibility(View.VISIBLE);

        } else {
            mCurrentVersionText.setText(ResourceUtils.getString(R.string.not_install_game));
            mUnstallButton.setVisibility(View.INVISIBLE);
            mGameIcon.setImageResource(R.drawable.bg_default_banner);
        }
    }

    private void initListeners() {
        ClickThrottle.throttleClick(mUnstallButton, new Action1() {
            @Override
            public void call(Object o) {
                // Guards the no-game case, where there is no package name to pass to the uninstall
                // call.
                if (null != mCurrentPackageInfo) {
                    McpeLaunchUtil.uninstallPackage(McVersionManagerActivity.this, mCurrentPackageInfo.packageName);
                }
            }
        });
    }

    /**
     * A first or reloaded page replaces the adapter contents.
     */
    @Override
    public void refresh(McGameListEntity list) {
        adapter.refresh(list.getList());
    }

    /**
     * A later page is appended to the list contents.
     */
    @Override
    public void loadMore(McGameListEntity list) {
        adapter.addAll(list.getList());
    }

    /**
     * The load-more state callbacks are left empty, so this screen shows nothing for them.
     */
    @Override
    public void showLoadMore() {

    }

    @Override
    public void showNoMore() {

    }

    @Override
    public void showLoadMoreError(String s) {

    }

    @Override
    public void hideLoadMore() {

    }

    @Override
    public void loadCompleted() {

    }

    /**
     * Reload re-runs the presenter's first-page load, which again ends in refresh.
     */
    @Override
    public void onReloadData() {
        presenter.loadNewData();
    }

    @Override
    protected void initRxBus() {
        super.initRxBus();
        rxSubscription.add(RxBus.getInstance().subscribeAction(MessageEvent.class, new Action1() {
            @Override
            public void call(Object o) {
                onMessageEvent((MessageEvent) o);
            }

            public void onMessageEvent(MessageEvent messageEvent) {
                // Only the list is redrawn; the header version and icon stay as they are.
                adapter.notifyDataSetChanged();
            }

        }));
        rxSubscription.add(RxBus.getInstance().subscribeAction(McGameChangedEvent.class, new Action1() {
            @Override
            public void call(Object o) {
                onMcGameChangedEvent((McGameChangedEvent) o);

            }

            public void onMcGameChangedEvent(McGameChangedEvent mcGameChangedEvent) {
                // Re-reading the package updates the header, icon and uninstall button for the
                // newly reported game; the list is then redrawn with its existing data.
                findMcApp();
                adapter.notifyDataSetChanged();
            }
        }));
        rxSubscription.add(RxBus.getInstance().subscribeAction(SnackbarEvent.class, new Action1() {
            @Override
            public void call(Object o) {
                onSnackbarEvent((SnackbarEvent) o);
            }

            public void onSnackbarEvent(SnackbarEvent snackbarEvent) {
                // The snackbar is anchored on mToolbar.
                SnackbarUtils.showSnackbar(mToolbar, snackbarEvent.text);
            }

        }));
    }
}
