/*
 * Local map tab of the local-resource screen, backed by LocalMapPresenter. showContent stores the
 * scanned maps and reapplies edit mode; onResume hides the empty view and asks for a reload. Each
 * row has a modify button that opens the world editor on that map's path. A row tap toggles
 * selection in edit mode; outside it, a map not flagged as local opens its paid or free detail
 * page. deleteFile removes the selected worlds through McpeResManagers, and export hands the
 * selected paths to the file manager with type 0.
 */
package com.sj4399.mcpetool.app.ui.localresource;

import android.view.View;


import com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.LocalResourceMapAdapter;
import com.sj4399.mcpetool.app.ui.adapter.localresource.MapLocalResourceItemDelegate;
import com.sj4399.mcpetool.app.util.AppEventTracker;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.vp.presenter.impl.LocalMapPresenter;
import com.sj4399.mcpetool.app.vp.view.ILRMapListView;
import com.sj4399.mcpetool.data.source.entities.LocalMapEntity;
import com.sj4399.mcpetool.mcpe.McpeResManagers;

import java.util.ArrayList;
import java.util.List;

public class LocalMapFragment extends LocalResourceBaseFragment implements ILRMapListView {

    private boolean isEditMode;

    private List<LocalMapEntity> data = new ArrayList<>();
    private LocalResourceMapAdapter adapter;

    public static LocalMapFragment getInstance() {
        return new LocalMapFragment();
    }

    @Override
    protected void initViewAndData(View view) {
        super.initViewAndData(view);
        presenter = new LocalMapPresenter(this);
        adapter = new LocalResourceMapAdapter(mRecyclerView, this.getActivity());
        mRecyclerView.setAdapter(adapter);
        adapter.setOnMapModClickListener(new MapLocalResourceItemDelegate.OnMapModClickListener() {
            @Override
            public void onMapModClick(View view, LocalMapEntity entity, int position) {
                // Opens the editor on the map's path, then records the click with AppEventTracker.
                AppNavigator.openModifyWorld(getActivity(), entity.getPath());
                AppEventTracker.trackLocalResMapEditClick(mContext);
            }
        });
        adapter.setOnItemClickListener(new BaseSimpleRecyclerAdapter.OnItemClickListener<LocalMapEntity>() {
            @Override
            public void onItemClick(View view, LocalMapEntity entity, int itemPosition) {
                onEntityClick(view, entity, itemPosition);
            }

            private void onEntityClick(View view, LocalMapEntity entity, int itemPosition) {
                if (isEditMode) {
                    entity.setSelected(!entity.isSelected());
                    // Only the tapped row is redrawn, unlike the JS tab, which redraws all rows.
                    adapter.notifyItemChanged(itemPosition);
                    // Leaves the operations enabled when at least one map is selected and disabled
                    // when none is.
                    for (LocalMapEntity en : data) {
                        if (en.isSelected()) {
                            setOpsStatus(true);
                            break;
                        } else {
                            setOpsStatus(false);
                        }
                    }
                } else {
                    // Maps flagged as local get no detail page; the rest go to the paid or free
                    // detail screen, chosen by isPayType.
                    if (!entity.isLocalMap()) {
                        if (entity.isPayType()) {
                            AppNavigator.openMapPayDetail(getActivity(), entity.getId());
                        } else {
                            AppNavigator.openMapDetail(getActivity(), entity.getId());
                        }

                    }
                }
            }
        });
    }

    @Override
    public void deleteFile() {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelected()) {
                McpeResManagers.deleteMap(data.get(i).getPath());
                // Removing shifts later entries left, so i is stepped back to check the entry that
                // moved into slot i. For example, with entries 0 and 1 both selected, entry 0 is
                // deleted, the old entry 1 becomes entry 0, and i returns to 0 so it is deleted
                // too.
                data.remove(i);
                i--;
            }
        }
        // Unlike the JS tab, the map list counts as empty only at zero entries.
        if (data.size() == 0) {
            setDataEmptyView(true);
        } else {
            setDataEmptyView(false);
        }
        adapter.refresh(data);
    }

    @Override
    public void setImportEvent() {
        AppNavigator.openFileManagerLocal(getActivity(), 0);
    }

    @Override
    public void setExportEvent() {
        List<String> paths = new ArrayList<>();
        for (LocalMapEntity entity : data) {
            if (entity.isSelected()) {
                paths.add(entity.getPath());
            }
        }
        String[] path = paths.toArray(new String[paths.size()]);
        // 0 is the map type for the file manager, matching setImportEvent.
        AppNavigator.openFileManagerWhitelist(getActivity(), path, 0);
    }

    @Override
    public boolean supportEdit() {
        return resManager.getSupportOptions().isMapEnabled();
    }

    @Override
    public void setEditMode(boolean isMod) {
        super.setEditMode(isMod);
        // The flag is stored even when data is null, so a later showContent applies it.
        isEditMode = isMod;
        if (data != null) {
            for (LocalMapEntity entity : data) {
                entity.setEditMod(isMod);
            }
            adapter.refresh(data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The empty view is hidden while the reload runs; showEmptyView can show it again once the
        // results arrive.
        showEmptyView(false);
        presenter.reloadResourceList(data);
    }

    @Override
    protected View getLoadingTargetView() {
        // This fragment's own list: the activity's tree holds the other tabs' lists too.
        return mRecyclerView;
    }

    @Override
    public void onReloadData() {
    }

    @Override
    public void showContent(List<LocalMapEntity> data) {
        this.data = data;
        // The new entries get the current edit flag before they are drawn.
        setEditMode(isEditMode);
        adapter.refresh(this.data);
    }

    @Override
    public void showEmptyView(boolean isNeedShow) {
        setDataEmptyView(isNeedShow);
    }

}
