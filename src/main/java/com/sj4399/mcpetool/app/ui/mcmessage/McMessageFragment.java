package com.sj4399.mcpetool.app.ui.mcmessage;

import android.view.View;

import com.sj4399.comm.library.recycler.BasePullComplexRecyclerAdapter;
import com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.mcmessage.McMessageListAdapter;
import com.sj4399.mcpetool.app.ui.base.AbsRrefreshMoreFragment;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.vp.presenter.IMcMessagePresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.MessageTipPresenter;
import com.sj4399.mcpetool.app.vp.view.IMcMessageView;
import com.sj4399.mcpetool.data.source.entities.McMessageTipItemEntity;
import com.sj4399.mcpetool.events.RangeHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知消息首页：每种通知一行，显示未读数，点击进入该类通知列表。
 * Rows come in modules (moments and forum, fans, system notices); "divide_module" rows separate
 * the modules and "divide_item" rows the rows of one module. Types with no list screen ("4") are
 * left out.
 */
public class McMessageFragment extends AbsRrefreshMoreFragment implements IMcMessageView {

    private static final String[][] MODULES = {
            {"6", "5", "7", "bbs"},
            {"3"},
            {"0", "1", "2"}};
    /** Title and icon of each type, used when the server sends none. */
    private static final String[] TIP_TYPES = {"6", "5", "7", "bbs", "3", "0", "1", "2"};
    private static final int[] TIP_TITLES = {R.string.title_notice_moments_comment,
            R.string.title_notice_like, R.string.title_notice_at, R.string.title_notice_bbs,
            R.string.title_notice_fans_request, R.string.title_notice_resource,
            R.string.title_notice_feedback, R.string.title_notice_assistance};
    private static final int[] TIP_ICONS = {R.drawable.ic_notice_comment, R.drawable.ic_notice_like,
            R.drawable.ic_notice_at, R.drawable.ic_notice_bbs, R.drawable.ic_notice_fans,
            R.drawable.ic_notice_resource, R.drawable.ic_notice_feedback,
            R.drawable.ic_notice_assistance};

    private IMcMessagePresenter presenter;

    public static McMessageFragment getInstance() {
        return new McMessageFragment();
    }

    @Override
    protected void initViewAndData(View rootView) {
        super.initViewAndData(rootView);
        presenter = new MessageTipPresenter(this);
        mRecyclerView.setBackgroundColor(ResourceUtils.getColorCompat(R.color.app_background));
        adapter.setOnMultiItemClickListener(new BaseSimpleRecyclerAdapter.OnMultiItemClickListener() {
            @Override
            public void onMultiItemClick(View v, Object data, int position, int viewType) {
                McMessageTipItemEntity item = (McMessageTipItemEntity) data;
                String type = item.getType();
                if ("divide_module".equals(type) || "divide_item".equals(type)) {
                    return;
                }
                if ("bbs".equals(type)) {
                    AppNavigator.openMcBBSNotice(getActivity());
                } else {
                    AppNavigator.openMcMessageList(getActivity(), type);
                }
            }
        });
        // The rows show at once with no counts; loadData fills the counts in.
        showView(null);
    }

    @Override
    public BasePullComplexRecyclerAdapter getListAdapter() {
        return new McMessageListAdapter(mRecyclerView, mContext);
    }

    @Override
    protected boolean isNeedItemDecoration() {
        return false;
    }

    @Override
    protected void onLazyLoadData() {
        presenter.loadData(mContext);
    }

    @Override
    protected void onUserVisible() {
        // Counts change while a list screen is open, so they are fetched again on every return.
        presenter.loadData(mContext);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        presenter.loadData(mContext);
    }

    @Override
    public void showView(List<McMessageTipItemEntity> entities) {
        List<McMessageTipItemEntity> rows = new ArrayList<>();
        for (String[] module : MODULES) {
            boolean moduleStarted = false;
            for (String type : module) {
                McMessageTipItemEntity tip = findTip(entities, type);
                if (tip == null) {
                    // Every list stays reachable; a type the server did not report has no news.
                    tip = divider(type);
                }
                rows.add(divider(moduleStarted ? "divide_item" : "divide_module"));
                int index = java.util.Arrays.asList(TIP_TYPES).indexOf(type);
                if (tip.getTitle() == null || tip.getTitle().isEmpty()) {
                    tip.setTitle(ResourceUtils.getString(TIP_TITLES[index]));
                }
                if (tip.getIconResId() == 0) {
                    tip.setIconResId(TIP_ICONS[index]);
                }
                rows.add(tip);
                moduleStarted = true;
            }
        }
        adapter.refresh(rows);
        hideLoading();
    }

    private McMessageTipItemEntity findTip(List<McMessageTipItemEntity> entities, String type) {
        if (entities != null) {
            for (McMessageTipItemEntity entity : entities) {
                if (type.equals(entity.getType())) {
                    return entity;
                }
            }
        }
        return null;
    }

    /**
     * A bare row of the given type: a divider marker, or a notice type with no news.
     */
    private McMessageTipItemEntity divider(String type) {
        McMessageTipItemEntity entity = new McMessageTipItemEntity();
        entity.setType(type);
        return entity;
    }

    /**
     * Posts the total under label "000", the one the person center badge listens to.
     */
    @Override
    public void syncNoticeCount(int amount) {
        RxBus.getInstance().post(new RangeHolder().setRange("000", amount, 0));
    }
}
