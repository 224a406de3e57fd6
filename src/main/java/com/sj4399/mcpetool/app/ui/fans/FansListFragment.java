/*
 * Shows one user's follow or fans list page by page and lets the viewer follow or unfollow
 * entries. initViewAndData restores the type and user id, builds a list presenter and a
 * relation-check presenter, wires item clicks, then loads the first page. The presenters call back
 * through refresh, loadMore, fansAttentionSuccess and checkRelationState. A follow action or a
 * UrlEvent records the target user id in mUserId, and the later relation check writes the returned
 * status into the matching entry's type and redraws the row at mPosition.
 */
package com.sj4399.mcpetool.app.ui.fans;

import android.os.Bundle;
import android.view.View;

import com.sj4399.comm.library.recycler.BasePullComplexRecyclerAdapter;
import com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.FansListAdapter;
import com.sj4399.mcpetool.app.ui.base.AbsRrefreshMoreFragment;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.vp.presenter.ICheckRelationPresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.CheckRelationPresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.FansListPresenterImpl;
import com.sj4399.mcpetool.app.vp.view.ICheckRelationStateView;
import com.sj4399.mcpetool.app.vp.view.IFansListView;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntity;
import com.sj4399.mcpetool.events.CodeEvent;
import com.sj4399.mcpetool.events.UrlEvent;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;
import com.sj4399.mcpetool.libs.widget.dialog.CommonDialog;

import java.util.List;

import rx.functions.Action1;

public class FansListFragment extends AbsRrefreshMoreFragment implements ICheckRelationStateView,IFansListView {
    private static final String TAG = "FansListFragment";
    /**
     * These defaults apply until initViewAndData reads the arguments.
     */
    private String type = "0";
    private String userId = "";
    private FansListPresenterImpl presenter;
    /**
     * Re-queries one user's relation after a follow change; its answer arrives in
     * checkRelationState.
     */
    ICheckRelationPresenter mCheckRelationPresenter;

    private String mUserId;//操作用户的用户ID
    /**
     * Set by a UrlEvent so that the next onResume re-checks mUserId's relation; it is cleared once
     * that check starts.
     */
    private boolean isNeedRefresh = false;
    /**
     * The adapter position of the last clicked entry, which checkRelationState uses to pick the
     * row to redraw.
     */
    private int mPosition;

    public FansListFragment() {
    }

    /**
     * Fields are set on the new instance and kept in its arguments; type and userId come straight
     * from the activity extras.
     */
    static public FansListFragment getInstance(String type,String userId) {
        FansListFragment fansListFragment = new FansListFragment();
        fansListFragment.type = type;
        fansListFragment.userId = userId;
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("userId", userId);
        fansListFragment.setArguments(args);
        return fansListFragment;
    }

    @Override
    protected void initViewAndData(View view) {
        super.initViewAndData(view);
        // Reading the arguments again restores type and userId when the fragment is recreated
        // through the empty constructor, which leaves the fields at their defaults.
        Bundle args = getArguments();
        if (args != null) {
            type = args.getString("type");
            userId = args.getString("userId");
        }
        UserInfoEntitiy userInfo = LoginSdkManager.getInstance().getUserInfo();
        // An empty user id means the list belongs to the logged-in user; if nobody is logged in,
        // it stays empty and is passed to the presenter as is.
        if (userId.isEmpty() && userInfo != null){
            userId = userInfo.getUserId();
        }

        // The presenter must exist before onRefresh at the end of this method, because onRefresh
        // calls it directly.
        presenter = new FansListPresenterImpl(this, this.type, userId);
        mCheckRelationPresenter = new CheckRelationPresenter(this);
        adapter.setOnMultiItemClickListener(new BaseSimpleRecyclerAdapter.OnMultiItemClickListener() {
            @Override
            public void onMultiItemClick(View itemView, Object data, final int position, int id) {
                handleMultiItemClick(itemView,(UserInfoEntity) data,position,id);
            }

            public void handleMultiItemClick(View itemView,final UserInfoEntity userInfo, final int position, int id) {
                // These are stored before any branch, so even a plain row tap updates the target
                // and position used by later relation checks.
                mUserId = userInfo.getUserId();
                mPosition = position;
                if (itemView.getId() == R.id.ll_fans_list_follow) {
                    // If the viewer is not logged in, the login flow starts and no follow request
                    // is sent.
                    if (LoginSdkManager.getInstance().getUserInfo() == null) {
                        LoginSdkManager.getInstance().doLogin(getActivity());
                    } else {
                        // Entries of type "2" or "0" get a prompt to confirm cancelling the
                        // follow, and action "1" is sent only after the positive button; any other
                        // type sends action "0" at once.
                        if ("2".equals(userInfo.getType()) || "0".equals(userInfo.getType())) {
                            final CommonDialog dialog = new CommonDialog(getActivity());
                            dialog.setMessage("确定要取消关注吗?").setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    presenter.fansAttention("1", userInfo.getUserId());
                                }
                            }).setNegativeButton(R.string.cancel, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            }).show();
                        } else {
                            presenter.fansAttention("0", userInfo.getUserId());
                        }
                    }
                } else {
                    // A click anywhere outside the follow button opens that user's home page.
                    AppNavigator.openPersonHome(getActivity(),userInfo.getUserId(),userInfo.getNickName());
                }
            }

        });
        // Loads the first page once the presenter and click handling are ready.
        onRefresh();
    }

    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    @Override
    protected void initRxBus() {
        super.initRxBus();
        rxSubscription.add(RxBus.getInstance().subscribeAction(CodeEvent.class, new Action1<CodeEvent>() {
            @Override
            public void call(CodeEvent codeEvent) {
                onEvent(codeEvent);
            }

            private void onEvent(CodeEvent codeEvent) {
                // Only code 100 reloads the first page; every other code is ignored.
                switch (codeEvent.code){
                    case 100:
                        presenter.loadNewData();
                        break;
                }
            }
        }));
        rxSubscription.add(RxBus.getInstance().subscribeAction(UrlEvent.class, new Action1<UrlEvent>() {
            @Override
            public void call(UrlEvent urlEvent) {
                onEvent(urlEvent);
            }

            private void onEvent(UrlEvent checkRelationEvent) {
                //根据UrlEvent更新mUserId
                Logger.debug(TAG,"initRxBus:checkRelationEvent=");
                // The event's url field is taken as the user id to re-check. The check waits until
                // onResume and redraws using the position of the last clicked row.
                isNeedRefresh = true;
                mUserId = checkRelationEvent.url;
            }
        }));
    }

    @Override
    public BasePullComplexRecyclerAdapter getListAdapter() {
        return new FansListAdapter(mRecyclerView, getActivity());
    }

    @Override
    public void refresh(List<UserInfoEntity> data) {
        UserInfoEntitiy userInfo = LoginSdkManager.getInstance().getUserInfo();
        // When the viewer is logged out or is not the list owner, each entry's status is set to
        // "1" before it reaches the adapter; the entity objects are changed in place.
        if (userInfo == null || !userInfo.getUserId().equals(userId)) {
            for (UserInfoEntity userInfoEntity : data) {
                userInfoEntity.setStatus("1");
            }
        }
        // A refresh replaces whatever the adapter held with this page.
        adapter.refresh(data);
    }

    @Override
    public void loadMore(List<UserInfoEntity> data) {
        UserInfoEntitiy userInfo = LoginSdkManager.getInstance().getUserInfo();
        // Applies the same status rule as refresh, but the page is appended instead of replacing
        // the list.
        if (userInfo == null || !userInfo.getUserId().equals(userId)) {
            for (UserInfoEntity userInfoEntity : data) {
                userInfoEntity.setStatus("1");
            }
        }
        adapter.addAll(data);
    }

    @Override
    public void onRefresh() {
        // Runs the base refresh handling before asking the presenter for the first page.
        super.onRefresh();
        presenter.loadNewData();
    }

    @Override
    public void onLoadmore() {
        super.onLoadmore();
        // Runs the base load-more handling before asking the presenter for the next page.
        presenter.loadMoreData();
    }

    @Override
    public void fansAttentionSuccess(String status) {
        //重新请求更新列表中的用户ID对应的状态
        Logger.debug(TAG,"mUserId="+mUserId);
        // The status passed in is not used; the relation is fetched again for the user that was
        // acted on.
        mCheckRelationPresenter.checkRelation(mUserId);
    }

    @Override
    public void checkRelationState(String status) {
        // The returned status goes into the first entry whose id equals mUserId, and the loop
        // stops there. Position 0 redraws the whole list, and a positive position redraws just
        // that row; for example, mPosition 3 calls notifyItemChanged(3). A negative position
        // redraws nothing, though the entry is still updated. A null list leaves everything
        // unchanged.
        List<UserInfoEntity> list = adapter.getData();
        if (list != null) {
            for (UserInfoEntity info : list) {
                if (info.getUserId().equals(mUserId)) {
                    info.setType(status);
                    if(mPosition==0){
                        adapter.notifyDataSetChanged();
                    }else if(mPosition>0){
                        adapter.notifyItemChanged(mPosition);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isNeedRefresh){
            // The flag is cleared after starting the check, so each UrlEvent leads to one
            // re-check.
            mCheckRelationPresenter.checkRelation(mUserId);
            isNeedRefresh = false;
        }
    }
}
