/*
 * Shows one user's moments as a pull-to-refresh, load-more list and handles taps on each item:
 * delete, open detail, comment and like. The arguments carry the user id. initViewAndData reads it
 * and builds the list presenter, and refresh and load-more requests go to that presenter. The
 * presenter answers through refresh, loadMore and the two delete callbacks. Each tapped item is
 * stored in the entity field, which the detail, comment and like paths then read. Comment and like
 * first require a logged-in user, then run their work in a callback passed to
 * StolenLogin.checkLogin.
 */
package com.sj4399.mcpetool.app.ui.moments;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sj4399.comm.library.recycler.BasePullComplexRecyclerAdapter;
import com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter;
import com.sj4399.comm.library.recycler.decorations.HorizontalDividerItemDecoration;
import com.sj4399.comm.library.utils.DensityUtils;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.moments.CommentsListAdapter;
import com.sj4399.mcpetool.app.ui.base.AbsRrefreshMoreFragment;
import com.sj4399.mcpetool.app.util.AppEventTracker;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.ClickThrottle;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.vp.presenter.IMomentLikePresenter;
import com.sj4399.mcpetool.app.vp.presenter.IMomentsListFragmentPresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.MomentLikePresenterImpl;
import com.sj4399.mcpetool.app.vp.presenter.impl.MomentsListPresenter;
import com.sj4399.mcpetool.app.vp.view.IMomentsListFragmentView;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.MomentsDetailEntity;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;
import com.sj4399.mcpetool.data.source.entities.base.BaseResult;
import com.sj4399.mcpetool.exception.StolenLogin;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;

import java.util.List;

import rx.functions.Action1;

/**
 * <p/>
 * 个人主页 - 动态对外列表
 */
public class PersonHomeCommentsListFragment extends AbsRrefreshMoreFragment implements IMomentsListFragmentView {

    private static final String TAG = "PersonHomeCommentsListF";

    /**
     * Set on every item tap before any type check; this class never reads it back.
     */
    protected int mPosition = 0;  // 记录点击位置
    protected IMomentsListFragmentPresenter mPresenter;  // view presenter
    protected IMomentLikePresenter mLikePresenter;  // like presenter
    /**
     * The last tapped moment. The login callbacks read this field when they run, not a captured
     * copy, so they act on whichever item was tapped most recently.
     */
    protected MomentsDetailEntity entity;

    /**
     * Read from the extra_user_id argument. The presenter is built with it, so it must be set
     * before createPresenter runs.
     */
    protected String userId;

    /**
     * Stores uid under extra_user_id, the same key initViewAndData reads back; passing a null uid
     * leaves userId null.
     */
    public static PersonHomeCommentsListFragment getInstance(String uid) {
        PersonHomeCommentsListFragment fragment = new PersonHomeCommentsListFragment();
        Bundle args = new Bundle();
        args.putString("extra_user_id", uid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViewAndData(View rootView) {
        // The base setup runs first because mRecyclerView and adapter, used below, are not set in
        // this class.
        super.initViewAndData(rootView);
        mLikePresenter = new MomentLikePresenterImpl();
        userId = getArguments().getString("extra_user_id");
        // The top padding is 10 dp converted to pixels (20 px at density 2), while the bottom
        // value 45 is passed as raw pixels.
        mRecyclerView.setPadding(0, DensityUtils.dp2px(getActivity(), 10), 0, 45); // recyclerview padding
        // Must follow the read of userId, since the presenter takes it at construction.
        createPresenter();
        adapter.setOnMultiItemClickListener(new BaseSimpleRecyclerAdapter.OnMultiItemClickListener() {

            @Override
            public void onMultiItemClick(View convertView, Object item, int position, int viewType) {
                mPosition = position;
                if (item instanceof MomentsDetailEntity) {
                    entity = ((MomentsDetailEntity) item);
                    // Items not supported by the current version ignore every tap, delete
                    // included.
                    if (!entity.supportCurVersion()) {
                        return;
                    }
                    // Read once per tap; null means no user is logged in, which the comment and
                    // like cases check.
                    final UserInfoEntitiy userinfo = LoginSdkManager.getInstance().getUserInfo();
                    Logger.debug(TAG, "view id :" + convertView.getId() + "   ");

                    switch (convertView.getId()) {
                        // 删除
                        case R.id.btn_moments_detail_delete:
                            showDeleteWindow(convertView, entity.getId());
                            break;
                        // 查看详情
                        case R.id.ll_moments_item_view:
                            // Items whose retweeted content is off the shelves do not open. This
                            // path passes false as the last argument, while the comment path
                            // passes true.
                            if (!entity.getRetweeted().isOffShelves()) {
                                AppNavigator.openMomentsDetail(getActivity(), entity.getUid(), entity.getId(), false);
                            }
                            break;
                        // 评论
                        case R.id.rl_moments_list_comments:
                            // When no user is logged in, the tap only starts login, and the user
                            // has to tap again afterwards.
                            if (userinfo == null) {
                                //没有登陆,跳转登录
                                LoginSdkManager.getInstance().doLogin(mContext);
                                return;
                            }
                            // The callback ignores the response it receives. It checks the
                            // off-shelves flag again and then opens the detail page with true.
                            StolenLogin.checkLogin(new Action1() {
                                @Override
                                public void call(Object response) {
                                    openCommentsPage((BaseResult) response);
                                }

                                /**
                                 * 跳转到评论页面
                                 *
                                 */
                                public void openCommentsPage(BaseResult result) {
                                    if (!entity.getRetweeted().isOffShelves()) {
                                        AppNavigator.openMomentsDetail(getActivity(), entity.getUid(), entity.getId(), true);
                                    }
                                }
                            }, PersonHomeCommentsListFragment.this);
                            break;
                        case R.id.rl_moments_list_like:
                            if (userinfo == null) {
                                //没有登陆,跳转登录
                                LoginSdkManager.getInstance().doLogin(mContext);
                                return;
                            }
                            StolenLogin.checkLogin(new Action1() {
                                @Override
                                public void call(Object response) {
                                    praiseAfterLogin((BaseResult) response);
                                }

                                public void praiseAfterLogin(BaseResult result) {
                                    if (!entity.getRetweeted().isOffShelves()) {
                                        // An isIsPraise value of 0 means not yet liked. The flag
                                        // is set to 1 before the request is sent, so a second tap
                                        // shows the already-liked toast instead of sending again.
                                        if (entity.isIsPraise() == 0) {
                                            entity.setIsPraise(1);
                                            // 网络接口,喜欢好友动态
                                            mLikePresenter.likeMoments(entity.getId(), entity.getUid());
                                            // 统计点赞
                                            AppEventTracker.trackMomentsLikeClick(mContext);
                                            // 刷新页面
                                            int praiseNum = Integer.parseInt(entity.getPraiseNum()) + 1;
                                            // The like count is held as a string, so it is parsed,
                                            // incremented and written back, e.g. "12" becomes
                                            // "13". The list redraws without waiting for the like
                                            // request to finish.
                                            entity.setPraiseNum(String.valueOf(praiseNum));
                                            adapter.notifyDataSetChanged();
                                        } else {
                                            ToastUtils.show(mContext, "您已赞过");
                                        }
                                    }
                                }
                            }, PersonHomeCommentsListFragment.this);
                            break;
                    }
                }

            }
        });
    }

    /**
     * Kept as its own method so a subclass can supply a different presenter; it must run after
     * userId is set.
     */
    protected void createPresenter() {
        mPresenter = new MomentsListPresenter(this, userId);
    }

    // 删除弹窗
    protected void showDeleteWindow(final View v, final String momentsId) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        View view = layoutInflater.inflate(R.layout.mc4399_view_moments_delete, null);
        TextView tvDelete = (TextView) view.findViewById(R.id.tv_moments_delete);

        // The true argument makes the popup focusable. It is then shown below the delete button,
        // shifted 100 px to the left.
        final PopupWindow popupWindows = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindows.setTouchable(true);
        popupWindows.setBackgroundDrawable(ResourceUtils.getDrawableCompat(R.drawable.bg_inventory_item_menu));
        popupWindows.showAsDropDown(v, -100, 0);

        // The delete goes through the presenter, whose success callback reloads the first page.
        // The popup closes at once without waiting for the result.
        ClickThrottle.throttleClick(tvDelete, new Action1() {
            @Override
            public void call(Object o) {
                mPresenter.deleteMoments(momentsId);
                popupWindows.dismiss();
            }
        });
    }

    @Override
    public BasePullComplexRecyclerAdapter getListAdapter() {
        // A new CommentsListAdapter is created on each call to this method.
        return new CommentsListAdapter(mRecyclerView, mContext);
    }

    @Override
    protected void onLazyLoadData() {
        super.onLazyLoadData();
        // The first page loads when the fragment is lazily loaded.
        onRefresh();
    }

    @Override
    public void loadUserDecoration(String decName) {
        // 加载用户的勋章,个人主页拥有
    }

    @Override
    public void updateIntroductionResult(String result) {
        // 更新个人哟简介,个人主页拥有
    }

    @Override
    public void refresh(List<DisplayItem> entities) {
        // A first page replaces whatever the list shows.
        adapter.refresh(entities);
    }

    @Override
    public void loadMore(List<DisplayItem> entities) {
        // Later pages are appended after the existing items.
        adapter.addAll(entities);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        mPresenter.loadNewData();
    }

    @Override
    public void onLoadmore() {
        super.onLoadmore();
        mPresenter.loadMoreData();
    }

    @Override
    protected RecyclerView.ItemDecoration getDefaultItemDecoration() {
        // Items are separated by 10 dp gray dividers, and the built decoration is also kept in
        // mItemDecoration.
        mItemDecoration = new HorizontalDividerItemDecoration.Builder(getActivity())
                .drawable(R.drawable.divider_gray)
                .size(DensityUtils.dp2px(mContext, 10))
                .build();
        return mItemDecoration;
    }

    @Override
    public void deleteMomentsSuccess() {
        ToastUtils.show(mContext, "删除成功");
        // After a successful delete the first page is reloaded, rather than the item being removed
        // locally.
        mPresenter.loadNewData();
    }

    @Override
    public void deleteMomentsFail() {
        // On failure the list is left as it was.
        ToastUtils.show(mContext, "删除失败");
    }

}
