/*
 * Lists the comments of one resource, identified by the fid argument, and inserts the user's new
 * comments or replies locally when they are announced on the event bus. getInstance stores the id
 * in the arguments and onCreate reads it back. initViewAndData styles the list, adds a divider
 * drawn by the adapter and starts a CommentListPresenterImpl that loads the first page. The
 * presenter delivers pages through refresh and loadMore. Touches on the list are passed on to an
 * optional listener set by the host.
 */
package com.sj4399.mcpetool.app.ui.resource;

import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.sj4399.comm.library.recycler.BasePullComplexRecyclerAdapter;
import com.sj4399.comm.library.recycler.decorations.FlexibleDividerDecoration;
import com.sj4399.comm.library.recycler.decorations.HorizontalDividerItemDecoration;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.DensityUtils;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.ResourceDetailCommentListAdapter;
import com.sj4399.mcpetool.app.ui.base.AbsRrefreshMoreFragment;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.vp.presenter.IListPresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.CommentListPresenterImpl;
import com.sj4399.mcpetool.app.vp.view.IResourceDetailCommentListView;
import com.sj4399.mcpetool.data.source.entities.CommentReplyEntity;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;
import com.sj4399.mcpetool.data.source.entities.comment.CommentListEntity;
import com.sj4399.mcpetool.events.ParamsEvent;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class ResourceDetailCommentFragment extends AbsRrefreshMoreFragment implements IResourceDetailCommentListView {
    private static final String TAG = "ResourceDetailCommentFr";

    //上一级监听事件 列表被触摸时转发给它
    private View.OnTouchListener listener;


    /**
     * Uses the same extras key that the comment activities use for the resource id. onCreate reads
     * it back with getSerializable, which returns the stored String.
     */
    public static ResourceDetailCommentFragment getInstance(String fid) {
        ResourceDetailCommentFragment resourceDetailCommentFragment = new ResourceDetailCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("extra_resource_detail_info", fid);
        resourceDetailCommentFragment.setArguments(bundle);
        return resourceDetailCommentFragment;
    }

    /**
     * Set in getListAdapter. The decoration in initViewAndData casts it to both the paint provider
     * and the margin provider, so it must implement both.
     */
    private ResourceDetailCommentListAdapter mCommentListAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        mFid = (String) bundle.getSerializable("extra_resource_detail_info");
    }

    private String mFid;

    @Override
    protected void initViewAndData(View rootView) {
        super.initViewAndData(rootView);
        setRefreshLayoutEnable(false);
        mRecyclerView.setBackgroundColor(ResourceUtils.getColorCompat(R.color.white));
        //底部添加一段空白
        mRecyclerView.setPadding(0, 0, 0, DensityUtils.dp2px(getActivity(), 65.0F));
        // Divider paint and margins come from the adapter, which is why isNeedItemDecoration
        // returns false: that avoids a second, default divider.
        HorizontalDividerItemDecoration horizontalDividerItemDecoration = new HorizontalDividerItemDecoration.Builder(getActivity())
                .setPaintProvider((FlexibleDividerDecoration.PaintProvider) mCommentListAdapter)
                .setMarginProvider((HorizontalDividerItemDecoration.MarginProvider) mCommentListAdapter)
                .build();
        mRecyclerView.addItemDecoration(horizontalDividerItemDecoration);
        // Loading starts only after styling and decoration, so the first page lands in the
        // finished list.
        initFid(mFid);
        // Returning false after forwarding lets the list still handle its own scrolling; the host
        // only observes the touch.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (listener!=null){
                    listener.onTouch(v,event);
                }
                return false;
            }
        });




    }

    @Override
    public BasePullComplexRecyclerAdapter getListAdapter() {
        mCommentListAdapter = new ResourceDetailCommentListAdapter(mRecyclerView, mContext);
        return mCommentListAdapter;
    }

    /**
     * Keeps the presenter's list as mDisplayItems, so later event inserts edit that same list
     * before it is handed back to the adapter.
     */
    @Override
    public void refresh(List<DisplayItem> mData) {
        Logger.debug(TAG, "refresh data " + mData.size());
        this.mDisplayItems = mData;
        adapter.refresh(mDisplayItems);

    }

    @Override
    public void loadMore(List<DisplayItem> mData) {
        adapter.addAll(mData);
    }

    @Override
    public void onLoadmore() {
        mPresenter.loadMoreData();
    }

    @Override
    protected boolean isNeedItemDecoration() {
        //需要分割线 而是自定义  必须返回false
        return false;
    }

    /**
     * Starts empty so that an event arriving before the first page still has a list to insert
     * into.
     */
    List<DisplayItem> mDisplayItems = new ArrayList<>();
    IListPresenter mPresenter;

    //注册事件
    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    //监听
    @Override
    protected void initRxBus() {
        rxSubscription.add(RxBus.getInstance().subscribeAction(ParamsEvent.class, new Action1() {
            @Override
            public void call(Object t) {
                handleCommentEvent((ParamsEvent) t);
            }

            // Ignores events whose "fid" is missing or differs from this resource. A map with none
            // of "uid", "username" or "comment" counts as a reply: the entry is built from "reply"
            // and the logged-in user (blank uid and name if nobody is logged in) and placed under
            // the comment whose id equals "cid". If no comment matches, nothing is inserted. Any
            // other map counts as a new comment and goes to index 0.
            public void handleCommentEvent(ParamsEvent event) {
                Logger.debug(TAG, "收到了评论或回复");
                Map<String, String> mMap = event.getParams();
                CommentListEntity.CommentItemEntity commentItemEntity = new CommentListEntity.CommentItemEntity();
                if (!mMap.containsKey("fid") || !mMap.get("fid").equals(mFid)) {
                    return;
                }
                if (!mMap.containsKey("uid") && !mMap.containsKey("username") && !mMap.containsKey("comment")) {
                    CommentReplyEntity commentReplyEntity = new CommentReplyEntity();
                    CommentListEntity.ReplyItemEntity replyItemEntity = new CommentListEntity.ReplyItemEntity();
                    replyItemEntity.setUid("");
                    replyItemEntity.setUsername("");
                    UserInfoEntitiy userInfoEntitiy = LoginSdkManager.getInstance().getUserInfo();
                    if (userInfoEntitiy != null) {
                        replyItemEntity.setUid(userInfoEntitiy.getUserId());
                        replyItemEntity.setUsername(userInfoEntitiy.getUserName());
                    }
                    replyItemEntity.setUserAgent(Build.MODEL);
                    replyItemEntity.setReply(mMap.get("reply"));
                    replyItemEntity.setTimeu("reply");
                    //回复评论
                    int i = 0;
                    // For items [c1, c2] with "cid" equal to c2's id, the reply entry lands at
                    // index 2, directly under c2. The loop stops at the first match, so each event
                    // adds at most one entry.
                    for (i = 0; i < mDisplayItems.size(); i++) {
                        if (mDisplayItems.get(i) instanceof CommentListEntity.CommentItemEntity) {
                            if (((CommentListEntity.CommentItemEntity) mDisplayItems.get(i)).getId() != null && ((CommentListEntity.CommentItemEntity) mDisplayItems.get(i)).getId().equals(mMap.get("cid"))) {
                                List<CommentListEntity.ReplyItemEntity> replyList = new ArrayList<CommentListEntity.ReplyItemEntity>();
                                replyList.add(replyItemEntity);
                                commentReplyEntity.setReplyItemEntityList(replyList);
                                mDisplayItems.add(i + 1, commentReplyEntity);
                                break;
                            }
                        }
                    }

                } else {
                    commentItemEntity.setUid(mMap.get("uid"));
                    commentItemEntity.setUsername(mMap.get("username"));
                    commentItemEntity.setUserAgent(Build.MODEL);
                    commentItemEntity.setComment(mMap.get("comment"));
                    commentItemEntity.setTimeu("刚刚");
                    mDisplayItems.add(0, commentItemEntity);
                }
                // Hands the edited list back to the adapter, then requests a full redraw.
                adapter.refresh(mDisplayItems);
                adapter.notifyDataSetChanged();
            }
        }));
    }

    /**
     * Each call replaces the presenter with one for the given id and loads its first page; later
     * load-more requests page through that id.
     */
    public void initFid(String fid){
        Logger.debug(TAG,"show comment "+fid);
        mPresenter = new CommentListPresenterImpl(this,fid);
        mPresenter.loadNewData();
    }

    /**
     * Optional; when no listener is set, touches on the list are simply not forwarded.
     */
    public void setListener(View.OnTouchListener listener){
        this.listener = listener;
    }

}
