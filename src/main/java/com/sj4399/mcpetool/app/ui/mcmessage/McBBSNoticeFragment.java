/*
 * Shows forum comment notices in a pull-to-refresh list with paging and a multi-select delete
 * mode. The presenter fills mData through refresh and loadMore, while outside callers drive edit
 * mode through changeState, setItemSelectAll, deleteData and closeEditMode. Every change ends in
 * setViewState, which copies the mode onto each Notice, redraws the adapter and posts an
 * EditModeEvent with the mode, the total count and the selected count on RxBus.
 */
package com.sj4399.mcpetool.app.ui.mcmessage;

import android.view.View;

import com.sj4399.comm.library.recycler.BasePullComplexRecyclerAdapter;
import com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.McBBSNoticeAdapter;
import com.sj4399.mcpetool.app.ui.base.AbsRrefreshMoreFragment;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.vp.presenter.IMcBBSNoticeListPresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.BbsNoticeListPresenter;
import com.sj4399.mcpetool.app.vp.view.IBBSNoticeListView;
import com.sj4399.mcpetool.data.source.entities.forum.Notice;
import com.sj4399.mcpetool.events.EditModeEvent;
import com.sj4399.mcpetool.libs.widget.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区评论通知列表。mData holds every loaded notice and delData the ones chosen for deletion. On a
 * Notice, read marks edit mode (the tick box shows) and seen marks the selection.
 */
public class McBBSNoticeFragment extends AbsRrefreshMoreFragment implements IBBSNoticeListView {

    private IMcBBSNoticeListPresenter presenter;
    private boolean isEditMode = false;
    private List<Notice> mData = new ArrayList<>();
    private List<Notice> delData = new ArrayList<>();

    public static McBBSNoticeFragment getInstance() {
        return new McBBSNoticeFragment();
    }

    @Override
    protected void initViewAndData(View view) {
        super.initViewAndData(view);
        // The presenter is created here, before the loadNewData call at the end of this method.
        presenter = new BbsNoticeListPresenter(mContext, this);
        mRecyclerView.setBackgroundColor(ResourceUtils.getColorCompat(R.color.app_background));
        adapter.setOnMultiItemClickListener(new BaseSimpleRecyclerAdapter.OnMultiItemClickListener() {
            @Override
            public void onMultiItemClick(View v, Object data, int position, int viewType) {
                Notice notice = (Notice) data;
                // In edit mode a tap toggles the tick and keeps delData in step; no page opens.
                if (isEditMode) {
                    notice.setSeen(!notice.isSeen());
                    if (notice.isSeen()) {
                        delData.add(notice);
                    } else {
                        delData.remove(notice);
                    }
                    setViewState();
                } else {
                    // Opening a notice marks it read on the server and drops its new marker here.
                    if ("1".equalsIgnoreCase(notice.getUnread())) {
                        presenter.setNoticeRead(notice.getNid());
                        notice.setUnread("0");
                        adapter.notifyDataSetChanged();
                    }
                    // The topic opens whether or not the notice was unread.
                    AppNavigator.openTopicDetails(getActivity(), notice.getDetail().getTagId(),
                            notice.getDetail().getTid());
                }
            }
        });
        presenter.loadNewData();
    }

    @Override
    public BasePullComplexRecyclerAdapter getListAdapter() {
        return new McBBSNoticeAdapter(mRecyclerView, mContext);
    }

    @Override
    public void refresh(List<Notice> list) {
        // Replaces the loaded notices; delData is left as it was.
        mData.clear();
        mData.addAll(list);
        setViewState();
    }

    @Override
    public void loadMore(List<Notice> list) {
        // With everything selected, newly loaded notices join the selection.
        if (isEditMode && mData.size() == delData.size()) {
            for (Notice notice : list) {
                notice.setSeen(true);
            }
            delData.addAll(list);
        }
        mData.addAll(list);
        setViewState();
    }

    @Override
    public void showNoticeCount(int total) {
        // The host shows no count; the notice centre fetches its counts again when it returns.
    }

    @Override
    public void setViewState() {
        if (mRefreshLayout != null) {
            // Pull-to-refresh is off while editing, so a reload cannot replace mData under a
            // selection.
            mRefreshLayout.setEnabled(!isEditMode);
        }
        for (Notice notice : mData) {
            // read carries the edit mode into each row. Leaving edit mode also clears every tick,
            // while delData keeps its entries until clearDelData or a successful delete empties
            // it.
            notice.setRead(isEditMode);
            if (!isEditMode) {
                notice.setSeen(false);
            }
        }
        adapter.refresh(mData);
        // With 12 notices loaded and 3 ticked in edit mode, listeners receive (true, 12, 3).
        RxBus.getInstance().post(new EditModeEvent(isEditMode, mData.size(), delData.size()));
    }

    @Override
    public void dismissView() {
        // getActivity is null once the fragment is detached, and the finish is then skipped.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onDeleteSuccess() {
        // removeAll drops the deleted notices from the loaded list. Once nothing is left the empty
        // message shows, and setViewState still posts the new counts.
        mData.removeAll(delData);
        delData.clear();
        if (mData.isEmpty()) {
            showError("没有内容~");
        }
        setViewState();
    }

    public void setItemSelectAll() {
        // Toggles: selects all unless all are selected already, then selects none.
        boolean selected = mData.size() != delData.size();
        for (Notice notice : mData) {
            notice.setSeen(selected);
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
                // Only the ids go to the presenter; the list itself changes in onDeleteSuccess.
                presenter.delNotice(collectIds());
                dialog.dismiss();
            }
        }).setNegativeButton(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }).setMessage(getString(R.string.notice_delete_confirm)).show();
    }

    /**
     * The selected nids joined by commas, e.g. "30,20,10".
     */
    private String collectIds() {
        StringBuilder ids = new StringBuilder();
        for (Notice notice : delData) {
            if (ids.length() > 0) {
                ids.append(",");
            }
            ids.append(notice.getNid());
        }
        return ids.toString();
    }

    @Override
    public void onRefresh() {
        // super runs first, then the presenter fetches the first page again; onLoadmore does the
        // same for the next page.
        super.onRefresh();
        presenter.loadNewData();
    }

    @Override
    public void onLoadmore() {
        super.onLoadmore();
        presenter.loadMoreData();
    }
}
