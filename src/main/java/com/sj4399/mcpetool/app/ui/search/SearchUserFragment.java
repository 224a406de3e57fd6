/*
 * Searches users and lets each result row follow or unfollow that user in place. A row tap records
 * its position and user id in mPosition and mUserId. The follow button goes to
 * FansAttentionPresenterImpl, either directly or after a confirmation dialog, while any other tap
 * opens the user's home page. On success, fansAttentionSuccess asks CheckRelationPresenter for the
 * fresh relation, and checkRelationState writes it into the row at mPosition. A UrlEvent from
 * RxBus starts the same relation check, so its result also lands on the last-clicked row.
 */
package com.sj4399.mcpetool.app.ui.search;

import android.view.View;

import com.sj4399.comm.library.recycler.BasePullComplexRecyclerAdapter;
import com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter;
import com.sj4399.comm.library.recycler.animator.NoNotifyItemAnimator;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.SearchUserListAdapter;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.vp.presenter.ICheckRelationPresenter;
import com.sj4399.mcpetool.app.vp.presenter.IFansListPresenter;
import com.sj4399.mcpetool.app.vp.presenter.ISearchPresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.SearchUserPresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.CheckRelationPresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.FansAttentionPresenterImpl;
import com.sj4399.mcpetool.app.vp.view.ICheckRelationStateView;
import com.sj4399.mcpetool.app.vp.view.IFansAttentionResultView;
import com.sj4399.mcpetool.app.vp.view.ISearchUserListView;
import com.sj4399.mcpetool.data.source.entities.UserSearchItemEntity;
import com.sj4399.mcpetool.data.source.entities.UserSearchListEntity;
import com.sj4399.mcpetool.events.UrlEvent;
import com.sj4399.mcpetool.libs.widget.dialog.CommonDialog;

import java.util.List;

import rx.functions.Action1;

public class SearchUserFragment extends BaseSearchFragment implements ICheckRelationStateView, IFansAttentionResultView, ISearchUserListView {
    private static final String TAG = "SearchUserFragment";
    /**
     * -1 means no row of the current list has been clicked yet, and checkRelationState ignores results until a click
     * sets a position.
     */
    private int mPosition = -1;
    /**
     * Id of the user in the last-clicked row. It stays null until a row is clicked, and while it
     * is null fansAttentionSuccess skips the relation check.
     */
    private String mUserId;
    ICheckRelationPresenter mCheckRelationPresenter;
    IFansListPresenter mFansListPresenter;
    private boolean isNeesRefresh = false;

    public static SearchUserFragment getInstance() {
        return new SearchUserFragment();
    }

    @Override
    protected void initViewAndData(View view) {
        super.initViewAndData(view);
        mRecyclerView.setItemAnimator(new NoNotifyItemAnimator());
        mCheckRelationPresenter = new CheckRelationPresenter(this);
        mFansListPresenter = new FansAttentionPresenterImpl(this);
        adapter.setOnMultiItemClickListener(new BaseSimpleRecyclerAdapter.OnMultiItemClickListener() {
            @Override
            public void onMultiItemClick(View view, Object data, int position, int type) {
                final UserSearchItemEntity entity = (UserSearchItemEntity) data;
                // Both values are recorded before branching, so the follow button and a plain row
                // tap both set the row that a later checkRelationState will update.
                mPosition = position;
                mUserId = entity.getUserId();
                if (view.getId() == R.id.ll_search_user_attention) {
                    // types "2" and "0" ask for confirmation before unfollowing
                    if ("2".equals(entity.getType()) || "0".equals(entity.getType())) {
                        showCancelDialog(entity);
                    } else {
                        // Other types are sent straight away with "0" as the first argument, while
                        // the confirmed path in showCancelDialog sends "1".
                        mFansListPresenter.fansAttention("0", entity.getUserId());
                    }
                } else {
                    AppNavigator.openPersonHome(getActivity(), entity.getUserId(), entity.getNickName());
                }
            }
        });
    }

    private void showCancelDialog(final UserSearchItemEntity entity) {
        final CommonDialog dialog = new CommonDialog(getActivity());
        dialog.setMessage("确定要取消关注吗?").setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The dialog is dismissed before the request is made; the result comes back later
                // through fansAttentionSuccess.
                mFansListPresenter.fansAttention("1", entity.getUserId());
            }
        }).setNegativeButton(R.string.cancel,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    protected ISearchPresenter setPresenter() {
        return new SearchUserPresenter(this);
    }

    @Override
    public BasePullComplexRecyclerAdapter getListAdapter() {
        return new SearchUserListAdapter(mRecyclerView, getActivity());
    }

    @Override
    public void refresh(UserSearchListEntity entities) {
        // Resetting to -1 stops a relation result that arrives after a new search from being
        // written into a row of the new list. loadMore leaves mPosition alone, because appended
        // rows don't shift the positions of existing ones.
        mPosition = -1;
        adapter.refresh(entities.getList());
    }

    @Override
    public void loadMore(UserSearchListEntity entities) {
        adapter.addAll(entities.getList());
    }

    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    @Override
    protected void initRxBus() {
        // This override does not call super.initRxBus, unlike the skin and texture search
        // fragments, so the UrlEvent subscription is the only one this method adds.
        rxSubscription.add(RxBus.getInstance().subscribeAction(UrlEvent.class, new Action1<UrlEvent>() {
            @Override
            public void call(UrlEvent urlEvent) {
                Logger.debug(TAG, "initRxBus:isNeesRefresh=" + isNeesRefresh);
                // urlEvent.url is passed where fansAttentionSuccess passes a user id. The answer
                // updates the row at mPosition, whichever row was last clicked.
                mCheckRelationPresenter.checkRelation(urlEvent.url);
            }
        }));
    }

    @Override
    public void setmKeyword(String mKeyword) {
        super.setmKeyword(mKeyword);
    }

    @Override
    public void fansAttentionSuccess(String msgId) {
        if (mUserId != null) {
            Logger.debug(TAG, "mUserId=" + mUserId);
            mCheckRelationPresenter.checkRelation(mUserId);
        }
    }

    @Override
    public void checkRelationState(String state) {
        Logger.debug(TAG, "state=" + state + ",position=" + mPosition);
        List<UserSearchItemEntity> listEntitiy = adapter.getData();
        if (listEntitiy != null && mPosition != -1) {
            // mPosition comes from a click on the current list and is reset on refresh. An index
            // past the end of the list would throw from List.get.
            UserSearchItemEntity itemEntity = listEntitiy.get(mPosition);
            itemEntity.setType(state);
            // Row 0 redraws the whole list, while any later row redraws only itself through
            // notifyItemChanged.
            if (mPosition == 0) {
                adapter.notifyDataSetChanged();
            } else if (mPosition > 0) {
                adapter.notifyItemChanged(mPosition);
            }
        }
    }
}
