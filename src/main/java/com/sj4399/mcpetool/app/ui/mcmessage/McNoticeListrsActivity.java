/*
 * Shows the notice messages of one type and lets the user enter an edit mode, mark rows and
 * confirm a delete. The type comes from the launch extras and is read by initViewAndData, which
 * builds the presenter and sets the toolbar title from it, so it must be set before that method
 * runs. Pull-to-refresh and load-more go straight to the presenter. The edit button, row taps and
 * the delete menu change isEditMode or delData and then call setViewState, which pushes that state
 * onto the entities, the adapter, the toolbar button, the bottom menu and the two toggles.
 */
package com.sj4399.mcpetool.app.ui.mcmessage;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;

import com.sj4399.comm.library.recycler.BasePullComplexRecyclerAdapter;
import com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter;
import com.sj4399.comm.library.recycler.decorations.HorizontalDividerItemDecoration;
import com.sj4399.comm.library.utils.DensityUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.base.BaseRefreshActivity;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.vp.presenter.IMcNoticeListPresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.NoticeListPresenter;
import com.sj4399.mcpetool.app.vp.view.IMcNoticeListView;
import com.sj4399.mcpetool.data.source.entities.BaseMessageEntity;
import com.sj4399.mcpetool.data.source.entities.McMessageEntity;
import com.sj4399.mcpetool.libs.widget.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

public class McNoticeListrsActivity extends BaseRefreshActivity<McMessageEntity> implements IMcNoticeListView {
    @Bind(R.id.mctoolbar_edit)
    TextView editButton;
    @Bind(R.id.ll_mcnotice_select_all)
    LinearLayout llMcnoticeSelectAll;
    @Bind(R.id.ll_mcnotice_del)
    LinearLayout llMcnoticeDel;
    @Bind(R.id.view_mcnotice_menu)
    RelativeLayout menu;
    @Bind(R.id.tg_mcnotice_select_all)
    ToggleButton tgMcnoticeSelectAll;
    @Bind(R.id.tg_mcnotice_del)
    ToggleButton tgMcnoticeDel;
    @Bind(R.id.mctoolbar_title)
    TextView mTitle;
    //消息类型
    private String type = "0";
    /**
     * Created in initViewAndData, so onRefresh and onLoadmore rely on that having run first.
     */
    private IMcNoticeListPresenter presenter;
    /**
     * Rows shown by the adapter; setViewState refreshes from this list, and the edit button does
     * nothing while it is empty.
     */
    private List<McMessageEntity> mData = new ArrayList<>();
    /**
     * Entities the user has marked in edit mode; it is emptied whenever setViewState runs outside
     * edit mode.
     */
    private List<McMessageEntity> delData = new ArrayList<>();

    private boolean isEditMode = false;
    private boolean isSelectAll = false;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The check keeps the default type "0" when the caller passes no extra; extras itself is
        // assumed non-null.
        if (extras.containsKey("extra_mcnotice_list")) {
            type = extras.getString("extra_mcnotice_list");
        }
    }

    @Override
    public BasePullComplexRecyclerAdapter<McMessageEntity> getListAdapter() {
        return null;
    }

    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    @Override
    public void onRefresh() {
        presenter.loadNewData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onLoadmore() {
        presenter.loadMoreData();
    }

    @Override
    protected void initViewAndData() {
        super.initViewAndData();
        presenter = new NoticeListPresenter(this, type);
        // Divider is 1 unit thick, inset by 16dp converted to pixels for this screen.
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .drawable(R.drawable.divider_gray).size(1).margin(DensityUtils.dp2px(this, 16.0F)).build());

        mPullRecyclerAdapter.setOnItemClickListener(new BaseSimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                toggleSelection(view, (McMessageEntity) item, position);
            }

            // Outside edit mode a tap is ignored. In edit mode it flips the entity's flag and
            // keeps delData in step, so an unselected row tapped once is added (size 0 to 1) and
            // tapped again is removed (1 to 0), then the view is redrawn.
            public void toggleSelection(View view, McMessageEntity item, int position) {
                if (isEditMode) {
                    item.setSelected(!item.isSelected());
                    if (item.isSelected()) {
                        delData.add(item);
                    } else if (delData.contains(item)) {
                        delData.remove(item);
                    }
                    setViewState();
                }
            }
        });

        editButton.setText(ResourceUtils.getString(R.string.menu_edit));
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty list cannot enter edit mode, so the bottom menu never shows for an
                // empty list.
                if (!mData.isEmpty()) {
                    isEditMode = !isEditMode;
                    setViewState();
                }
            }
        });

        llMcnoticeSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        llMcnoticeDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirmation dialog only opens when at least one row is marked.
                if (!delData.isEmpty()) {
                    showDeleteDialog();
                }
            }
        });

        // Types "0", "1" and "2" set the title through ResourceUtils; "5", "6" and "7" pass the
        // resource id directly; any other value, such as "3", leaves the title as the layout set
        // it.
        switch (type) {
            case "0":
                mTitle.setText(ResourceUtils.getString(R.string.title_notice_resource));
                break;
            case "1":
                mTitle.setText(ResourceUtils.getString(R.string.title_notice_feedback));
                break;
            case "2":
                mTitle.setText(ResourceUtils.getString(R.string.title_notice_assistance));
                break;
            case "5":
                mTitle.setText(R.string.title_notice_like);
                break;
            case "7":
                mTitle.setText(R.string.title_notice_at);
                break;
            case "6":
                mTitle.setText(R.string.title_notice_moments_comment);
                break;
            default:
                break;
        }

        /**
         *测试数据
         */
        List<McMessageEntity> data = new ArrayList<McMessageEntity>();
        McMessageEntity entity1 = new McMessageEntity();
        entity1.setType("7");
        entity1.setTitle("测试");
        entity1.setStatus("0");
        entity1.setDate("aa");
        entity1.setEditMode(false);
        entity1.setSelected(false);
        data.add(entity1);
        data.add(entity1);
        data.add(entity1);
        data.add(entity1);
        mPullRecyclerAdapter.refresh(mData);
        hideLoading();
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_activity_mcnotice;
    }

    @Override
    protected void initToolBar() {

    }

    /**
     * 设置状态
     */
    @Override
    public void setViewState() {
        if (mRefreshLayout != null) {
            // Pull-to-refresh is turned off in edit mode so a reload cannot replace rows while
            // they are being marked.
            mRefreshLayout.setEnabled(!isEditMode);
        }
        // Each entity gets the current edit flag; leaving edit mode also clears every selected
        // flag so rows reappear unmarked.
        for (McMessageEntity itemData : mData) {
            itemData.setEditMode(isEditMode);
            if (!isEditMode) {
                itemData.setSelected(false);
            }
        }
        mPullRecyclerAdapter.refresh(mData);
        // An empty list turns the edit button green and shows the "没有内容~" error view; otherwise
        // the button text is white.
        if (!mData.isEmpty()) {
            editButton.setTextColor(Color.WHITE);
        } else {
            editButton.setTextColor(ResourceUtils.getColorCompat(R.color.font_edit_green));
            showError("没有内容~");
        }
        menu.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
        editButton.setText(isEditMode ? getString(R.string.menu_complete) : getString(R.string.menu_edit));
        // The delete toggle shows as on whenever at least one row is marked.
        tgMcnoticeDel.setChecked(!delData.isEmpty());
        // Select-all is on only when the list is non-empty and every row is marked, judged by
        // size: 3 rows with 3 marked gives on, 3 with 2 gives off, 0 rows gives off.
        if (mData.size() == 0 || mData.size() != delData.size()) {
            tgMcnoticeSelectAll.setChecked(false);
        } else {
            tgMcnoticeSelectAll.setChecked(true);
        }
        //退出编辑模式时清空
        if (!isEditMode) {
            delData.clear();
        }
        // If the list empties while in edit mode, edit mode is dropped and the method runs once
        // more; the second call sees isEditMode false, so the recursion stops after one level.
        if (isEditMode && mData.isEmpty()) {
            isEditMode = false;
            setViewState();
        }
    }

    @Override
    public void refresh(List<BaseMessageEntity> list) {

    }

    @Override
    public void loadMore(List<BaseMessageEntity> list) {

    }

    /**
     * Builds the confirmation dialog through chained setters; the cancel button only closes it.
     */
    private void showDeleteDialog() {
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setPositiveButton(R.string.file_yes, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //TODO 执行删除操作
                dialog.dismiss();
            }
        }).setNegativeButton(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        }).setMessage(getString(R.string.notice_delete_confirm))
                .show();
    }
}
