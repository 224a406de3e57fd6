/*
 * Shows local texture packs in the shared local-resource screen, with selection and deletion in
 * edit mode, import and export, and drag reordering of textures that are in use.
 * LocalTexturePresenter loads entries into mData through showContent. An ItemTouchHelper lets the
 * user reorder the adapter's list, and onPause writes the directories of the used packs, in that
 * adapter order, to the texture manager and posts TextureUsedEvent. Deletions remove zip files and
 * texture directories and post DownloadRefreshEvent. A UseDefaultTextureEvent from the bus clears
 * every used flag.
 */
package com.sj4399.mcpetool.app.ui.localresource;

import android.content.Context;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;


import com.sj4399.comm.library.mcpe.model.Manifest;
import com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.FileNameUtil;
import com.sj4399.comm.library.utils.StringUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.LocalResourceTextureAdapter;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.vp.presenter.impl.LocalTexturePresenter;
import com.sj4399.mcpetool.app.vp.view.ILRTextureListview;
import com.sj4399.mcpetool.core.download.event.DownloadRefreshEvent;
import com.sj4399.mcpetool.data.source.entities.LocalTextureEntity;
import com.sj4399.mcpetool.events.UseDefaultTextureEvent;
import com.sj4399.mcpetool.events.TextureUsedEvent;
import com.sj4399.mcpetool.mcpe.ITextureManager;
import com.sj4399.mcpetool.mcpe.McpeResManagers;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.functions.Action1;

public class LocalTextureFragment extends LocalResourceBaseFragment implements ILRTextureListview {

    private List<LocalTextureEntity> mData = new ArrayList<>();
    private LocalResourceTextureAdapter mAdater;
    /**
     * Hides the inherited resManager, so inside this class the name means the texture manager. It
     * is assigned in onAttach, so it is set before the view is built and before onPause.
     */
    private ITextureManager resManager;
    private boolean isEditMode;
    public static LocalTextureFragment getInstance() {
        return new LocalTextureFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.resManager = McpeResManagers.getResManager().getTextureManager();
    }

    @Override
    protected void initViewAndData(View view) {
        super.initViewAndData(view);

        presenter = new LocalTexturePresenter(this);
        mAdater = new LocalResourceTextureAdapter(mRecyclerView,mContext);
        mRecyclerView.setAdapter(mAdater);
        // ItemDragCallback works on the adapter; a drag is started by hand from the long-click
        // listener below.
        final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemDragCallback(mAdater));
        itemTouchHelper.attachToRecyclerView(mRecyclerView);
        mAdater.setOnMultiItemClickListener(new BaseSimpleRecyclerAdapter.OnMultiItemClickListener<LocalTextureEntity>() {
            @Override
            public void onMultiItemClick(View view, LocalTextureEntity data, int position, int clickPosition) {
                // A tap in edit mode toggles selection and enables the delete and export toggles
                // if any entry in mData is selected, disabling them only when none is. Outside
                // edit mode, local textures open nothing, paid ones open the pay detail page and
                // the rest open the regular detail page.
                if (isEditMode) {
                    data.setSelected(!data.isSelected());
                    mAdater.notifyDataSetChanged();
                    for (LocalTextureEntity item : mData) {
                        if (item.isSelected()) {
                            setOpsStatus(true);
                            return;
                        }
                        setOpsStatus(false);
                    }
                } else {
                    if (!data.isLocalTexture()) {
                        if (data.isPayType()){
                            AppNavigator.openTexturePayDetail(getActivity(),data.getId());
                        }else
                            AppNavigator.openTextureDetail(getActivity(), data.getId());
                    }
                }
            }
        });
        mAdater.setOnItemLongClickListener(new BaseSimpleRecyclerAdapter.OnItemLongClickListener<LocalTextureEntity>() {
            // startDrag needs a ViewHolder, so one is looked up from the long-pressed item view.
            @Override
            public void onItemLongClick(View itemView, LocalTextureEntity data, int position) {
                //只有使用中的材质(第一项除外)才可拖拽
                if (position != 0 && data.isUsed())
                itemTouchHelper.startDrag(mRecyclerView.getChildViewHolder(itemView));
            }
        });

        presenter.loadResourceList();
    }

    @Override
    protected View getLoadingTargetView() {
        // This fragment's own list: the activity's tree holds the other tabs' lists too.
        return mRecyclerView;
    }

    @Override
    public void deleteFile() {
        // Removing through the iterator keeps the traversal valid while entries are dropped. Null
        // entries are skipped and stay in the list.
        Iterator<LocalTextureEntity> iterator = mData.iterator();
        while (iterator.hasNext()) {
            LocalTextureEntity data = iterator.next();
            if (data != null) {
                if (data.isSelected()) {
                    iterator.remove();
                    if (!data.isLocalTexture()) {
                        // 如果不是本地配置，删除文件
                        FileNameUtil.deleteFile(data.getZipPath());
                    }
                    // Each selected entry that has a manifest also has its texture directory
                    // removed through the texture manager, whether it is local or not.
                    Manifest manifest = data.getManifest();
                    if (manifest != null) {
                        resManager.deleteTextureFile(manifest.getDirectory());
                    }
                }
            }
        }
        // 只剩一项或没有时视为空
        if (mData.size() <= 1) {
            setDataEmptyView(true);
        } else {
            setDataEmptyView(false);
        }
        mAdater.refresh(mData);
        // Posted once, after all deletions.
        RxBus.getInstance().post(new DownloadRefreshEvent());
    }

    @Override
    public void setImportEvent() {
        AppNavigator.openFileManagerLocal(getActivity(), 3);
    }

    @Override
    public void setExportEvent() {
        // Collects the path of each selected entry; with none selected the array is empty.
        List<String> selectData = new ArrayList<>();
        for (LocalTextureEntity entity : mData) {
            if (entity.isSelected()) {
                selectData.add(entity.getPath());
            }
        }
        String[] paths = selectData.toArray(new String[selectData.size()]);
        AppNavigator.openFileManagerWhitelist(getActivity(), paths, 3);
    }

    @Override
    public boolean supportEdit() {
        // Reads the support options from McpeResManagers directly rather than through the hidden
        // base field.
        return McpeResManagers.getSupportOptions().isTextureEnabled();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume and passes the presenter the current mData.
        presenter.reloadResourceList(mData);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the current order and used set on leaving. Only used entries with a manifest
        // contribute, in adapter order, so a drag reorder decides the list given to useTexture.
        // E.g. adapter order A (used), B (unused), C (used) passes [A's directory, C's directory].
        // Nothing is written when the adapter's list is empty.
        if (mAdater != null) {
            List<LocalTextureEntity> entities = mAdater.getData();
            if (!StringUtils.isEmpty(entities)) {
                List<File> files = new ArrayList<>();
                for (LocalTextureEntity entity : entities) {
                    Manifest manifest = entity.getManifest();
                    if (manifest != null && entity.isUsed()) {
                        files.add(manifest.getDirectory());
                    }
                }
                resManager.useTexture(files);
                RxBus.getInstance().post(new TextureUsedEvent());
            }
        }
    }

    @Override
    public void showContent(List<LocalTextureEntity> entities) {
        mData = entities;
        // Reapplies the stored edit flag to the new entities before the adapter is refreshed.
        setEditMode(isEditMode);
        mAdater.refresh(mData);
    }

    @Override
    public void showEmptyView(boolean isEmptyView) {
        setDataEmptyView(isEmptyView);
    }

    @Override
    public void setEditMode(boolean showOps) {
        super.setEditMode(showOps);
        if (mData != null) {
            // Here the flag is stored only when mData is non-null, so a call made while mData is
            // null leaves isEditMode unchanged.
            isEditMode = showOps;
            for (LocalTextureEntity entity:mData) {
                entity.setEditMod(showOps);
            }
            mAdater.refresh(mData);
        }

    }

    @Override
    protected boolean isBindRxBus() {
        // Overrides the base's false so that the subscription in initRxBus is made; the skin
        // fragment keeps the inherited false.
        return true;
    }

    @Override
    protected void initRxBus() {
        rxSubscription.add(RxBus.getInstance().subscribeAction(UseDefaultTextureEvent.class, new Action1<UseDefaultTextureEvent>() {
            @Override
            public void call(UseDefaultTextureEvent event) {
                //恢复默认材质后,把所有item变更为未使用状态
                resManager.useDefaultTexture();
                // Only the flags on the adapter's list are cleared, and notifyDataSetChanged then
                // redraws every row.
                List<LocalTextureEntity> entities = mAdater.getData();
                for(LocalTextureEntity entity :entities){
                    entity.setUsed(false);
                }
                mAdater.notifyDataSetChanged();
            }
        }));
    }
}
