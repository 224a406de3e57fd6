/*
 * Binds one comment on the moments detail screen: author portrait, name, certification badge,
 * decoration, emoji content, relative time and a nested list of replies. The logged-in user is
 * read once per bind and decides whether the delete button shows and whether long-pressing a reply
 * posts a MomentsReplyEvent. Taps on the row, the delete button and each reply go through the
 * inherited setClickListener. Taps on the portrait or name open the author's home page through
 * AppNavigator.
 */
package com.sj4399.mcpetool.app.ui.adapter.moments;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.StringUtils;
import com.sj4399.comm.library.widgets.LinearListView;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.MomentsCommentsAdapter;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemAdapter;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.ClickThrottle;
import com.sj4399.mcpetool.app.util.FormatUtil;
import com.sj4399.mcpetool.app.widget.emojicon.EmojiconTextView;
import com.sj4399.mcpetool.core.imageloader.ImageLoaderFactory;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.MomentsCommentEntity;
import com.sj4399.mcpetool.data.source.entities.MomentsReplyEntity;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;
import com.sj4399.mcpetool.events.MomentsReplyEvent;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;

import rx.functions.Action1;

public class MomentsCommentDelegate extends BaseItemAdapter {

    @Override
    public boolean isForViewType(@NonNull Object item, int position) {
        return acceptsItem((DisplayItem) item, position);
    }

    @Override
    public void onBindViewHolder(@NonNull Object item, int position, @NonNull BaseRecyclerViewHolder holder) {
        bindItemView((DisplayItem) item, position, holder);
    }

    public MomentsCommentDelegate(Context context, int what) {
        super(context, what);
    }

    @Override
    public int getItemViewLayout() {
        return R.layout.mc4399_fragment_moments_detail_comment;
    }

    public boolean acceptsItem(@NonNull DisplayItem item, int position) {
        // Only MomentsCommentEntity items claim this view type.
        return item instanceof MomentsCommentEntity;
    }

    public void bindItemView(@NonNull DisplayItem item, int position, @NonNull BaseRecyclerViewHolder holder) {
        super.onBindViewHolder(item, position, holder);
        final MomentsCommentEntity data = (MomentsCommentEntity) item;
        // Can be null; both the reply long-press handler and the delete-button check below test
        // for that before comparing user ids.
        final UserInfoEntitiy currentUser = LoginSdkManager.getInstance().getUserInfo();

        ImageView imgMomentsUserPortrait = (ImageView) holder.findView(R.id.img_moments_detail_user_portrait);
        ImageView imgDecoration = (ImageView) holder.findView(R.id.img_moments_detail_decoration);
        TextView textName = (TextView) holder.findView(R.id.text_moments_detail_user_name);
        ImageView certificationImage = (ImageView) holder.findView(R.id.image_authentication);
        EmojiconTextView textMomentsContent = (EmojiconTextView) holder.findView(R.id.tv_moments_detail_content);
        TextView textPublished = (TextView) holder.findView(R.id.text_moments_detail_published);
        LinearListView linearListMomentsComment = (LinearListView) holder.findView(R.id.list_moments_detail_comment);
        FrameLayout lvDivideLine = (FrameLayout) holder.findView(R.id.moments_comments_divide_line);
        View lvItem = holder.findView(R.id.moments_comments_item);
        Button btnDelete = (Button) holder.findView(R.id.btn_moments_detail_delete);

        // The portrait URL is derived from the user id through FormatUtil. The entity's avatar URL
        // is used only for the decoration image further down.
        final String img = FormatUtil.getMiddleImageUrl(data.getUserId());
        ImageLoaderFactory.create(mContext).loadCircleHeadPortrait(imgMomentsUserPortrait, img);
        textName.setText(data.getNickName());
        // The certification badge shows only when the authentication string is non-empty.
        if (!StringUtils.isEmpty(data.getAuthentication())) {
            certificationImage.setVisibility(View.VISIBLE);
        } else {
            certificationImage.setVisibility(View.GONE);
        }
        textMomentsContent.setText(data.getContent());
        textPublished.setText(FormatUtil.formatRelativeTime(data.getAddTime()));

        // Without replies the divider and nested list are hidden. Otherwise a new
        // MomentsCommentsAdapter is built on each bind, so the reply list always matches this
        // comment.
        if (data.getReply().isEmpty()) {
            lvDivideLine.setVisibility(View.GONE);
            linearListMomentsComment.setVisibility(View.GONE);
        } else {
            lvDivideLine.setVisibility(View.VISIBLE);
            linearListMomentsComment.setVisibility(View.VISIBLE);
            MomentsCommentsAdapter adapter = new MomentsCommentsAdapter(mContext, data.getReply(),
                    new MomentsCommentsAdapter.ItemClickListener() {
                        @Override
                        public void onItemClickListener(View lsView, MomentsReplyEntity replyEntity, int position) {
                            setClickListener(lsView, replyEntity, position);
                        }

                        @Override
                        public void onItemLongClickListener(View lsView, MomentsReplyEntity replyEntity, int position) {
                            // Long-press does nothing for a logged-out viewer. It posts a
                            // MomentsReplyEvent only when the reply's author is the current user.
                            if (currentUser == null) return;
                            if (replyEntity.getUserId().equals(currentUser.getUserId())) {//自己的评论
                                RxBus.getInstance().post(new MomentsReplyEvent().setReply(replyEntity));
                            }
                        }
                    });
            linearListMomentsComment.setAdapter(adapter);
        }

        // A null or empty decoration URL clears the image with resource 0, so a recycled holder
        // does not show another comment's decoration.
        if (data.getAvatarUrl() != null && !data.getAvatarUrl().isEmpty()) {
            ImageLoaderFactory.create(mContext).loadImage(imgDecoration, data.getAvatarUrl());
        } else {
            imgDecoration.setImageResource(0);
        }

        // The delete button appears only on the current user's own comments.
        if (currentUser != null && currentUser.getUserId().equals(data.getUserId())) {
            btnDelete.setVisibility(View.VISIBLE);
        } else {
            btnDelete.setVisibility(View.GONE);
        }

        // The row and the delete button share the inherited handler, each passed this comment and
        // its position.
        setClickListener(lvItem, data, position);
        setClickListener(btnDelete, data, position);

        // 头像和昵称点击,跳转到个人主页
        ClickThrottle.throttleClick(imgMomentsUserPortrait, new Action1() {
            @Override
            public void call(Object o) {
                // mContext is cast to Activity, so this delegate must be created with an Activity
                // context.
                AppNavigator.openPersonHome((Activity) mContext, data.getUserId(), data.getNickName());
            }
        });
        // The nickname opens the same home page as the portrait, with the same user id and
        // nickname.
        ClickThrottle.throttleClick(textName, new Action1() {
            @Override
            public void call(Object o) {
                AppNavigator.openPersonHome((Activity) mContext, data.getUserId(), data.getNickName());
            }
        });
    }
}
