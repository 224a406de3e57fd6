/*
 * Shows a news page in a McWebView placed as the header of a RecyclerView whose rows are comments
 * for one fid. getInstance packs the fid and link into arguments, and onCreate reads them back.
 * initViewAndData then builds the WebView, wraps the comment adapter in a FooterRecyclerAdapter
 * and starts ResourceDetailCommentListPresenter. The presenter pushes pages in through refresh and
 * loadMore and drives the footer through showLoadMore, showNoMore and hideLoadMore. A ParamsEvent
 * on RxBus inserts a locally built comment or reply into mDisplayItems, so a posted comment shows
 * up without reloading.
 */
package com.sj4399.mcpetool.app.ui.web;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sj4399.comm.library.recycler.BasePullComplexRecyclerAdapter;
import com.sj4399.comm.library.recycler.decorations.FlexibleDividerDecoration;
import com.sj4399.comm.library.recycler.decorations.HorizontalDividerItemDecoration;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.comm.library.utils.NetworkUtils;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.NewsDetailCommentListAdapter;
import com.sj4399.mcpetool.app.ui.base.AbsRrefreshMoreFragment;
import com.sj4399.mcpetool.app.ui.web.jsinterfaces.ActionJsInterface;
import com.sj4399.mcpetool.app.ui.web.jsinterfaces.AndroidGameJsInterface;
import com.sj4399.mcpetool.app.ui.web.jsinterfaces.AndroidLoginJsInterface;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.vp.presenter.IListPresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.ResourceDetailCommentListPresenter;
import com.sj4399.mcpetool.app.vp.view.IResourceDetailCommentListView;
import com.sj4399.mcpetool.app.widget.FooterRecyclerAdapter;
import com.sj4399.mcpetool.app.widget.webkit.McWebView;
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

/**
 * 新闻展示webview的结构
 *
 */
public class NewsWebViewFragment extends AbsRrefreshMoreFragment implements IResourceDetailCommentListView {

    private static final String TAG = "ResourceDetailCommentFr";
    /**
     * Set only when initRecyclerView finds a non-null adapter. The footer callbacks below
     * dereference it, so they need that path to have run.
     */
    private FooterRecyclerAdapter footerRecyclerAdapter;
    private String mFid;
    private String mLink;
    private McWebView mWebView;
    /**
     * Stays null unless initCommentData receives a non-null fid; onLoadmore calls through it.
     */
    IListPresenter mPresenter;
    private View.OnTouchListener listener;
    private NewsDetailCommentListAdapter mCommentListAdapter;
    /**
     * Replaced by refresh with the presenter's list. The RxBus handler inserts into it and then
     * refreshes the adapter with it.
     */
    List<DisplayItem> mDisplayItems = new ArrayList<>();

    /**
     * Both values travel in the fragment arguments rather than the constructor, so they come back
     * in onCreate.
     */
    public static NewsWebViewFragment getInstance(String mFid, String mLink) {
        NewsWebViewFragment newsDetailCommentFragment = new NewsWebViewFragment();
        Bundle arguments = new Bundle();
        arguments.putString("extra_resource_detail_info", mFid);
        arguments.putString("extra_news_detail_link", mLink);
        newsDetailCommentFragment.setArguments(arguments);
        return newsDetailCommentFragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Strings stored with putString come back through getSerializable as the same String
        // values, hence the casts.
        mFid = (String) getArguments().getSerializable("extra_resource_detail_info");
        mLink = (String) getArguments().getSerializable("extra_news_detail_link");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViewAndData(View view) {
        super.initViewAndData(view);
        // Pull-to-refresh is switched off; the list grows only through the footer's load-more.
        setRefreshLayoutEnable(false);
        initRecyclerView();
    }

    private void initRecyclerView() {
        mRecyclerView.setBackgroundColor(ResourceUtils.getColorCompat(R.color.white));
        // Divider paint and margins come from mCommentListAdapter, so getListAdapter must already
        // have created it.
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).paintProvider((FlexibleDividerDecoration.PaintProvider) mCommentListAdapter).marginProvider((HorizontalDividerItemDecoration.MarginProvider) mCommentListAdapter).build());
        if (adapter != null) {
            mWebView = new McWebView(getActivity());
            // Scripts on the page reach the three bridges under the names mcpeInterfaces,
            // mcpeAppInterfaces and actionjs.
            mWebView.addJavascriptInterface(new AndroidLoginJsInterface(getActivity()), "mcpeInterfaces");
            AndroidGameJsInterface androidGameJsInterface = new AndroidGameJsInterface(getActivity());
            mWebView.addJavascriptInterface(androidGameJsInterface, "mcpeAppInterfaces");
            ActionJsInterface actionJsInterface = new ActionJsInterface(getActivity());
            mWebView.addJavascriptInterface(actionJsInterface, "actionjs");
            mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Loading is hidden only when the device reports a connection. Offline, the
                // loading state is left as it is.
                boolean isNetworkAvailable = NetworkUtils.isConnected(mContext);

                if (isNetworkAvailable) {
                    toggleShowLoading(false, null);
                    loadCompleted();
                }
            }
        });
            mWebView.loadUrl(mLink);
            footerRecyclerAdapter = new FooterRecyclerAdapter(adapter);
            // WRAP_CONTENT height lets the page take its full content height and scroll together
            // with the comments below it.
            mWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // As a header, the page sits above every comment row.
            footerRecyclerAdapter.addHeaderView(mWebView);
            // The footer's load-more trigger calls onLoadmore, which asks the presenter for the
            // next page.
            footerRecyclerAdapter.setLoadMoreListener(new FooterRecyclerAdapter.OnLoadMoreListener() {
                @Override
                public void onLoadMore(boolean autoLoad) {
                    NewsWebViewFragment.this.onLoadmore();
                }
            });
            mRecyclerView.setAdapter(footerRecyclerAdapter);
            // Nested scrolling is off so the list does not pass its scrolling to an enclosing
            // scrolling parent.
            mRecyclerView.setNestedScrollingEnabled(false);

            // Requests the first page of comments once the list is wired up.
            initCommentData(mFid);
        } else {
            // Without an adapter, neither the page nor the comments are set up; only a toast
            // appears.
            ToastUtils.show(getActivity(), R.string.filemanager_empty, true);
        }
    }

    @Override
    public BasePullComplexRecyclerAdapter getListAdapter() {
        // The adapter also receives the page link alongside the recycler view and context.
        mCommentListAdapter = new NewsDetailCommentListAdapter(mRecyclerView, mContext ,mLink);
        return mCommentListAdapter;
    }

    @Override
    public void refresh(List<DisplayItem> displayItem) {
        // Keeps a reference to the delivered list so that later RxBus inserts work on the same
        // items.
        this.mDisplayItems = displayItem;
        adapter.refresh(mDisplayItems);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Rebuilds everything, including a new WebView, a new footer adapter and a new presenter,
        // rather than reloading only the data.
        initRecyclerView();
    }

    @Override
    public void loadMore(List<DisplayItem> displayItem) {
        adapter.addAll(displayItem);
    }



    @Override
    public void onLoadmore() {
        mPresenter.loadMoreData();
    }

    @Override
    protected boolean isNeedItemDecoration() {
        // No default decoration, because initRecyclerView adds its own divider.
        return false;
    }

    @Override
    protected boolean isBindRxBus() {
        // Returning true makes the base call initRxBus.
        return true;
    }

    @Override
    protected void initRxBus() {
        rxSubscription.add(RxBus.getInstance().subscribeAction(ParamsEvent.class, new Action1() {
            @Override
            public void call(Object event) {
                onCommentEventReceived((ParamsEvent) event);
            }

            public void onCommentEventReceived(ParamsEvent replyItemEntity) {

                Logger.debug(TAG, "收到了评论或回复");
                Map<String, String> params = replyItemEntity.getParams();
                CommentListEntity.CommentItemEntity entity = new CommentListEntity.CommentItemEntity();
                // Events for another fid, or events without one, are ignored.
                if (params.containsKey("fid")) {
                    // An event with none of uid, username or comment is treated as a reply. An
                    // event carrying any of them is treated as a new comment.
                    if (params.get("fid").equals(mFid)) {
                        //请求接口成功添加评论
                        if (!params.containsKey("uid") && !params.containsKey("username") && !params.containsKey("comment")) {

                            //回复请求
                            CommentReplyEntity reply = new CommentReplyEntity();
                            //---------------将添加的回复封装--------------
                            CommentListEntity.ReplyItemEntity itemEntity = new CommentListEntity.ReplyItemEntity();
                            // The uid and username stay empty unless a user is logged in.
                            itemEntity.setUid("");
                            itemEntity.setUsername("");
                            UserInfoEntitiy userInfo = LoginSdkManager.getInstance().getUserInfo();
                            if (userInfo != null) {
                                itemEntity.setUid(userInfo.getUserId());
                                itemEntity.setUsername(userInfo.getUserName());
                            }
                            itemEntity.setUserAgent(android.os.Build.MODEL);
                            itemEntity.setReply(params.get("reply"));
                            itemEntity.setTimeu("reply");
                            //-----------------------------------------
                            for (int i = 0; i < mDisplayItems.size(); i++) {
                                if (mDisplayItems.get(i) instanceof CommentListEntity.CommentItemEntity) {
                                    CommentListEntity.CommentItemEntity wrapper = (CommentListEntity.CommentItemEntity) mDisplayItems.get(i);
                                    if (wrapper.getId() != null) {
                                        if (wrapper.getId().equals(params.get("cid"))) {
                                            List<CommentListEntity.ReplyItemEntity> replyItemEntityList = new ArrayList<>();
                                            replyItemEntityList.add(itemEntity);
                                            reply.setReplyItemEntityList(replyItemEntityList);
                                            mDisplayItems.add(i + 1, reply);
                                            break;
                                        }
                                    }
                                }
                            }
                        } else {
                            //添加评论请求
                            entity.setUid(params.get("uid"));
                            entity.setUsername(params.get("username"));
                            entity.setUserAgent(android.os.Build.MODEL);
                            entity.setComment(params.get("comment"));
                            // A new comment goes to index 0 with "刚刚" as its time text, so it
                            // appears at the top.
                            entity.setTimeu("刚刚");
                            mDisplayItems.add(0, entity);
                        }
                        // Pushes the modified list to the adapter and forces a full redraw.
                        adapter.refresh(mDisplayItems);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }));
    }

    /**
     * A null fid creates no presenter, so no comments load.
     */
    public void initCommentData(String mFid) {
        if (mFid != null) {
            mPresenter = new ResourceDetailCommentListPresenter(this, mFid, mLink);
            mPresenter.loadNewData();
        }
    }

    public void setListener(View.OnTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public void showLoadMore() {
        // Requires footerRecyclerAdapter, which exists only after initRecyclerView found an
        // adapter.
        footerRecyclerAdapter.showMoreLoading();
    }

    @Override
    public void showNoMore() {
        // The base handling runs first; then the footer's load-more view is hidden.
        super.showNoMore();
        footerRecyclerAdapter.hideMoreView();
    }

    @Override
    public void hideLoadMore() {
        footerRecyclerAdapter.hideMoreView();
    }

    @Override
    public void hideLoading() {
       // Ends the adapter's load-more state rather than hiding a loading screen.
       adapter.loadMoreCompleted();
    }
}
