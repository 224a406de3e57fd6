/*
 * Runs the moments home feed as a lazily loaded pull-to-refresh list. Three presenters fetch feed
 * pages, the cover and likes, and answer through the view callbacks below. Item clicks are routed
 * by view id to a delete popup, detail navigation, comments or liking, and the last two need a
 * login first. A scroll listener keeps showToTop in step with the list position, and the
 * ScrollToTopEvent handler reads it. RxBus events reload the feed or refresh the UI, but only once
 * onLazyLoadData has created mPresenter.
 */
package com.sj4399.mcpetool.app.ui.moments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sj4399.comm.library.recycler.BasePullComplexRecyclerAdapter;
import com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter;
import com.sj4399.comm.library.recycler.decorations.HorizontalDividerItemDecoration;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.comm.library.utils.DensityUtils;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.comm.library.utils.NetworkUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.moments.MomentsHomeFragmentAdapter;
import com.sj4399.mcpetool.app.ui.base.AbsRrefreshMoreFragment;
import com.sj4399.mcpetool.app.util.AppEventTracker;
import com.sj4399.mcpetool.app.util.ClickThrottle;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.vp.presenter.IMomentLikePresenter;
import com.sj4399.mcpetool.app.vp.presenter.IMomentsHomeCoverPresenter;
import com.sj4399.mcpetool.app.vp.presenter.IMomentsHomeFragmentPresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.MomentsHomeCoverPresenterImpl;
import com.sj4399.mcpetool.app.vp.presenter.impl.MomentsHomeFragmentPresenterImpl;
import com.sj4399.mcpetool.app.vp.presenter.impl.MomentLikePresenterImpl;
import com.sj4399.mcpetool.app.vp.view.IMomentsHomeCoverView;
import com.sj4399.mcpetool.app.vp.view.IMomentsHomeFragmentView;
import com.sj4399.mcpetool.app.widget.recycler.RecyclerViewScrollerListener;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.MomentsDetailEntity;
import com.sj4399.mcpetool.data.source.entities.MomentsHomeHeadEntity;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;
import com.sj4399.mcpetool.data.source.entities.UserInterestEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResult;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.data.source.entities.RecommendUserEntity;
import com.sj4399.mcpetool.events.TokenEvent;
import com.sj4399.mcpetool.events.MomentsRefreshUiEvent;
import com.sj4399.mcpetool.events.MomentsReloadEvent;
import com.sj4399.mcpetool.events.FlagEvent;
import com.sj4399.mcpetool.events.ScrollToTopEvent;
import com.sj4399.mcpetool.events.CodeEvent;
import com.sj4399.mcpetool.exception.StolenLogin;
import com.sj4399.mcpetool.extsdk.usercenter.LoginStatusListener;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 类介绍: 微圈首页
 */

public class MomentsHomeFragment extends AbsRrefreshMoreFragment implements IMomentsHomeCoverView,
        IMomentsHomeFragmentView {
    private static final String TAG = "MomentsHomeFragment";

    /**
     * All three presenters stay null until onLazyLoadData runs, which is why the RxBus handlers
     * below check mPresenter for null before using it.
     */
    private IMomentsHomeFragmentPresenter mPresenter;
    private IMomentsHomeCoverPresenter mCoverPresenter;
    private IMomentLikePresenter mLikePresenter;

    /**
     * Set to true once the first visible item reaches position 4 or beyond, and back to false at
     * position 0. Each change is posted as a FlagEvent, and the ScrollToTopEvent handler reads it
     * to decide whether to scroll.
     */
    private boolean showToTop = false;

    public MomentsHomeFragment() {
    }

    /**
     * Takes no arguments and returns a new fragment on every call.
     */
    public static MomentsHomeFragment getInstance() {
        return new MomentsHomeFragment();
    }

    @Override
    public BasePullComplexRecyclerAdapter getListAdapter() {
        // Builds a new feed adapter bound to mRecyclerView on every call.
        return new MomentsHomeFragmentAdapter(mRecyclerView, mContext);
    }

    @Override
    protected void onLazyLoadData() {
        super.onLazyLoadData();
        // The presenters are created here, not in the constructor, so no network work starts until
        // the base class triggers the lazy load.
        mPresenter = new MomentsHomeFragmentPresenterImpl(this);
        mCoverPresenter = new MomentsHomeCoverPresenterImpl(this);
        mLikePresenter = new MomentLikePresenterImpl();
        // The first feed page and the cover are requested together, and neither waits for the
        // other.
        mPresenter.loadNewData();
        mCoverPresenter.loadCover(getActivity());
        adapter.setOnMultiItemClickListener(new BaseSimpleRecyclerAdapter.OnMultiItemClickListener() {
            @Override
            public void onMultiItemClick(View view, Object data, int position, int subPos) {
                // The network check runs before any other check, so with no connection every click
                // only shows the network error.
                if (!NetworkUtils.isConnected(mContext)) {
                    showNetError();
                    return;
                }
                if (data instanceof MomentsDetailEntity) {
                    final MomentsDetailEntity detail = (MomentsDetailEntity) data;
                    // Items that fail supportCurVersion ignore all clicks without any feedback.
                    if (detail.supportCurVersion()) {
                        Logger.debug(TAG, "view id :" + view.getId() + "   ");
                        // A null user info is treated as not logged in by the comment and like
                        // branches below.
                        final UserInfoEntitiy userInfoEntitiy = LoginSdkManager
                                .getInstance().getUserInfo();
                        switch (view.getId()) {
                            case R.id.btn_moments_detail_delete:
                                // The popup is anchored to the tapped delete button and deletes by
                                // this moment's id.
                                showDeleteWindow(view, ((MomentsDetailEntity) data).getId());
                                break;
                            case R.id.grid_moments_detail_share_content:
                            case R.id.ll_moments_item_view:
                                // When the retweeted content is off the shelves, tapping the item
                                // does nothing.
                                if (!detail.getRetweeted().isOffShelves()) {
                                    AppNavigator.openMomentsDetail(getActivity(),
                                            detail.getUid(), detail.getId(), false);
                                }
                                break;
                            case R.id.rl_moments_list_comments:
                                if (!detail.getRetweeted().isOffShelves()) {
                                    // A logged-out user is sent to login first, and the detail
                                    // page opens with the last argument true only after login
                                    // succeeds. A failed login does nothing, and the return leaves
                                    // the click handler.
                                    if (userInfoEntitiy == null) {
                                        LoginSdkManager.getInstance().doLogin(mContext, new LoginStatusListener() {
                                            @Override
                                            public void loginSuccess() {
                                                AppNavigator.openMomentsDetail(getActivity(),
                                                        detail.getUid(), detail.getId(), true);
                                            }

                                            @Override
                                            public void loginFails() {

                                            }
                                        });

                                        return;
                                    }
                                    // A logged-in user goes through checkLogin. Its callback opens
                                    // the detail page without looking at the result it receives.
                                    StolenLogin.checkLogin(new Action1<BaseResult>() {
                                        @Override
                                        public void call(BaseResult baseResult) {
                                            onResult(baseResult);
                                        }

                                        private void onResult(BaseResult baseResult) {
                                            AppNavigator.openMomentsDetail(getActivity(),
                                                    detail.getUid(), detail.getId(), true);
                                        }
                                    }, getActivity().getApplicationContext());
                                }

                                break;
                            case R.id.rl_moments_list_like:
                                if (!detail.getRetweeted().isOffShelves()) {
                                    // Unlike the comment branch, this login takes no listener, so
                                    // the like is not replayed after the user logs in.
                                    if (userInfoEntitiy == null) {
                                        LoginSdkManager.getInstance().doLogin(mContext);
                                        return;
                                    }
                                    StolenLogin.checkLogin(new Action1<BaseResult>() {
                                        @Override
                                        public void call(BaseResult momentsDetailEntityBaseResponse) {
                                            onResult(momentsDetailEntityBaseResponse);
                                        }

                                        private void onResult(BaseResult momentsDetailEntityBaseResponse) {
                                            // A value of 0 means not yet liked. The flag is set to
                                            // 1 before the request is sent, so a second tap gets
                                            // the toast instead of a second request.
                                            if (detail.isIsPraise() == 0) {
                                                detail.setIsPraise(1);
                                                mLikePresenter.likeMoments(detail.getId(), detail.getUid());
                                                AppEventTracker.trackMomentsLikeClick(mContext);
                                                // The count is bumped locally without waiting for
                                                // the server, so "12" becomes "13". getPraiseNum
                                                // must hold a decimal integer string for parseInt to
                                                // succeed.
                                                int prasiceNum = Integer.parseInt(detail.getPraiseNum()) + 1;
                                                detail.setPraiseNum(String.valueOf(prasiceNum));
                                                adapter.notifyDataSetChanged();
                                            } else {
                                                ToastUtils.show(mContext, "您已赞过");
                                            }
                                        }
                                    }, getActivity().getApplicationContext());
                                }
                                break;
                        }
                    }
                }
            }
        });
        // The cast assumes the list uses a LinearLayoutManager, because
        // findFirstVisibleItemPosition is needed below.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        mRecyclerView.addOnScrollListener(new RecyclerViewScrollerListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx,
                                   int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A FlagEvent is posted only when the flag changes. Tracing it: at first = 5 with
                // the flag false, it becomes true and is posted. At first = 0 it becomes false and
                // is posted. Positions 1 to 3 change nothing, so the flag keeps whatever it was
                // last set to.
                int first = layoutManager.findFirstVisibleItemPosition();
                if (first == 0 && showToTop) {
                    showToTop = false;
                    Logger.debug(TAG, "scroll in top:  " + first);
                    RxBus.getInstance().post(new FlagEvent(showToTop));
                } else {
                    if (first >= 4 && !showToTop) {
                        showToTop = true;
                        Logger.debug(TAG, "scroll to top:  " + first);
                        RxBus.getInstance().post(new FlagEvent(showToTop));
                    }
                }

            }

            // Both position callbacks are left empty, and only onScrolled matters here.
            @Override
            public void onScrollToPosition(int first) {

            }

            @Override
            public void onScrollToPosition(int first, int last, int amplitude) {

            }
        });
    }

    /**
     * Shows a small popup under the delete button. A tap on its text asks the presenter to delete
     * the moment and closes the popup, and the result comes back through deleteMomentsSuccess or
     * deleteMomentsFail.
     */
    private void showDeleteWindow(View view, final String momentsId) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.mc4399_view_moments_delete, null);
        TextView deleteTv = (TextView) contentView.findViewById(R.id.tv_moments_delete);
        // The fourth argument makes the popup focusable, so it takes touch input, and setting a
        // background drawable lets a touch outside dismiss it.
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(ResourceUtils.getDrawableCompat(R.drawable.bg_inventory_item_menu));
        // The x offset of -100 pixels moves the popup left of the anchor view.
        popupWindow.showAsDropDown(view, -100, 0);
        // The click is throttled so a fast double tap sends only one delete request.
        ClickThrottle.throttleClick(deleteTv, new Action1<Void>() {
            @Override
            public void call(Void v) {
                mPresenter.deleteMoments(momentsId);
                popupWindow.dismiss();
            }
        });
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        // Redraws every row when the fragment becomes visible again, so changes made to the shared
        // item objects elsewhere show up, such as the like flag and count.
        this.adapter.notifyDataSetChanged();
    }

    @Override
    protected RecyclerView.ItemDecoration getDefaultItemDecoration() {
        // Rows are separated by 10dp bands drawn in the app background color. The decoration is
        // also stored in mItemDecoration.
        mItemDecoration = new HorizontalDividerItemDecoration.Builder(getActivity())
                .drawable(ResourceUtils.getDrawableCompat(R.color.app_background))
                .size(DensityUtils.dp2px(mContext, 10.0F))
                .build();

        return mItemDecoration;
    }

    @Override
    public void refresh(List<DisplayItem> data) {
        // Replaces the whole list with the newest page.
        adapter.refresh(data);
    }

    @Override
    public void loadMore(List<DisplayItem> data) {
        // Appends the next page after the rows already shown.
        adapter.addAll(data);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The base class handling runs first, then the first feed page is fetched again.
        mPresenter.loadNewData();
    }

    @Override
    public void onLoadmore() {
        super.onLoadmore();
        // Asks the presenter for the next page, which arrives through loadMore.
        mPresenter.loadMoreData();
    }


    @Override
    public void deleteMomentsSuccess() {
        ToastUtils.show(mContext, "删除成功", true);
        // After a delete, the first page is reloaded instead of the row being removed locally.
        mPresenter.loadNewData();
    }

    @Override
    public void deleteMomentsFail() {
        ToastUtils.show(mContext, "删除失败", true);
        // Hides the loading dialog so the screen is usable again after a failed delete.
        hideLoadingDialog();
    }

    @Override
    public void loadUserDecoration(String decorationUrl) {
        // Assumes that row 0, when present, is the header entity. The cast fails if another item
        // type is placed first.
        if (adapter.getCount() > 0) {
            MomentsHomeHeadEntity momentsHomeHeadEntity =
                    (MomentsHomeHeadEntity) adapter.getItemInPosition(0);
            // A null url is stored as an empty string, so the header entity never holds null here.
            if (decorationUrl != null) {
                momentsHomeHeadEntity.setHeadDecorationUrl(decorationUrl);
            } else {
                momentsHomeHeadEntity.setHeadDecorationUrl("");
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateIntroductionResult(String errorMsg) {

        // A null errorMsg means success, and the header is redrawn. Anything else is shown to the
        // user as a toast.
        if (errorMsg == null) {
            adapter.notifyDataSetChanged();
        } else {
            ToastUtils.show(getActivity(), errorMsg, true);
        }
    }

    @Override
    protected void initRxBus() {
        super.initRxBus();
        // Each subscription is added to rxSubscription, and isBindRxBus returning true enables
        // this setup.
        this.rxSubscription.add(RxBus.getInstance().subscribeAction(ScrollToTopEvent.class, new Action1<ScrollToTopEvent>() {
            @Override
            public void call(ScrollToTopEvent scrollToTopEvent) {
                onEvent(scrollToTopEvent);
            }

            public void onEvent(ScrollToTopEvent scrollToTopEvent) {
                // Scrolls to the top only while showToTop is true, that is, after the user has
                // gone at least four items down.
                if (showToTop) {
                    mRecyclerView.scrollToPosition(0);
                }
            }
        }));

        this.rxSubscription.add(RxBus.getInstance().subscribeAction(MomentsReloadEvent.class, new Action1<MomentsReloadEvent>() {
            @Override
            public void call(MomentsReloadEvent momentsReloadEvent) {
                onEvent(momentsReloadEvent);
            }

            public void onEvent(MomentsReloadEvent momentsReloadEvent) {
                // Events can arrive before the lazy load has created the presenter, and they are
                // dropped in that case.
                if (mPresenter == null) {
                    return;
                }
                mPresenter.loadNewData();
            }
        }));

        this.rxSubscription.add(RxBus.getInstance().subscribeAction(CodeEvent.class, new Action1<CodeEvent>() {
            @Override
            public void call(CodeEvent codeEvent) {
                onEvent(codeEvent);
            }

            public void onEvent(CodeEvent codeEvent) {
                if (mPresenter == null) {
                    return;
                }
                // Code 200 goes through onRefresh, which also runs the base class refresh
                // handling. Code 100 and every other code only reload the first page.
                switch (codeEvent.code) {
                    case 100:
                        mPresenter.loadNewData();
                        break;
                    case 200:
                        onRefresh();
                        break;
                    default:
                        mPresenter.loadNewData();
                        break;
                }
            }
        }));

        this.rxSubscription.add(RxBus.getInstance().subscribeAction(MomentsRefreshUiEvent.class, new Action1<MomentsRefreshUiEvent>() {
            @Override
            public void call(MomentsRefreshUiEvent momentsRefreshUiEvent) {
                onEvent(momentsRefreshUiEvent);
            }

            public void onEvent(MomentsRefreshUiEvent momentsRefreshUiEvent) {
                // Only redraws the rows and does not fetch anything.
                adapter.notifyDataSetChanged();
            }
        }));

        this.rxSubscription.add(RxBus.getInstance().subscribeAction(TokenEvent.class, new Action1<TokenEvent>() {
            @Override
            public void call(TokenEvent tokenEvent) {
                onEvent(tokenEvent);
            }

            public void onEvent(TokenEvent tokenEvent) {
                if (mPresenter == null) {
                    return;
                }
                // The token from the event is passed on, and the result returns through
                // updateIntroductionResult.
                mPresenter.updateIntroduction(tokenEvent.getToken());
            }
        }));
    }

    @Override
    protected boolean isBindRxBus() {
        return true;
    }


    @Override
    public void showNoLoginCover() {

    }


    @Override
    public void showInterestsCover(List<UserInterestEntity> allInterests, List<String> selectedInterests) {

        // Opens an interest picker with the selected interests already checked. Confirming it
        // saves the choice and then fetches recommended users.
        new InterestFlowDialog(getActivity()).setCompleteText(R.string.user_interest_complete)
                .setInterests(allInterests).setSelectedTexts(selectedInterests)
                .setOnCompleteListener(new InterestFlowDialog.OnCompleteListener() {
                    @Override
                    public void onCompleteSelected(List<UserInterestEntity> list) {
                        ServiceFactory.getInterestService().setInterest(list)
                                .flatMap(new Func1<BaseResult, Observable<BaseResponse<Map<String, List<RecommendUserEntity>>>>>() {
                                    @Override
                                    public Observable<BaseResponse<Map<String, List<RecommendUserEntity>>>>
                                    call(BaseResult baseResult) {
                                        return loadRecommendUsers(baseResult);
                                    }

                                    private Observable<BaseResponse<Map<String, List<RecommendUserEntity>>>>
                                    loadRecommendUsers(BaseResult baseResult) {
                                        // A result code of 10000 counts as success and moves on to
                                        // the recommendation request. Any other code becomes an
                                        // IllegalStateException that goes straight to the error
                                        // handler.
                                        return baseResult.getCode() == 10000 ?
                                                ServiceFactory.getInterestService().getMayInterestUsers()
                                                : Observable.<BaseResponse<Map<String, List<RecommendUserEntity>>>>error(new IllegalStateException("setInterest failed"));
                                    }
                                })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<BaseResponse<Map<String, List<RecommendUserEntity>>>>() {
                                    @Override
                                    public void call(BaseResponse<Map<String, List<RecommendUserEntity>>> response) {
                                        onResponse(response);
                                    }

                                    private void onResponse(BaseResponse<Map<String, List<RecommendUserEntity>>> response) {
                                        if (response != null) {
                                            // A null response, missing data or a missing "list"
                                            // key ends quietly with no message.
                                            if (response.getData() == null || !response.getData().containsKey("list")) {
                                                return;
                                            }
                                            List<RecommendUserEntity> list = response.getData().get("list");
                                            // A non-empty list opens the recommendation dialog,
                                            // and an empty list shows a toast saying there are no
                                            // more recommendations.
                                            if (list.size() > 0) {
                                                new RecommendUserDialog(MomentsHomeFragment.this.getContext())
                                                        .setAdapterData(list).show();
                                            } else {
                                                ToastUtils.show(MomentsHomeFragment.this.getContext(),
                                                        "没有好友推荐了");
                                            }
                                        }
                                    }

                                }, new Action1<Throwable>() {

                                    @Override
                                    public void call(Throwable throwable) {
                                        onError(throwable);
                                    }

                                    private void onError(Throwable throwable) {
                                        // Every failure, including a rejected setInterest, is
                                        // logged and then shown as the generic network error
                                        // toast.
                                        showError(throwable);
                                        ToastUtils.show(getActivity(), R.string.error_network_invalid);
                                    }
                                });
                    }
                }).show();
    }

    @Override
    public void showError(Throwable e) {
        // Only writes the error to the log and shows nothing on screen.
        Log.e(TAG, "call: ", e);
    }

    @Override
    public void refreshUi() {
        // Redraws the current rows without reloading any data.
        adapter.notifyDataSetChanged();
    }
}
