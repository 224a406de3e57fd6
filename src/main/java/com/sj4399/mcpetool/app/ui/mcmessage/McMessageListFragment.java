/*
 * Shows one type of message in a refreshable, pageable list and handles selecting and deleting
 * items. The presenter loads pages and hands them to refresh or loadMore, which fill mData. Every
 * change, whether a page arriving, a tap, select-all or an edit-mode toggle, ends in setViewState.
 * That method copies the edit flag onto each entity, redraws the adapter and posts an
 * EditModeEvent with the total and selected counts for the host activity. Outside edit mode a tap
 * opens the item's target screen; inside it, the tap toggles the item's selection.
 */
package com.sj4399.mcpetool.app.ui.mcmessage;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.sj4399.comm.library.recycler.BasePullComplexRecyclerAdapter;
import com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter;
import com.sj4399.comm.library.recycler.decorations.HorizontalDividerItemDecoration;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.DensityUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.McNoticeListAdapter;
import com.sj4399.mcpetool.app.ui.base.AbsRrefreshMoreFragment;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.vp.presenter.IMcNoticeListPresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.NoticeListPresenter;
import com.sj4399.mcpetool.app.vp.view.IMcNoticeListView;
import com.sj4399.mcpetool.data.source.entities.BaseMessageEntity;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.McMessageEntity;
import com.sj4399.mcpetool.data.source.entities.MomentsMessageEntity;
import com.sj4399.mcpetool.events.EditModeEvent;
import com.sj4399.mcpetool.libs.widget.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

public class McMessageListFragment extends AbsRrefreshMoreFragment implements IMcNoticeListView {

    private String type;
    private IMcNoticeListPresenter presenter;
    private boolean isEditMode = false;//标识是否在编辑模式
    /**
     * mData is the displayed list and delData the selected subset; an entity's selected flag is
     * kept in step with whether it is in delData.
     */
    private List<BaseMessageEntity> mData = new ArrayList<>();
    private List<BaseMessageEntity> delData = new ArrayList<>();

    /**
     * The type is written into the field and kept in arguments so it survives recreation. It must
     * be set before initViewAndData, which passes it to the presenter.
     */
    public static McMessageListFragment getInstance(String type) {
        McMessageListFragment fragment = new McMessageListFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        fragment.type = type;
        return fragment;
    }

    @Override
    protected void initViewAndData(View view) {
        super.initViewAndData(view);
        // When the system recreates the fragment it skips getInstance, so type is null and is read
        // back from the arguments.
        if (type == null && getArguments() != null) {
            type = getArguments().getString("type");
        }
        // The presenter needs the final type, so it is created only after that fallback.
        presenter = new NoticeListPresenter(this, type);
        // Draws 1-pixel gray dividers inset 16dp, converted to pixels, on both sides.
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext).drawable(R.drawable.divider_gray).size(1).margin(DensityUtils.dp2px(mContext, 16.0F)).build());
        mRecyclerView.setBackgroundColor(ResourceUtils.getColorCompat(R.color.app_background));
        adapter.setOnMultiItemClickListener(new BaseSimpleRecyclerAdapter.OnMultiItemClickListener() {
            @Override
            public void onMultiItemClick(View v, Object data, int position, int viewType) {
                BaseMessageEntity entity = (BaseMessageEntity) data;
                // Selection changes go through setViewState so the posted counts and the toolbar
                // follow each tap.
                if (isEditMode) {
                    entity.setSelected(!entity.isSelected());
                    if (entity.isSelected()) {
                        delData.add(entity);
                    } else {
                        if (delData.contains(entity)) {
                            delData.remove(entity);
                        }
                    }
                    setViewState();
                } else {
                    // Notice entities open by list type and then get status "1"; the list is
                    // redrawn so the item's new status shows.
                    if (data instanceof McMessageEntity) {
                        McMessageEntity entity1 = (McMessageEntity) data;
                        AppNavigator.openMcMessageByType(getActivity(), type, entity1);
                        entity1.setStatus("1");
                        adapter.notifyDataSetChanged();
                    } else if (data instanceof MomentsMessageEntity) {
                        MomentsMessageEntity entity1 = (MomentsMessageEntity) data;
                        // A tap on the portrait or name opens the sender's home page instead of
                        // the moment.
                        if (v.getId() == R.id.img_moments_detail_user_portrait || v.getId() == R.id.text_moments_detail_user_name) {
                            AppNavigator.openPersonHome((Activity) mContext, entity1.getFromId(), entity1.getNickName());
                        } else {
                            String momentsUserId = "";
                            // The owner id passed depends on type: to-id for 5, user id for 6,
                            // from-id for 7. Any other type passes an empty string.
                            switch (type) {
                                case "5":
                                    momentsUserId = entity1.getToId();
                                    break;
                                case "6":
                                    momentsUserId = entity1.getUserId();
                                    break;
                                case "7":
                                    momentsUserId = entity1.getFromId();
                                    break;
                            }
                            AppNavigator.openMomentsDetail(((Activity) mContext), momentsUserId, entity1.getMid(), false);
                        }
                        entity1.setStatus(1);
                        adapter.notifyDataSetChanged();
                    }

                }
            }
        });
        presenter.loadNewData();

    }

    @Override
    public BasePullComplexRecyclerAdapter getListAdapter() {
        return new McNoticeListAdapter(mRecyclerView, mContext);
    }

    @Override
    public void setViewState() {
        // Pull-to-refresh is disabled while editing, so a refresh cannot replace the list under a
        // selection in progress.
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnabled(!isEditMode);
        }
        for (DisplayItem data : mData) {
            if (data instanceof BaseMessageEntity) {
                BaseMessageEntity entity = (BaseMessageEntity) data;
                entity.setEditMode(isEditMode);
                // Only the flags are reset here; delData is emptied by the activity when it
                // receives the event posted below.
                if (!isEditMode) {
                    entity.setSelected(false);
                }
            }
        }
        adapter.refresh(mData);
        // Example: 20 items with 3 selected in edit mode posts EditModeEvent(true, 20, 3).
        RxBus.getInstance().post(new EditModeEvent(isEditMode, mData.size(), delData.size()));
    }

    @Override
    public void refresh(List<BaseMessageEntity> list) {
        // mData is replaced, but delData is left as it is.
        mData.clear();
        mData.addAll(list);
        setViewState();
    }

    @Override
    public void loadMore(List<BaseMessageEntity> list) {
        // Example: 10 loaded and all 10 selected, then a page of 10 arrives; the new items are
        // selected too, so 20 of 20 stay selected and select-all stays checked. With 9 of 10
        // selected, the new items are added without being marked.
        if (isEditMode && mData.size() == delData.size()) {
            for (Object obj : list) {
                BaseMessageEntity entity = (BaseMessageEntity) obj;
                entity.setSelected(true);
            }
            // only keep the new items selected while everything is selected
            delData.addAll(list);
        }
        mData.addAll(list);
        setViewState();
    }

    public void setItemSelectAll() {
        // Acts as a toggle. If not everything is selected, all items are selected; if everything
        // is, all are cleared. Example: 10 items with 4 selected become 10 of 10, and 10 of 10
        // becomes 0. An empty list counts as all selected, so nothing changes.
        boolean selected = mData.size() != delData.size();
        for (BaseMessageEntity entity : mData) {
            entity.setSelected(selected);
        }
        delData.clear();
        if (selected) {
            delData.addAll(mData);
        }
        setViewState();
    }

    public void changeState() {
        isEditMode = !isEditMode;
        setViewState();
    }

    public void deleteData() {
        // The confirmation dialog is only shown when at least one item is selected.
        if (!delData.isEmpty()) {
            showDeleteDialog();
        }
    }

    public boolean isDataEmtpy() {
        return mData.isEmpty();
    }

    public void clearDelData() {
        delData.clear();
    }

    public void closeEditMode() {
        isEditMode = false;
        setViewState();
    }

    private void showDeleteDialog() {
        final CommonDialog dialog = new CommonDialog(mContext);
        dialog.setPositiveButton(R.string.file_yes, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter receives both the full list and the selection, and works out the
                // removal from them.
                presenter.deleteItemSelectAll(mData, delData);
                dialog.dismiss();

            }
        }).setNegativeButton(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }).setMessage(getString(R.string.notice_delete_confirm)).show();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // A pull reloads from the first page, which arrives through refresh.
        presenter.loadNewData();

    }

    @Override
    public void onLoadmore() {
        super.onLoadmore();
        presenter.loadMoreData();
    }
}
