/*
 * Shows a resource's author, description, like count and favorite button from an entity passed in
 * the fragment arguments, and leaves the actual favorite action to subclasses through
 * clickFavorite. initViewAndData reads the arguments, creates the presenter with this fragment as
 * its view, fills the views, and wires a throttled like button that checks the network before
 * calling clickFavorite(true). An RxBus subscription turns any CodeEvent with code 100 into
 * clickFavorite(false). The presenter reports the new state through setFavoriteStatus, which
 * stores it on the entity and repaints the button through setCollectStatus.
 */
package com.sj4399.mcpetool.app.ui.resource;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.NetworkUtils;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.base.BaseFragment;
import com.sj4399.mcpetool.app.util.AppEventTracker;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.ClickThrottle;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.vp.presenter.IResourceDetailFavoritePresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.ResourceDetailFavoritePresenterImpl;
import com.sj4399.mcpetool.app.vp.view.IResourceDetailFavoriteView;
import com.sj4399.mcpetool.app.widget.McMoreTextView;
import com.sj4399.mcpetool.core.imageloader.ImageLoaderFactory;
import com.sj4399.mcpetool.core.imageloader.ImageLoaderOptions;
import com.sj4399.mcpetool.core.imageloader.ImageUrlHelper;
import com.sj4399.mcpetool.data.source.entities.ResourceEntity;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;
import com.sj4399.mcpetool.events.CodeEvent;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;

import rx.functions.Action1;

public abstract class ResourceDetailDescriptionFragment extends BaseFragment implements IResourceDetailFavoriteView {
    protected String mResourceId;
    protected ResourceEntity mEntity;
    protected IResourceDetailFavoritePresenter mPresenter;

    @Bind(R.id.image_resource_detail_author_icon) protected ImageView mAuthorIconImg;
    @Bind(R.id.text_resource_detail_author_name) protected TextView mAuthorNameText;
    @Bind(R.id.text_resource_detail_author_page) protected TextView mAuthorHomePageText;
    @Bind(R.id.btn_resource_detail_like) protected TextView mLikeButton;
    @Bind(R.id.expand_text_resource_detail_desc) protected McMoreTextView mDescText;
    @Bind(R.id.text_resource_detail_likes) protected TextView mLikesText;


    @Override
    protected boolean isBindRxBus() {
       return true;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_fragment_resource_detail_description;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewAndData(View view) {
        // Both argument keys are expected; if the entity is missing, mEntity stays null and
        // initDescription fails on its first line.
        mEntity = (ResourceEntity) getArguments().getSerializable("extra_resource_detail_entity");
        mResourceId = getArguments().getString("extra_resource_detail_info");
        mPresenter = new ResourceDetailFavoritePresenterImpl(this);

        // Must run after mEntity is assigned above, since every view it fills reads from the
        // entity.
        initDescription();

        ClickThrottle.throttleClick(mLikeButton, new Action1() {
            @Override
            public void call(Object o) {
                // Without a connection the tap only shows a toast and clickFavorite is never
                // reached.
                if (!NetworkUtils.isConnected(getActivity())) {
                    ToastUtils.show(getActivity(), ResourceUtils.getString(R.string.network_unconnect));
                    return;
                }
                // 点击收藏
                clickFavorite(true);
            }
        });
    }

    private void initDescription() {
        setText(mAuthorNameText, mEntity.getAuthor());
        setHomePageText(mEntity);
        mDescText.setText(mEntity.getDescription());

        setText(mLikesText, getString(R.string.like_nums, mEntity.getFavourite()));

        // Any status other than "1", including null, hides both the like count and the button, so
        // such a resource cannot be favorited from this screen.
        if (!"1".equals(mEntity.getStatus())) {
            mLikesText.setVisibility(View.GONE);
            mLikeButton.setVisibility(View.GONE);
        }

        ImageLoaderOptions options = new ImageLoaderOptions.Builder()
                .setCornerRadius(12.0F)
                .build();
        ImageLoaderFactory.create(getActivity()).loadCircleImage(mAuthorIconImg,
                ImageUrlHelper.buildSmallUrl(String.valueOf(mEntity.getUserId())),
                options);
        // The entity's integer flag is turned into a string so that setCollectStatus can compare
        // it with "1"; for example 1 gives "1" (collected) and 0 gives "0".
        setCollectStatus(String.valueOf(mEntity.getIsCollect()));
    }

    /**
     * "1" shows the cancel label on a gray background, and every other value shows the like label
     * on red. The null check skips the update when the button is not bound, and a null
     * collectStatus would throw on equals.
     */
    protected void setCollectStatus(String collectStatus) {
        if (mLikeButton != null) {
            if (collectStatus.equals("1")) {
                mLikeButton.setText(R.string.like_cancel);
                mLikeButton.setBackgroundResource(R.drawable.bg_btn_gray_semi_circle_normal);
            } else {
                mLikeButton.setText(ResourceUtils.getString(R.string.like));
                mLikeButton.setBackgroundResource(R.drawable.bg_btn_rect_red);
            }
        }
    }

    private void setText(TextView textView, String value) {
        textView.setText(value);
    }

    protected void setHomePageText(final ResourceEntity entity) {
        // When nobody is logged in, getCurrentUserId gives "0", so an author id of 0 hides the
        // link either way; for example, a user 42 viewing author 42 gets no link, but viewing
        // author 7 does. A user id that is not numeric makes parseLong throw.
        long userId = Long.parseLong(getCurrentUserId());
        // 不显示"访问个人主页"
        if (entity.getUserId() == 0 || entity.getUserId() == userId) {
            mAuthorHomePageText.setVisibility(View.GONE);
        } else {
            ClickThrottle.throttleClick(mAuthorHomePageText, new Action1() {
                @Override
                public void call(Object o) {
                    AppEventTracker.trackUserHomeTheirs(getActivity());
                    AppNavigator.openPersonHome(getActivity(), String.valueOf(entity.getUserId())
                            , entity.getAuthor());
                }
            });
        }
    }

    /**
     * Falls back to "0" when the login SDK has no user, which the caller parses as a long.
     */
    private String getCurrentUserId() {
        UserInfoEntitiy userEntity = LoginSdkManager.getInstance().getUserInfo();
        return userEntity == null ? "0" : userEntity.getUserId();
    }

    @Override
    protected void initRxBus() {
        // The subscription joins rxSubscription, and only code 100 acts; it calls
        // clickFavorite(false) so subclasses can tell an event-driven update from a button tap.
        rxSubscription.add(RxBus.getInstance().subscribeAction(CodeEvent.class, new Action1() {
            @Override
            public void call(Object o) {
                onFavoriteEvent((CodeEvent) o);
            }

            public void onFavoriteEvent(CodeEvent event) {
                if (event.code == 100) {
                    clickFavorite(false);
                }
            }
        }));
    }

    /**
     * isClick is true when the like button is tapped and false when the code 100 event arrives.
     */
    protected abstract void clickFavorite(boolean isClick);

    @Override
    public void setFavoriteStatus(String isCollect) {
        // isCollect must be an integer string or parseInt throws; the entity is updated first so
        // later reads of getIsCollect match what the button shows.
        mEntity.setIsCollect(Integer.parseInt(isCollect));
        setCollectStatus(isCollect);
    }
}
