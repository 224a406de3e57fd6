/*
 * Shows the locally stored skins in the shared local-resource screen and lets the user apply,
 * reset, delete, import and export them. LocalSkinPresenter loads the list and hands it back
 * through showContent or showEmptyView, and the fragment keeps that list in data. The adapter's
 * callbacks flip selection in edit mode, open a detail page otherwise, or mark which skin is used.
 * Every change to the used skin or to the stored files ends in adapter.refresh and a pair of RxBus
 * events.
 */
package com.sj4399.mcpetool.app.ui.localresource;

import android.view.View;

import com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.FileNameUtil;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.app.ui.adapter.LocalResourceSkinAdapter;
import com.sj4399.mcpetool.app.ui.adapter.localresource.SkinLocalResourceHeadDelegate;
import com.sj4399.mcpetool.app.ui.adapter.localresource.SkinLocalResourceItemDelegate;
import com.sj4399.mcpetool.app.util.AppEventTracker;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.McpeSkinUtils;
import com.sj4399.mcpetool.app.vp.presenter.impl.LocalSkinPresenter;
import com.sj4399.mcpetool.app.vp.view.ILRSkinListView;
import com.sj4399.mcpetool.data.source.entities.LocalSkinEntity;
import com.sj4399.mcpetool.events.SkinUsedEvent;
import com.sj4399.mcpetool.events.PathEvent;
import com.sj4399.mcpetool.mcpe.McpeResManagers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LocalSkinFragment extends LocalResourceBaseFragment implements ILRSkinListView {

    /**
     * Replaced wholesale by showContent. The listeners read it as LocalSkinFragment.this.data
     * because their callback parameters, also named data, shadow it.
     */
    private List<LocalSkinEntity> data = new ArrayList<>();
    private LocalResourceSkinAdapter adapter;
    /**
     * Kept so that showContent can reapply the current mode to a freshly loaded list.
     */
    private boolean isEditMode;

    public static LocalSkinFragment getInstance() {
        return new LocalSkinFragment();
    }

    @Override
    protected void initViewAndData(View view) {
        super.initViewAndData(view);

        presenter = new LocalSkinPresenter(this);
        adapter = new LocalResourceSkinAdapter(mRecyclerView,getActivity());
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseSimpleRecyclerAdapter.OnItemClickListener<LocalSkinEntity>() {
            @Override
            public void onItemClick(View view, LocalSkinEntity data, int position) {
                Logger.debug("LocalSkinFragment", "   onclick   " + position);
                // In edit mode a tap toggles selection. The loop then enables the delete and
                // export toggles as soon as it finds one selected entry, and leaves them off only
                // if no entry is selected. With an empty list the toggles keep their state.
                // Outside edit mode, entities marked local open nothing.
                if (isEditMode) {
                    data.setSelected(!data.isSelected());
                    adapter.notifyDataSetChanged();
                    for (LocalSkinEntity item : LocalSkinFragment.this.data) {
                        if (item.isSelected()) {
                            setOpsStatus(true);
                            return;
                        }
                        setOpsStatus(false);
                    }
                } else {
                    if (!data.isLocalSkin()) {
                        AppNavigator.openSkinDetail(getActivity(), data.getId());
                    }
                }
            }
        });
        adapter.setOnSkinUsedClickListener(new SkinLocalResourceItemDelegate.OnSkinUsedClickListener() {
            @Override
            public void onSKinUsedClick(View view, LocalSkinEntity data, int position) {
                String path = data.getPath();
                AppEventTracker.trackLocalSkinUsed(getActivity(), new File(path).getName());
                McpeSkinUtils.applySkin(mContext, path, data.getTitle());
                // Marks exactly the entity whose path equals the applied path as used and clears
                // the flag on the rest; entities with a null path keep their flag. E.g. applying
                // b.png over a list a.png (used), b.png leaves only b.png used.
                for (LocalSkinEntity item : LocalSkinFragment.this.data) {
                    if (item.getPath() != null) {
                        item.setUsed(item.getPath().equals(path));
                    }
                }
                adapter.refresh(LocalSkinFragment.this.data);
                postSkinUsedNotification();
            }
        });
        adapter.setOnResetClickListener(new SkinLocalResourceHeadDelegate.OnSkinResetClickListener() {
            @Override
            public void onSKinResetClick(View view, LocalSkinEntity data, int position) {
                // Switches the game skin back through changeSkin and clears every used flag,
                // including those of entries with a null path.
                McpeSkinUtils.changeSkin(mContext);
                for (LocalSkinEntity item : LocalSkinFragment.this.data) {
                    item.setUsed(false);
                }
                ToastUtils.show(mContext, "设置成功");
                adapter.refresh(LocalSkinFragment.this.data);
                postSkinUsedNotification();
            }
        });


        presenter.loadResourceList();
    }

    private void postSkinUsedNotification() {
        RxBus.getInstance().post(new SkinUsedEvent());
        RxBus.getInstance().post(new PathEvent("2"));
    }

    @Override
    public void deleteFile() {
        // 遍历数据，如果是选中，则删除
        for (int i = 0; i < data.size(); i++) {
            // A selected skin that is currently in use is switched away from before its file is
            // deleted.
            if (data.get(i).isSelected()) {
                if (McpeResManagers.isUsingSkin(data.get(i).getPath())) {
                    McpeSkinUtils.changeSkin(getActivity());
                }
                FileNameUtil.deleteFile(data.get(i).getPath());
                data.remove(i);
                // Removing at i shifts later entries left, so i-- makes the next pass test the
                // same index again. E.g. with entries 0 and 1 both selected, entry 0 is removed, i
                // goes to -1 and then 0, and the former entry 1 is checked.
                i--;
            }
        }
        // One entry or none counts as empty: deleting three of four entries shows the empty view.
        if (data.size() <= 1) {
            setDataEmptyView(true);
        } else {
            setDataEmptyView(false);
        }
        adapter.refresh(data);
        postSkinUsedNotification();
    }

    @Override
    public void setImportEvent() {
        AppNavigator.openFileManagerLocal(getActivity(), 1);
    }

    @Override
    public void setExportEvent() {
        // Only selected paths go to the file manager. With nothing selected the array would be
        // empty, but the export click fires only while its toggle is checked.
        List<String> selectData = new ArrayList<>();
        for (LocalSkinEntity entity : data) {
            if (entity.isSelected()) {
                selectData.add(entity.getPath());
            }
        }
        String[] paths = selectData.toArray(new String[selectData.size()]);
        AppNavigator.openFileManagerWhitelist(getActivity(), paths, 1);
    }

    @Override
    public boolean supportEdit() {
        return resManager.getSupportOptions().isSkinEnabled();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume and hands the presenter the current list.
        presenter.reloadResourceList(data);
    }

    @Override
    public void setEditMode(boolean showOps) {
        super.setEditMode(showOps);
        // The flag is stored even when data is null, so a later showContent still applies it.
        isEditMode = showOps;
        if (data != null) {
            for (LocalSkinEntity entity:data) {
                entity.setEditMod(showOps);
            }
            adapter.refresh(data);
        }
    }

    @Override
    public void showContent(List<LocalSkinEntity> entities) {
        data = entities;
        // Pushes the stored edit flag onto the new entities, which also refreshes the adapter once
        // before the refresh below.
        setEditMode(isEditMode);
        adapter.refresh(data);
    }

    @Override
    public void showEmptyView(boolean isEmptyView) {
        setDataEmptyView(isEmptyView);
    }
}
