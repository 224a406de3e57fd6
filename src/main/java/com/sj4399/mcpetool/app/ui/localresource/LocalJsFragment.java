/*
 * Local JS plugin tab of the local-resource screen. LocalJsPresenter scans the plugins and hands
 * them to showContent, which replaces mData and reapplies the current edit mode; onResume asks for
 * a reload against the current list. In edit mode a tap toggles selection and switches the delete
 * and export operations on or off. Outside edit mode a tap opens the detail page of a plugin that
 * is not local-only. deleteFile removes selected files from disk and from the list, then posts a
 * DownloadRefreshEvent; export passes the selected paths to the file manager with type 2.
 */
package com.sj4399.mcpetool.app.ui.localresource;

import android.view.View;

import com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.FileNameUtil;
import com.sj4399.mcpetool.app.ui.adapter.LocalResourceJsAdapter;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.vp.presenter.impl.LocalJsPresenter;
import com.sj4399.mcpetool.app.vp.view.ILRJsListView;
import com.sj4399.mcpetool.core.download.event.DownloadRefreshEvent;
import com.sj4399.mcpetool.data.source.entities.LocalJsEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LocalJsFragment extends LocalResourceBaseFragment implements ILRJsListView {

    /**
     * 当前模式是否是编辑模式
     */
    private boolean isEditMode;

    private List<LocalJsEntity> mData = new ArrayList<>();
    private LocalResourceJsAdapter mAdater;

    public static LocalJsFragment getInstance() {
        return new LocalJsFragment();
    }

    @Override
    protected void initViewAndData(View view) {
        super.initViewAndData(view);
        presenter = new LocalJsPresenter(this);
        mAdater = new LocalResourceJsAdapter(mRecyclerView, mContext);
        mRecyclerView.setAdapter(mAdater);
        mAdater.setOnMultiItemClickListener(new BaseSimpleRecyclerAdapter.OnMultiItemClickListener<LocalJsEntity>() {
            @Override
            public void onMultiItemClick(View view, LocalJsEntity entity, int viewType, int itemPosition) {
                onEntityClick(view, entity, viewType, itemPosition);
            }

            private void onEntityClick(View view, LocalJsEntity entity, int viewtype, int itemPosition) {
                if (isEditMode) {
                    entity.setSelected(!entity.isSelected());
                    mAdater.notifyDataSetChanged();
                    // Ends with the operations enabled if any entry is selected and disabled if
                    // none is. For [unselected, selected] it sets false, then true, and stops. An
                    // empty mData leaves the status unchanged.
                    for (LocalJsEntity en : mData) {
                        if (en.isSelected()) {
                            setOpsStatus(true);
                            break;
                        } else {
                            setOpsStatus(false);
                        }
                    }
                } else {
                    // Plugins flagged as local-only get no detail page, so a tap on them does
                    // nothing.
                    if (!entity.isLocalJs()) {
                        AppNavigator.openJsDetail(getActivity(), entity.getId());
                    }
                }
            }

        });

        presenter.loadResourceList();
    }

    @Override
    public void deleteFile() {
        // Removing through the iterator drops entries while walking the list without skipping the
        // next one.
        Iterator<LocalJsEntity> iter = mData.iterator();
        while (iter.hasNext()) {
            LocalJsEntity entity = iter.next();
            if (entity != null && entity.isSelected()) {
                FileNameUtil.deleteFile(entity.getPath());
                iter.remove();
            }
        }
        // The scan adds a placeholder entry, so a list with one entry or none counts as empty.
        if (mData.size() <= 1) {
            setDataEmptyView(true);
        } else {
            setDataEmptyView(false);
        }
        mAdater.refresh(mData);
        // Tells RxBus subscribers that local files have changed.
        RxBus.getInstance().post(new DownloadRefreshEvent());
    }

    @Override
    public void setImportEvent() {
        // 2 is the type this tab passes to the file manager, the same value as in the export
        // below.
        AppNavigator.openFileManagerLocal(getActivity(), 2);
    }

    @Override
    public void setExportEvent() {
        List<String> paths = new ArrayList<>();
        for (LocalJsEntity entity : mData) {
            if (entity.isSelected()) {
                paths.add(entity.getPath());
            }
        }
        // The array is sized to the selection and keeps the order of mData.
        String[] path = paths.toArray(new String[paths.size()]);
        AppNavigator.openFileManagerWhitelist(getActivity(), path, 2);
    }

    @Override
    public boolean supportEdit() {
        return resManager.getSupportOptions().isJsEnabled();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The current list goes to the presenter with the reload request, and results come back
        // through showContent.
        presenter.reloadResourceList(mData);
    }

    @Override
    public void showContent(List<LocalJsEntity> data) {
        mData = data;
        // 之前是编辑状态
        setEditMode(isEditMode);
        mAdater.refresh(mData);
    }


    @Override
    public void showEmptyView(boolean isNeedShow) {
        setDataEmptyView(isNeedShow);
    }

    @Override
    public void setEditMode(boolean isEditMode) {
        super.setEditMode(isEditMode);
        // If showContent has received null, neither the flag nor any entry changes.
        if (mData != null) {
            this.isEditMode = isEditMode;
            for (LocalJsEntity entity : mData) {
                entity.setEditMod(isEditMode);
            }
            mAdater.refresh(mData);
        }
    }

}
