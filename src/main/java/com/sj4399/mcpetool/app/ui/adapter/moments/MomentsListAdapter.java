/*
 * Binds MomentsDetailEntity items into a RecyclerView row with an author header, text, an image
 * grid, mentions, shared or forwarded content, counters, and follow, delete and profile actions.
 * bindMomentsItem first resets the row's optional areas, then switches on the entry's type string
 * and hands off to bindShareContent or bindRetweetedInfo, or shows an upgrade notice. Taps on
 * shared content go through openRetweetedItem, which picks a screen by share type. Follow state
 * lives in followedUserIds, which an RxBus subscription updates from NameSelectedEvent posts,
 * including this adapter's own; the subscription ends when the hosting Activity is destroyed.
 */
package com.sj4399.mcpetool.app.ui.adapter.moments;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.CloseUtils;
import com.sj4399.comm.library.utils.DensityUtils;
import com.sj4399.comm.library.utils.FileNameUtils;
import com.sj4399.comm.library.utils.KeyboardUtils;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.comm.library.utils.StringUtils;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.comm.library.widgets.ninegrid.NineGridImageView;
import com.sj4399.comm.library.widgets.ninegrid.NineGridImageViewAdapter;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemAdapter;
import com.sj4399.mcpetool.app.ui.person.PersonHomeActivity;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.ClickThrottle;
import com.sj4399.mcpetool.app.util.DateUtil;
import com.sj4399.mcpetool.app.util.FormatUtil;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.widget.ImageViewPagerAdapter;
import com.sj4399.mcpetool.app.widget.McTagTextView;
import com.sj4399.mcpetool.app.widget.MomentsAtTextView;
import com.sj4399.mcpetool.app.widget.emojicon.EmojiconTextView;
import com.sj4399.mcpetool.common.AppDirectories;
import com.sj4399.mcpetool.core.imageloader.ImageLoaderFactory;
import com.sj4399.mcpetool.core.imageloader.ImageLoaderOptions;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.MomentsDetailEntity;
import com.sj4399.mcpetool.data.source.entities.MomentsRetweetedEntity;
import com.sj4399.mcpetool.data.source.entities.NewsItemEntity;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.events.FollowListChangedEvent;
import com.sj4399.mcpetool.events.NameSelectedEvent;
import com.sj4399.mcpetool.events.PathEvent;
import com.sj4399.mcpetool.events.UrlEvent;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;
import com.sj4399.mcpetool.libs.widget.override.ImagePreviewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 动态列表适配器。
 */
public class MomentsListAdapter extends BaseItemAdapter {
    /**
     * User ids followed while this adapter is alive. The NameSelectedEvent handler in the
     * constructor adds and removes them, and updateFollowButton reads them. A row can therefore
     * hide its follow button after a follow even when the entity's own attention flag still says
     * "0". Nothing clears the list on rebinding, so it only changes through those events.
     */
    List<String> followedUserIds = new ArrayList<>();

    /**
     * Supplies image URLs to a NineGridImageView: it loads each cell and opens a full-screen pager
     * dialog when a cell is tapped. bindMomentsItem creates one for the post's own images, and
     * bindRetweetedInfo creates one for a forwarded post's images.
     */
    private class MomentsImageGridAdapter extends NineGridImageViewAdapter<String> {
        public BaseRecyclerViewHolder holder;
        public DisplayItem item;
        public int position;

        public MomentsImageGridAdapter(BaseRecyclerViewHolder holder, DisplayItem item, int position) {
            this.holder = holder;
            this.item = item;
            this.position = position;
        }

        @Override protected void onDisplayImage(Context context, ImageView imageView, String url) {
            // The test is on the substring ".gif?", so only GIF URLs followed by a query string
            // use the animated loader. For example, "x.gif?w=100" is loaded as a GIF, while
            // "x.gif" with no query falls to the static loadImage branch.
            if (url.contains(".gif?")) {
                ImageLoaderFactory.create(context).loadGifImage(imageView, url, null);
            } else {
                ImageLoaderFactory.create(context).loadImage(imageView,url);
            }
        }

        /**
         * The base handling runs first, then the preview opens at the tapped index within the same
         * list the grid shows.
         */
        @Override protected void onItemImageClick(Context context, int index, List<String> list) {
            super.onItemImageClick(context, index, list);
            showImagePreviewDialog(context, list, index);
        }

        /**
         * Builds a dialog that hosts an ImagePreviewPager over the whole image list, starting at
         * the tapped image. A single tap dismisses it. Its save button downloads whichever page is
         * showing and writes it to the pictures directory.
         */
        private void showImagePreviewDialog(final Context context, List<String> imageInfoList, int index) {

            final AlertDialog dialog = new AlertDialog.Builder(context).create();
            //导入布局
            View dialogView =
                    LayoutInflater.from(context).inflate(R.layout.mc4399_activity_image_viewpager, null);
            // A ColorDrawable built with no colour is transparent, so the dialog window shows no
            // frame of its own around the transparent content view.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
            // The content view is installed after show(). Every findViewById on the dialog below
            // depends on that view, so those calls must stay after setContentView.
            dialog.show();
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialogView.setBackgroundColor(
                    ResourceUtils.getColorCompat(R.color.transparent));
            dialog.setContentView(dialogView);
            final ImagePreviewPager viewPager =
                    (ImagePreviewPager) dialog.findViewById(R.id.vp_image_preview);
            final ImageViewPagerAdapter adapter = new ImageViewPagerAdapter(imageInfoList);

            // A single tap on any page closes the dialog.
            adapter.registerSingleClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // The save click is throttled so rapid taps do not start several downloads. The page
            // index is read when the click happens, not when the dialog is built, so the image
            // saved is the one currently on screen.
            ClickThrottle.throttleClick(dialog.findViewById(R.id.btn_save_image),
                    new Action1<Void>() {
                        @Override public void call(Void aVoid) {
                            final String imgUrl = adapter.getImgUrl(viewPager.getCurrentItem());

                            // The image is fetched on the io scheduler, and the map step writes it
                            // to disk on that same thread, which saveResponseToFile needs. The
                            // resulting path is then delivered on the main thread so the toast can
                            // be shown.
                            ServiceFactory.getSplashService() //
                                    .getImage(imgUrl)
                                    .map(new Func1<ResponseBody, String>() {
                                        @Override public String call(ResponseBody responseBody) {
                                            String fileName = FileNameUtils.getFileName(imgUrl);
                                            return saveResponseToFile(responseBody, fileName);
                                        }
                                    })
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Action1<String>() {
                                        @Override public void call(String path) {
                                            // A null path comes from an IOException caught inside
                                            // saveResponseToFile. Network and other stream errors
                                            // reach the error callback below instead.
                                            if (path != null) {
                                                ToastUtils.show(context, "保存成功");
                                            } else {
                                                ToastUtils.show(context, "保存失败");
                                            }
                                        }
                                    }, new Action1<Throwable>() {
                                        // The error path logs the throwable's message and shows
                                        // the same failure toast as a null path.
                                        @Override public void call(Throwable throwable) {
                                            Logger.error("MomentsListAdapter", throwable.getMessage());
                                            ToastUtils.show(context, "保存失败");
                                        }
                                    });

                        }
                    });

            // setCurrentItem comes after setAdapter because the pager needs the adapter's page
            // count before it can move to the index.
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(index);
        }
    }

    /**
     * Holds the RxBus subscription made in the constructor. The lifecycle callback unsubscribes it
     * when the hosting Activity is destroyed.
     */
    CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * The context must be an Activity. It is cast to get the Application, and it is later cast
     * again for navigation and keyboard calls, so any other Context throws ClassCastException.
     */
    public MomentsListAdapter(Context context, int itemResource) {
        super(context, itemResource);
        // The handler is a raw Action1, so each event object is cast back to NameSelectedEvent
        // before use.
        subscriptions.add(
                RxBus.getInstance().subscribeAction(NameSelectedEvent.class, new Action1() {
                    @Override public void call(Object o) {
                        onNameSelected((NameSelectedEvent) o);
                    }

                    public void onNameSelected(NameSelectedEvent names) {
                        // A selected event adds the uid without checking for a duplicate, then
                        // posts FollowListChangedEvent so other listeners can refresh. A follow
                        // tap here posts one selected event at once, and followUser may post
                        // another after the server replies, so the same uid can be added twice.
                        if (names.getSelected()) {
                            followedUserIds.add(names.getName());
                            RxBus.getInstance().post(new FollowListChangedEvent());
                        } else {
                            followedUserIds.remove(names.getName());
                            followedUserIds.remove(names.getName());
                            RxBus.getInstance().post(new FollowListChangedEvent());
                        }
                    }
                }));
        // The subscription lives as long as the screen: it is released when the activity that
        // shows this list is destroyed.
        final Application application = ((Activity) context).getApplication();
        // Registered on the Application because the adapter has no lifecycle of its own. It reacts
        // only when the destroyed Activity is the same object as mContext, compared by identity.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityDestroyed(Activity activity) {
                if (activity == mContext) {
                    subscriptions.unsubscribe();
                    // The callback unregisters itself, so the Application stops holding it, and
                    // through it this adapter, after the screen is gone.
                    application.unregisterActivityLifecycleCallbacks(this);
                }
            }

            // The remaining lifecycle callbacks are required by the interface and do nothing here.
            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
            @Override public void onActivityStarted(Activity activity) {}
            @Override public void onActivityResumed(Activity activity) {}
            @Override public void onActivityPaused(Activity activity) {}
            @Override public void onActivityStopped(Activity activity) {}
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
        });
    }

    /**
     * Picks which timestamp the row shows. The default 0 uses getDate, and any other value uses
     * getAddTime.
     */
    private byte dateType;

    public void setDateType(byte type) {
        dateType = type;
    }

    @Override public int getItemViewLayout() {
        return R.layout.mc4399_item_moments_home_list;
    }

    /**
     * The items object is cast to DisplayItem, so anything else passed here throws
     * ClassCastException instead of returning false.
     */
    @Override public boolean isForViewType(@NonNull Object items, int position) {
        return isMomentsEntity((DisplayItem) items, position);
    }

    /**
     * Only the runtime type decides the match; position is not used.
     */
    public boolean isMomentsEntity(@NonNull DisplayItem item, int position) {
        return item instanceof MomentsDetailEntity;
    }

    @Override public void onBindViewHolder(@NonNull Object items, int position,
            @NonNull BaseRecyclerViewHolder holder) {
        bindMomentsItem((DisplayItem) items, position, holder);
    }

    /**
     * Fills one recycled row. Because views are reused, most optional areas are reset first and
     * then turned on only by the branch that needs them. The order matters: the resets in the
     * middle must run before the type switch, and notSupport must be able to hide everything the
     * switch would show. Click handlers are wired last so they capture this bind's entity.
     */
    public void bindMomentsItem(@NonNull final DisplayItem item, int position,
            @NonNull BaseRecyclerViewHolder holder) {
        super.onBindViewHolder(item, position, holder);
        final MomentsDetailEntity entity = (MomentsDetailEntity) item;
        // Read once for the delete button. It is null when nobody is logged in, and
        // updateDeleteButton hides the button in that case.
        UserInfoEntitiy userInfo = LoginSdkManager.getInstance().getUserInfo();
        //组件
        final ImageView mUserPortrait =
                (ImageView) holder.findView(R.id.img_moments_detail_user_portrait);
        final ImageView mIvDecoration =
                (ImageView) holder.findView(R.id.img_moments_detail_decoration);
        final TextView mUserName = (TextView) holder.findView(R.id.text_moments_detail_user_name);
        final ImageView ivAuth =
                (ImageView) holder.findView(R.id.image_authentication);
        final TextView mTextType = (TextView) holder.findView(R.id.text_moments_detail_type);
        final TextView mPublished = (TextView) holder.findView(R.id.text_moments_detail_published);
        final TextView mFrom = (TextView) holder.findView(R.id.text_moments_detail_from);
        final McTagTextView tag_moments_detail = (McTagTextView) holder.findView(R.id.tag_moments_detail);
        final LinearLayout llErrorDelete = (LinearLayout) holder.findView(R.id.ll_moments_list_item_error);

        final Button delteButton = (Button) holder.findView(R.id.btn_moments_detail_delete);
        // The tag text is fixed here; whether the tag is visible is decided further down from the
        // recommend and status fields.
        tag_moments_detail.setText("荐");

        final TextView follow =
                (TextView) holder.findView(R.id.btn_moments_detail_follow);
        // The personal-center flag compares the host class with equals, so a subclass of
        // PersonHomeActivity does not count and can still show the button.
        updateFollowButton(entity,follow,mContext.getClass().equals(PersonHomeActivity.class));
        // Resource id 0 clears any decoration left from the row's previous item when this entity
        // has no avatar URL.
        if (entity.getAvatarUrl() == null) {
            mIvDecoration.setImageResource(0);
        } else {
            ImageLoaderFactory.create(mContext)
                    .loadImage(mIvDecoration, entity.getAvatarUrl(),
                            new ImageLoaderOptions.Builder().build());
        }

        // The portrait URL is derived from the uid alone and loaded as a circular image.
        String uidImageUrl = FormatUtil.getMiddleImageUrl(entity.getUid());
        ImageLoaderFactory.create(mContext).loadCircleHeadPortrait(mUserPortrait, uidImageUrl);
        mUserName.setText(entity.getNickName());
        // The badge appears for any non-empty authentication string, whatever its content.
        if (!StringUtils.isEmpty(entity.getAuthentication())) {
            ivAuth.setVisibility(View.VISIBLE);
        } else {
            ivAuth.setVisibility(View.GONE);
        }
        mTextType.setVisibility(View.VISIBLE);
        // Both branches use the pattern "yy-MM-dd HH:mm", which gives a two-digit year, month and
        // day followed by 24-hour time. Only the source field changes with dateType.
        mPublished.setText(dateType == 0 ? DateUtil.formatDate(entity.getDate(), "yy-MM-dd HH:mm") : DateUtil.formatDate(entity.getAddTime(),"yy-MM-dd HH:mm"));
        mFrom.setText(entity.getDevice());
        mFrom.setVisibility(View.VISIBLE);
        // The tag shows only when both fields equal "1". Both getters must return non-null,
        // because equals is called on their values.
        if( entity.isIsRecommend().equals("1") && entity.getStatus().equals("1")){
            tag_moments_detail.setVisibility(View.VISIBLE);
        }else {
            tag_moments_detail.setVisibility(View.GONE);
        }
        // The delete button appears only for the logged-in user's own moment.
        updateDeleteButton(entity,userInfo,delteButton);
        //内容
        EmojiconTextView contentTextView =
                (EmojiconTextView) holder.findView(R.id.text_talk_detail_content);
        MomentsAtTextView atTextView =
                (MomentsAtTextView) holder.findView(R.id.text_moments_detail_at);
        NineGridImageView<String> imgViewGroup =
                (NineGridImageView<String>) holder.findView(R.id.grid_moments_detail_source);
        final LinearLayout shareContentLayout = (LinearLayout) holder.findView(R.id.content_resource_share);
        final TextView tvErrorDelete = (TextView) holder.findView(R.id.tv_moments_list_item_error);
        TextView tvShareTitle = (TextView) holder.findView(R.id.tv_resource_share_title);
        TextView tvShareContent = (TextView) holder.findView(R.id.tv_resource_share_content);
        FrameLayout frameLayout = (FrameLayout) holder.findView(R.id.grid_moments_detail_share_content);
        final RelativeLayout relativeLayout = (RelativeLayout) holder.findView(R.id.ll_view_transmit_share);
        // The forwarded-post block starts hidden and only the forward types turn it back on, so a
        // recycled row does not keep an old forward.
        relativeLayout.setVisibility(View.GONE);
        contentTextView.setText(entity.getContent());
        // A 6.5dp gap is converted to pixels for the current screen density.
        imgViewGroup.setGap(DensityUtils.dp2px(mContext, 6.5f));
        // A fresh grid adapter is created on every bind so that image taps open this item's list
        // and not one from a recycled row.
        imgViewGroup.setAdapter(new MomentsImageGridAdapter(holder, item,position));
        List<String> mListImgTemp = entity.getImgurl();
        // getImgurl must not be null. An empty list hides the grid, while a non-empty list hands
        // the URLs to it.
        if (!mListImgTemp.isEmpty()) {
            imgViewGroup.setImagesData(mListImgTemp);
        } else {
            imgViewGroup.setVisibility(View.GONE);
        }
        // Both null and an empty mention list hide the mention line.
        if (entity.getRemind() != null && !entity.getRemind().isEmpty()) {
            atTextView.setData(entity.getRemind());
            atTextView.setVisibility(View.VISIBLE);
        } else {
            atTextView.setVisibility(View.GONE);
        }
        // Resets the error box, share box and text to their default state before the type switch,
        // which may hide them again or call notSupport.
        llErrorDelete.setVisibility(View.GONE);
        shareContentLayout.setVisibility(View.VISIBLE);
        contentTextView.setVisibility(View.VISIBLE);
        final MomentsRetweetedEntity retweeted = entity.getRetweeted();
        // This is shared by the unknown-type case and the unsupported-version case. It clears the
        // type label, hides the text, grid, mentions and share box, and shows the upgrade notice
        // in the error box.
        Runnable notSupport = new Runnable() {
            @Override
            public void run() {
                //当前版本不支持展示该动态数据。
                mTextType.setText("");
                llErrorDelete.setVisibility(View.VISIBLE);
                shareContentLayout.setVisibility(View.GONE);
                contentTextView.setVisibility(View.GONE);
                imgViewGroup.setVisibility(View.GONE);
                atTextView.setVisibility(View.GONE);
                tvErrorDelete.setText("当前版本过低，暂不支持该动态类型的展示，请升级至最新版查看更多精彩内容~");
            }
        };

        // The version check comes before the type switch, so an unsupported entity never reaches
        // any branch. Several codes share a branch: for example "4" and "11" get the same label,
        // but bindShareContent still receives the exact code.
        if (entity.supportCurVersion()) {
            switch (entity.getType()) {
                case "1":
                    mTextType.setText("发表了");
                    shareContentLayout.setVisibility(View.GONE);
                    break;
                case "3":
                case "2":
                    entity.getRetweeted();
                    mTextType.setText("转发动态");
                    shareContentLayout.setVisibility(View.GONE);
                    // The forward block is filled first and then made visible, all inside the same
                    // bind.
                    bindRetweetedInfo(entity, holder, position);
                    relativeLayout.setVisibility(View.VISIBLE);
                    break;
                case "4":
                case "11":
                    mTextType.setText("分享地图");
                    // The type is passed on so bindShareContent can choose the skin-style icon for
                    // "7".
                    bindShareContent(entity.getType(), retweeted, holder);
                    break;
                case "5":
                    mTextType.setText("分享视频");
                    bindShareContent(entity.getType(), retweeted, holder);
                    break;
                case "6":
                    mTextType.setText("分享插件");
                    bindShareContent(entity.getType(), retweeted, holder);
                    break;
                case "7":
                    mTextType.setText("分享皮肤");
                    bindShareContent(entity.getType(), retweeted, holder);
                    break;
                case "8":
                case "9":
                    mTextType.setText("分享资讯");
                    bindShareContent(entity.getType(), retweeted, holder);
                    break;
                case "10":
                case "12":
                    mTextType.setText("分享材质");
                    bindShareContent(entity.getType(), retweeted, holder);
                    break;
                default:
                    //当前版本不支持展示该动态数据。
                    notSupport.run();
                    break;
            }
        } else {
            notSupport.run();
        }
        // Title and description are written to the share box after the switch for every type, even
        // when the box is hidden. getRetweeted must therefore return non-null for every entity,
        // including plain posts.
        tvShareTitle.setText(retweeted.getTitle());
        tvShareContent.setText(retweeted.getDescription());
        //底部操作
        final TextView tvComments = (TextView) holder.findView(R.id.tv_moments_list_comments);
        final TextView tvLike = (TextView) holder.findView(R.id.tv_moments_list_like);
        // The counts are prefixed with four spaces; for example, a comment count of 12 shows as "
        // 12".
        tvComments.setText("    "+ entity.getCmtNum());
        tvLike.setText("    "+ entity.getPraiseNum());
        //绑定是否已点赞的状态
        tvLike.setActivated(entity.isIsPraise() == 1);
        //点击事件
        RelativeLayout rlLike = (RelativeLayout) holder.findView(R.id.rl_moments_list_like);
        RelativeLayout rlComments = (RelativeLayout) holder.findView(R.id.rl_moments_list_comments);
        LinearLayout llItemView = (LinearLayout) holder.findView(R.id.ll_moments_item_view);
        // These views are handed to the base class click handling together with this item and
        // position.
        setClickListener(rlLike, item, position);
        setClickListener(rlComments, item, position);
        setClickListener(llItemView, item, position);
        setClickListener(atTextView, item, position);
        setClickListener(delteButton,item,position);
        // The portrait and the name both open the author's profile, using the uid and nickname
        // captured from this bind.
        ClickThrottle.throttleClick(mUserPortrait, new Action1<Void>() {
            @Override public void call(Void aVoid) {
                AppNavigator.openPersonHome((Activity) mContext, entity.getUid(),
                        entity.getNickName());
            }
        });

        ClickThrottle.throttleClick(mUserName, new Action1<Void>() {
            @Override public void call(Void aVoid) {
                AppNavigator.openPersonHome((Activity) mContext, entity.getUid(),
                        entity.getNickName());
            }
        });

        // The share box and the forward block lead to the same target through openRetweetedItem,
        // which does its own checks for version and off-shelves state.
        ClickThrottle.throttleClick(frameLayout, new Action1<Void>() {
            @Override public void call(Void aVoid) {
                openRetweetedItem(entity);
            }
        });
        ClickThrottle.throttleClick(relativeLayout, new Action1<Void>() {
            @Override public void call(Void aVoid) {
                openRetweetedItem(entity);
            }
        });

        // A logged-out tap starts login. Otherwise it sends a follow request, then shows the toast
        // and hides the button at once without waiting for the reply. It also posts
        // NameSelectedEvent so followedUserIds hides the button on other rows by the same author.
        ClickThrottle.throttleClick(follow,
                new Action1<Void>() {
                    @Override public void call(Void aVoid) {
                        if (LoginSdkManager.getInstance().getUserInfo() == null) {
                            LoginSdkManager.getInstance().doLogin(mContext);
                        } else {

                            followUser("0", entity.getUid());
                            ToastUtils.show(mContext, "已关注");
                            follow.setVisibility(View.GONE);
                            RxBus.getInstance()
                                    .post(new NameSelectedEvent(entity.getUid(), true));
                        }
                    }
                });
    }

    /**
     * Hides the button when the moment is the current user's, when the attention flag is null or
     * anything but "0", when the uid is in followedUserIds, or on the personal center. For
     * example, a flag of "1" hides it, and "0" shows it only if none of the other conditions
     * apply.
     */
    protected void updateFollowButton(MomentsDetailEntity entity, TextView follow, boolean isPersonalCenter) {

        if(entity.getUid().equals(getCurrentUid()) || (entity.getIsAttention() == null || !entity.getIsAttention().equals("0"))
                || followedUserIds.contains(entity.getUid()) || isPersonalCenter)
        {
            follow.setVisibility(View.GONE);
        } else {
            follow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The button shows only when someone is logged in and their user id equals the moment's uid.
     */
    protected void updateDeleteButton(MomentsDetailEntity entity, UserInfoEntitiy userInfo, Button delteButton) {
        if( userInfo==null || !userInfo.getUserId().equals(entity.getUid()) ){
            delteButton.setVisibility(View.GONE);
        }else{
            delteButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns an empty string when logged out, so the comparison in updateFollowButton needs no
     * null check.
     */
    private String getCurrentUid() {
        UserInfoEntitiy userInfo = LoginSdkManager.getInstance().getUserInfo();
        return userInfo == null ? "" : userInfo.getUserId();
    }

    /**
     * Does nothing unless the outer moment is supported and the shared item is neither off shelves
     * nor unsupported. Before navigating it hides the soft keyboard, then turns the integer share
     * type into a string and picks the destination screen.
     */
    private void openRetweetedItem(MomentsDetailEntity entity){
        if (entity.supportCurVersion()) {
            MomentsRetweetedEntity retweetedEntity = entity.getRetweeted();
            if(retweetedEntity.isOffShelves() || !retweetedEntity.supportCurVersion()){
                return;
            }
            KeyboardUtils.hideSoftInput((Activity) mContext);
            String shareType = String.valueOf(retweetedEntity.getShareType());
            switch (shareType) {
                case "1":
                    //分享动态
                    AppNavigator.openMomentsDetail((Activity) mContext, retweetedEntity.getUid(),
                            retweetedEntity.getMid(), false);
                    break;
                // Share type "3" breaks without navigating, unlike "2" and the default case, which
                // open the moment detail.
                case "3":
                    break;
                case "2":
                    //分享动态
                    AppNavigator.openMomentsDetail((Activity) mContext, retweetedEntity.getUid(),
                            retweetedEntity.getMid(), false);
                    break;
                case "4":
                    //分享地图
                    AppNavigator.openMapDetail((Activity) mContext, retweetedEntity.getShareId());
                    break;
                case "5":
                    //分享视频
                    AppNavigator.openVideoDetailById((Activity) mContext, retweetedEntity.getShareId());
                    break;
                case "6":
                    //分享插件
                    AppNavigator.openJsDetail((Activity) mContext, retweetedEntity.getShareId());
                    break;
                case "7":
                    //分享皮肤
                    AppNavigator.openSkinDetail((Activity) mContext, retweetedEntity.getShareId());
                    break;
                case "10":
                    //分享材质
                    AppNavigator.openTextureDetail((Activity) mContext, retweetedEntity.getShareId());
                    break;
                case "11":
                    //分享地图
                    AppNavigator.openMapPayDetail((Activity) mContext,
                            retweetedEntity.getShareId());
                    break;
                case "12":
                    //分享材质
                    AppNavigator.openTexturePayDetail((Activity) mContext,
                            retweetedEntity.getShareId());
                    break;
                case "8":
                case "9":
                    //分享资讯
                    int type = 1;
                    if ("8".equals(shareType)) {
                        type = 0;
                    }
                    NewsItemEntity newsItem = new NewsItemEntity();
                    // A share id that cannot be parsed becomes id 0, so the news screen still
                    // opens with the link and the other fields.
                    try {
                        newsItem.setId(Long.parseLong(retweetedEntity.getShareId()));
                    } catch (NumberFormatException e) {
                        newsItem.setId(0L);
                    }
                    newsItem.setLink(retweetedEntity.getLink());
                    // Only the first icon is used. A null or empty list sets the icon to null.
                    List<String> listIcon = retweetedEntity.getIcon();
                    newsItem.setIcon(
                            listIcon != null && !listIcon.isEmpty() ? listIcon.get(0) : null);
                    newsItem.setTitle(retweetedEntity.getTitle());
                    newsItem.setAbstracts(retweetedEntity.getDescription());
                    newsItem.setFid(retweetedEntity.getFid());
                    AppNavigator.openNewsWebView((Activity) mContext, type, newsItem);

                    break;
                // Any share type not listed above, including "0", opens the shared moment's
                // detail.
                default:
                    //分享动态
                    AppNavigator.openMomentsDetail((Activity) mContext, retweetedEntity.getUid(),
                            retweetedEntity.getMid(), false);
                    break;
            }
        }

    }

    /**
     * Fills the forwarded-post block. Every sub-view is hidden first so a recycled row starts
     * clean. An off-shelves item shows only the error text. Otherwise the share type picks one of
     * three layouts: a post with text and an image grid, a skin icon, or a resource icon with
     * title.
     */
    private void bindRetweetedInfo(MomentsDetailEntity entity, BaseRecyclerViewHolder holder, final int position) {
        MomentsRetweetedEntity retweetedEntity = entity.getRetweeted();
        final TextView shareTitle = (TextView) holder.findView(R.id.tv_transmimt_share_title);
        final TextView shareType = (TextView) holder.findView(R.id.tv_transmimt_share_type);
        final ImageView skinIcon = (ImageView) holder.findView(R.id.img_transmit_reource_share_skin_icon);
        final ImageView icon = (ImageView) holder.findView(R.id.img_transmit_reource_share_icon);
        final TextView resourceShareTitle = (TextView) holder.findView(R.id.tv_transmit_resource_share_title);
        final TextView resourceShareType = (TextView) holder.findView(R.id.tv_transmit_resource_share_type);
        NineGridImageView<String> imageView = (NineGridImageView<String>) holder.findView(R.id.grid_transmit_icons);
        EmojiconTextView shareContent = (EmojiconTextView) holder.findView(R.id.tv_transmimt_share_content);
        EmojiconTextView resourceShareContent = (EmojiconTextView) holder.findView(R.id.tv_transmit_resource_share_content);
        LinearLayout frameLayout = (LinearLayout) holder.findView(R.id.content_transmit_resource_share);
        LinearLayout footerView = (LinearLayout) holder.findView(R.id.ll_transmimt_share_info);
        LinearLayout errorView = (LinearLayout) holder.findView(R.id.ll_moments_transmit_list_item);
        TextView errorViewText = (TextView) holder.findView(R.id.tv_moments_transmit_list_item_error);
        shareType.setVisibility(View.GONE);
        imageView.setVisibility(View.GONE);
        frameLayout.setVisibility(View.GONE);
        footerView.setVisibility(View.GONE);
        skinIcon.setVisibility(View.GONE);
        icon.setVisibility(View.GONE);
        if (retweetedEntity.isOffShelves()) {
            errorView.setVisibility(View.VISIBLE);
            // Share types 0 and 1 get the deleted-post message, and every other type gets the
            // removed-resource message.
            if( retweetedEntity.getShareType() == 0 || retweetedEntity.getShareType() == 1){
                errorViewText.setText("抱歉，此动态已被删除。");
            }else{
                errorViewText.setText("抱歉，此资源已下架。");
            }
        } else {
            errorView.setVisibility(View.GONE);
            switch (String.valueOf(retweetedEntity.getShareType())) {
                case "0":
                case "1": {
                    shareType.setText("发表了");
                    shareTitle.setText(retweetedEntity.getTitle());
                    shareType.setVisibility(View.VISIBLE);
                    footerView.setVisibility(View.VISIBLE);
                    shareContent.setText(retweetedEntity.getDescription());
                    imageView.setGap(DensityUtils.dp2px(mContext, 6.5f));
                    // The forwarded entity is passed where a DisplayItem is expected, so the
                    // nested grid reuses the same preview and save behaviour as the main grid.
                    imageView.setAdapter(new MomentsImageGridAdapter(holder, retweetedEntity,position));
                    List<String> listIcon = retweetedEntity.getIcon();
                    // getIcon must not be null. An empty list leaves the grid hidden from the
                    // reset above.
                    if (!listIcon.isEmpty()) {
                        imageView.setVisibility(View.VISIBLE);
                        imageView.setImagesData(listIcon);
                    }
                }
                break;
                case "7": {
                    // get(0) needs at least one icon, so an empty list throws
                    // IndexOutOfBoundsException. The same holds in the generic resource branch
                    // below.
                    ImageLoaderFactory.create(mContext)
                            .loadSkinImage(skinIcon, retweetedEntity.getIcon().get(0));
                    frameLayout.setVisibility(View.VISIBLE);
                    skinIcon.setVisibility(View.VISIBLE);
                    resourceShareTitle.setText(retweetedEntity.getTitle());
                    resourceShareContent.setText(retweetedEntity.getDescription());
                }
                break;
                case "4":
                case "11":
                case "6":
                case "5":
                case "8":
                case "9":
                case "10":
                case "12":{
                    ImageLoaderFactory.create(mContext)
                            .loadImage(icon, retweetedEntity.getIcon().get(0));
                    resourceShareTitle.setText(retweetedEntity.getTitle());
                    resourceShareContent.setText(retweetedEntity.getDescription());
                    frameLayout.setVisibility(View.VISIBLE);
                    icon.setVisibility(View.VISIBLE);
                }
                break;
                default:
                    break;
            }
            // The click is wired only in the branch that can show this block. When the item is off
            // shelves, the block stays hidden.
            ClickThrottle.throttleClick(frameLayout, new Action1<Void>() {
                @Override public void call(Void aVoid) {
                    openRetweetedItem(entity);
                }
            });
        }

    }

    /**
     * Sets up the share box for the share types. The off-shelves flag decides between the share
     * box and the error box, an icon is chosen by type, and the error text is chosen by share
     * type. The caller fills the title and description afterwards.
     */
    private void bindShareContent(String type,MomentsRetweetedEntity retweetedEntity,BaseRecyclerViewHolder holder) {

        LinearLayout llErrorDelete = (LinearLayout) holder.findView(R.id.ll_moments_list_item_error);
        LinearLayout shareContentLayout = (LinearLayout) holder.findView(R.id.content_resource_share);
        TextView tvErrorDelete = (TextView) holder.findView(R.id.tv_moments_list_item_error);
        ImageView ivIcon = (ImageView) holder.findView(R.id.img_reource_share_icon);
        ImageView ivSkinIcon = (ImageView) holder.findView(R.id.img_reource_share_skin_icon);

        // This overrides the default visibility that bindMomentsItem set just before its type
        // switch.
        if( retweetedEntity.isOffShelves()){
            shareContentLayout.setVisibility(View.GONE);
            llErrorDelete.setVisibility(View.VISIBLE);
        }else{
            shareContentLayout.setVisibility(View.VISIBLE);
            llErrorDelete.setVisibility(View.GONE);
        }

        // An empty icon list hides both icons. Otherwise type "7" uses the skin loader and any
        // other type uses the normal loader.
        if( !retweetedEntity.getIcon().isEmpty()){
            if(type.equals("7")){
                ivIcon.setVisibility(View.GONE);
                ivSkinIcon.setVisibility(View.VISIBLE);
                ImageLoaderFactory.create(mContext).loadSkinImage(ivSkinIcon,retweetedEntity.getIcon().get(0));
            }else{
                ivIcon.setVisibility(View.VISIBLE);
                ivSkinIcon.setVisibility(View.GONE);
                ImageLoaderFactory.create(mContext).loadImage(ivIcon,retweetedEntity.getIcon().get(0));
            }
        }else {
            ivIcon.setVisibility(View.GONE);
            ivSkinIcon.setVisibility(View.GONE);
        }

        // The error text is set whether or not the error box ends up visible, so it is ready if
        // the item goes off shelves.
        if( retweetedEntity.getShareType() == 0 || retweetedEntity.getShareType() == 1){
            tvErrorDelete.setText("抱歉，此动态已被删除。");
        }else{
            tvErrorDelete.setText("抱歉，此资源已下架。");
        }



    }

    /**
     * Sends a follow change for leaderUid; "0" means follow and any other value means the
     * opposite. The request runs on io and the reply is handled on the main thread. Code 10000
     * posts a PathEvent, a UrlEvent and a NameSelectedEvent whose flag matches fansAttention. Code
     * 10001 shows a string resource, other codes are ignored, and errors are only logged.
     */
    public void followUser(final String fansAttention, final String leaderUid) {

        ServiceFactory.getFansService()
                .fansAttention(leaderUid, fansAttention)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<Object>>() {
                    @Override public void call(BaseResponse<Object> response) {
                        if (response.getCode() == 10000) {
                            RxBus.getInstance().post(new PathEvent("8"));
                            RxBus.getInstance().post(new UrlEvent(leaderUid));

                            if (fansAttention.equals("0")) {
                                RxBus.getInstance().post(new NameSelectedEvent(leaderUid, true));
                            } else {
                                RxBus.getInstance().post(new NameSelectedEvent(leaderUid, false));
                            }
                        } else if (response.getCode() == 10001) {
                            ToastUtils.show(mContext, R.string.not_use_assistant);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override public void call(Throwable throwable) {
                        Logger.error("FansAttentionPresenterImpl", throwable.getMessage());
                    }
                });
    }

    /**
     * to use this, use in io thread
     */
    private String saveResponseToFile(ResponseBody response, String fileName) {

        // A 4 KB buffer is used, so large images are copied in chunks instead of being held in
        // memory whole.
        byte[] buff = new byte[4096];
        InputStream is = null;
        FileOutputStream fos = null;

        // The file name comes from the image URL, so saving the same image again overwrites the
        // earlier file.
        final File picFile = new File(AppDirectories.StoragePaths.PICTURES_DIR, fileName);
        // Missing parent directories are created. The mkdirs result is not checked; if creation
        // fails, the FileOutputStream below throws and the method returns null.
        if (!picFile.getParentFile().exists()) {
            picFile.getParentFile().mkdirs();
        }

        try {
            is = response.byteStream();
            fos = new FileOutputStream(picFile);
            int len;
            // read returns -1 at end of stream, which ends the loop.
            while ((len = is.read(buff)) > 0) {
                fos.write(buff, 0, len);
            }
            fos.flush();

            final String absolutePath = picFile.getAbsolutePath();
            // A media-scanner broadcast with a file URI built from the absolute path lets gallery
            // apps see the saved image.
            mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.parse("file://" + absolutePath)));
            return absolutePath;
        } catch (IOException ignored) {
            // Any IOException while opening, copying or flushing turns into a null return, which
            // the caller reports with the failure toast.
            return null;
        } finally {
            // Both streams are closed quietly on success and on failure alike, so an error while
            // closing does not change the value returned.
            CloseUtils.closeQuietly(is);
            CloseUtils.closeQuietly(fos);
        }
    }

}
