/*
 * Provides the shared screen for a tab of local resources: a RecyclerView, an empty view and an
 * edit bar with delete, import and export buttons. initViewAndData sets up the list and wires
 * throttled clicks on the three bars to the abstract setDeleteEvent, setImportEvent and
 * setExportEvent hooks. Delete first goes through a confirmation dialog that calls the abstract
 * deleteFile. Subclasses create presenter, call super.initViewAndData before attaching their
 * adapter, and drive the toggles through setOpsStatus and the panels through setEditMode and
 * setDataEmptyView.
 */
package com.sj4399.mcpetool.app.ui.localresource;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.base.AbsLazyFragment;
import com.sj4399.mcpetool.app.util.AppEventTracker;
import com.sj4399.mcpetool.app.util.ClickThrottle;
import com.sj4399.mcpetool.app.vp.presenter.ILocalResourcePresenter;
import com.sj4399.mcpetool.libs.widget.dialog.CommonDialog;
import com.sj4399.mcpetool.mcpe.IMcpeResManager;
import com.sj4399.mcpetool.mcpe.McpeResManagers;

import rx.functions.Action1;

public abstract class LocalResourceBaseFragment extends AbsLazyFragment {
    private static final String TAG = "LocalResourceBaseFragme";

    @Bind(R.id.common_recyclerview)
    RecyclerView mRecyclerView;
    @Bind(R.id.btn_localresource_delete_tg)
    ToggleButton btnLocalresourceDeleteTg;
    @Bind(R.id.btn_localresource_export_tg)
    ToggleButton btnLocalresourceExportTg;
    @Bind(R.id.view_localresource_ops)
    LinearLayout viewLocalresourceOps;
    @Bind(R.id.view_resource_empty)
    LinearLayout viewResourceEmpty;

    /**
     * Assigned by each subclass in its initViewAndData and null until then.
     */
    public ILocalResourcePresenter presenter;
    /**
     * Fetched once, when the fragment object is constructed.
     */
    protected IMcpeResManager resManager = McpeResManagers.getResManager();

    /**
     * The null check makes this a no-op when the empty view is not bound.
     */
    protected void setDataEmptyView(boolean isEmpty) {
        if (viewResourceEmpty != null) {
            viewResourceEmpty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        }
    }

    protected void setEditMode(boolean showOps) {
        if (viewLocalresourceOps != null) {
            viewLocalresourceOps.setVisibility(showOps ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * The two toggles gate the delete and export clicks set up in initViewAndData: while a toggle
     * is unchecked, its click does nothing. Subclasses check both toggles when any entry is
     * selected, and setDeleteEvent unchecks them after deleting.
     */
    protected void setOpsStatus(boolean isEnable) {
        btnLocalresourceDeleteTg.setChecked(isEnable);
        btnLocalresourceExportTg.setChecked(isEnable);
    }

    @Override
    protected void onLazyLoadData() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_fragment_localresource_base;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected boolean isBindRxBus() {
        return false;
    }

    @Override
    protected void initRxBus() {

    }

    /**
     * Overridable hook read once in initViewAndData; the default is a vertical linear list.
     */
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    protected void initViewAndData(View view) {
        // Configured here so that subclasses, which call super first, attach their adapter to a
        // RecyclerView that already has its layout manager.
        if (mRecyclerView != null) {
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(getLayoutManager());
        }
        LinearLayout delBtn = (LinearLayout) view.findViewById(R.id.btn_localresource_delete_ll);
        // Delete runs only while its toggle is checked, that is while something is selected, and
        // so does export; import below is always allowed.
        ClickThrottle.throttleClick(delBtn, new Action1() {
            @Override
            public void call(Object o) {
                if (btnLocalresourceDeleteTg.isChecked()) {
                    AppEventTracker.trackLocalResEditDelete(mContext);
                    setDeleteEvent();
                }
            }
        });

        LinearLayout importBtn = (LinearLayout) view.findViewById(R.id.btn_localresource_import_ll);
        ClickThrottle.throttleClick(importBtn, new Action1() {
            @Override
            public void call(Object o) {
                AppEventTracker.trackLocalResEditImport(mContext);
                setImportEvent();
            }
        });

        LinearLayout exportBtn = (LinearLayout) view.findViewById(R.id.btn_localresource_export_ll);
        ClickThrottle.throttleClick(exportBtn, new Action1() {
            @Override
            public void call(Object o) {
                if (btnLocalresourceExportTg.isChecked()) {
                    AppEventTracker.trackLocalResEditExport(mContext);
                    setExportEvent();
                }
            }
        });
    }

    public abstract void deleteFile();

    /**
     * Only the positive button calls deleteFile. It then unchecks both toggles because the
     * selection is gone, and closes the dialog. Cancel only dismisses.
     */
    public void setDeleteEvent() {

        final CommonDialog dialog = new CommonDialog(getActivity());
        dialog.setPositiveButton(R.string.file_yes, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteFile();
                setOpsStatus(false);
                dialog.dismiss();
            }
        })
                .setNegativeButton(R.string.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                })
                .setMessage(mContext.getString(R.string.file_delete_confirm)).show();
    }

    public abstract void setImportEvent();

    public abstract void setExportEvent();

    @Override
    public void onReloadData() {

    }

    @Override
    public void showError(String msg) {
        // The message is written into each direct TextView child of the empty view; TextViews
        // nested deeper are left as they are.
        viewResourceEmpty.setVisibility(View.VISIBLE);
        for (int i = 0; i < viewResourceEmpty.getChildCount(); i++) {
            View view = viewResourceEmpty.getChildAt(i);
            if (view instanceof TextView) {
                ((TextView) view).setText(msg);
            }
        }
    }

    /**
     * Each subclass answers from the resource manager's support options.
     */
    public abstract boolean supportEdit();
}
