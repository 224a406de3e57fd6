/*
 * Lists related and hot users in search, each row with a follow toggle. initViewAndData creates
 * three presenters: one loads the list, one sends follow and unfollow requests, and one checks
 * follow state for the URL carried by a UrlEvent on the RxBus. A tap on a row stores its position
 * in mPosition. A tap on the follow area also changes that row's icon, text and entity status at
 * once. checkRelationState later uses mPosition to overwrite the status of the last tapped row
 * with the checked state. Tapping elsewhere in a row opens that user's home page.
 */
package com.sj4399.mcpetool.app.ui.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sj4399.comm.library.recycler.BasePullComplexRecyclerAdapter;
import com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter;
import com.sj4399.comm.library.recycler.animator.NoNotifyItemAnimator;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.NetworkUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.SearchRelatedHotFragmentAdapter;
import com.sj4399.mcpetool.app.ui.base.AbsRrefreshMoreFragment;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.vp.presenter.ICheckRelationPresenter;
import com.sj4399.mcpetool.app.vp.presenter.IFansListPresenter;
import com.sj4399.mcpetool.app.vp.presenter.ISearchRelatedHotFragmentPresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.CheckRelationPresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.FansAttentionPresenterImpl;
import com.sj4399.mcpetool.app.vp.presenter.impl.SearchRelatedHotPresenter;
import com.sj4399.mcpetool.app.vp.view.ICheckRelationStateView;
import com.sj4399.mcpetool.app.vp.view.IFansAttentionResultView;
import com.sj4399.mcpetool.app.vp.view.ISearchRelatedHotView;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.RelatedHotEntity;
import com.sj4399.mcpetool.events.UrlEvent;
import com.sj4399.mcpetool.libs.widget.dialog.CommonDialog;

import java.util.List;

import rx.functions.Action1;

public class SearchRelatedHotFragment extends AbsRrefreshMoreFragment implements ICheckRelationStateView, IFansAttentionResultView, ISearchRelatedHotView {


    /**
     * These status strings are compared with and written to RelatedHotEntity status, and they are
     * also sent as the current state in follow requests.
     */
    public static final String ATTENTION = "1";//已关注状态
    public static final String NOT_ATTENTION = "0";//未关注状态
    //作为判断点击的adapter位置信息
    private int mPosition = -1;
    IFansListPresenter mFansListPresenter;
    ICheckRelationPresenter mCheckRelationPresenter;
    ISearchRelatedHotFragmentPresenter mPresenter;

    public static SearchRelatedHotFragment getInstance() {
        return new SearchRelatedHotFragment();
    }


    @Override
    public BasePullComplexRecyclerAdapter getListAdapter() {
        return new SearchRelatedHotFragmentAdapter(mRecyclerView, mContext);
    }

    @Override
    protected boolean isNeedItemDecoration() {
        return false;
    }

    @Override
    protected void initViewAndData(View view) {
        super.initViewAndData(view);
        mRecyclerView.setItemAnimator(new NoNotifyItemAnimator());
        mFansListPresenter = new FansAttentionPresenterImpl(this);
        mCheckRelationPresenter = new CheckRelationPresenter(this);
        mPresenter = new SearchRelatedHotPresenter(this);
        // The first page is requested as soon as all three presenters exist.
        mPresenter.loadNewData();

        adapter.setOnMultiItemClickListener(new BaseSimpleRecyclerAdapter.OnMultiItemClickListener<RelatedHotEntity>() {
            @Override
            public void onMultiItemClick(View view, RelatedHotEntity relatedHotEntity, int i, int i1) {
                onAttentionClick(view, relatedHotEntity, i, i1);
            }

            private void onAttentionClick(View view, final RelatedHotEntity relatedHotEntity, int i, int i1) {
                // Recorded for every tap, including taps that open a home page, so
                // checkRelationState always targets the most recently tapped row.
                mPosition = i;
                // Both views are looked up inside the clicked view; outside the follow case they
                // are not used.
                ImageView attentionIcon = (ImageView) view.findViewById(R.id.image_search_user_care);
                TextView attentionText = (TextView) view.findViewById(R.id.text_search_user_care);
                switch (view.getId()) {
                    case R.id.ll_search_user_attention:
                        // When offline, only an error is shown, and the row and its status stay
                        // unchanged.
                        if (NetworkUtils.isConnected(mContext)) {
                            if (relatedHotEntity.getStatus().equals(NOT_ATTENTION)) {
                                // Example: status "0" sends a request with "0", switches the row
                                // to the followed icon and text, and sets the status to "1".
                                // fansAttentionSuccess does nothing, so the row keeps the state
                                // set here.
                                mFansListPresenter.fansAttention(NOT_ATTENTION, relatedHotEntity.getUserId());
                                attentionIcon.setImageDrawable(ResourceUtils.getDrawableCompat(R.drawable.icon_followed));
                                attentionText.setText(ResourceUtils.getString(R.string.had_care));
                                relatedHotEntity.setStatus(ATTENTION);
                            } else {
                                // An already followed user is unfollowed only after confirmation
                                // in the dialog.
                                showCancelDialog(relatedHotEntity, attentionText, attentionIcon);
                            }
                        } else {
                            showNetError();
                        }
                        break;
                    default:
                        AppNavigator.openPersonHome(getActivity(), relatedHotEntity.getUserId(), relatedHotEntity.getUserName());
                        break;
                }
            }
        });

    }

    /**
     * OK sends a request with ATTENTION as the current state and switches the row back to the
     * follow icon, text and NOT_ATTENTION. Cancel only closes the dialog.
     */
    private void showCancelDialog(final RelatedHotEntity relatedHotEntity, final TextView attentionText, final ImageView attentionIcon) {
        final CommonDialog mCommonDialog = new CommonDialog(getActivity());
        mCommonDialog.setMessage(R.string.verify_cancel_attention)
                .setPositiveButton(R.string.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mCommonDialog.dismiss();
                        mFansListPresenter.fansAttention(ATTENTION, relatedHotEntity.getUserId());
                        attentionIcon.setImageDrawable(ResourceUtils.getDrawableCompat(R.drawable.icon_user_follow));
                        attentionText.setText(ResourceUtils.getString(R.string.add_care));
                        relatedHotEntity.setStatus(NOT_ATTENTION);
                    }
                }).setNegativeButton(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCommonDialog.dismiss();
            }
        }).show();
    }


    @Override
    public void fansAttentionSuccess(String code) {
    }


    @Override
    public void onRefresh() {
        super.onRefresh();
        // After the base refresh handling, the list is requested again from the first page.
        mPresenter.loadNewData();
    }

    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    @Override
    protected void initRxBus() {
        rxSubscription.add(RxBus.getInstance().subscribeAction(UrlEvent.class, new Action1<UrlEvent>() {
            @Override
            public void call(UrlEvent urlEvent) {
                onUrlEvent(urlEvent);
            }

            private void onUrlEvent(UrlEvent urlEvent) {
                // A null event or a null url is ignored, so no check is requested.
                if (urlEvent != null && urlEvent.url != null) {
                    mCheckRelationPresenter.checkRelation(urlEvent.url);
                }
            }
        }));
    }

    @Override
    public void refresh(List<DisplayItem> records) {
        adapter.refresh(records);
    }

    @Override
    public void loadMore(List<DisplayItem> records) {
        // Also calls refresh, so a later page replaces the shown rows instead of being appended.
        adapter.refresh(records);
    }

    @Override
    public void changeRelatedUser() {
        mPresenter.loadNewData();
    }

    @Override
    public void checkRelationState(String followState) {
        List<DisplayItem> list = adapter.getData();
        // Nothing happens before any row has been tapped (mPosition -1) or when the adapter has no
        // list.
        if (list != null && mPosition != -1) {

            //将当前所在位置的关注状态更改
            RelatedHotEntity displayItem = (RelatedHotEntity) list.get(mPosition);
            // Mapping: "-1" sets status "0", "0" sets status "1", and any other value returns
            // without a redraw.
            if ("-1".equals(followState)) {
                displayItem.setStatus("0");
            } else if ("0".equals(followState)) {
                displayItem.setStatus("1");
            } else {
                return;
            }
            // Position 0 redraws every row; any later position redraws only that row.
            if (mPosition == 0) {
                adapter.notifyDataSetChanged();
            } else if (mPosition > 0) {
                adapter.notifyItemChanged(mPosition);
            }
        }
    }
}
