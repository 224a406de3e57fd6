/*
 * Binds one comment row in a RecyclerView list: the delegate claims CommentItemEntity items, fills
 * the avatar, name, text, device label and time, and wires two taps. The comment's time field also
 * works as a state marker. It decides which one of the checking label, the reply-checking label
 * and the reply button is visible. Tapping the reply button either posts a ReplyEvent on the RxBus
 * or, when no user is logged in, shows a dialog offering login. Tapping the avatar opens the
 * commenter's home page, and both taps go through ClickThrottle.
 */
package com.sj4399.mcpetool.app.ui.adapter.comment;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.DateUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemAdapter;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.ClickThrottle;
import com.sj4399.mcpetool.app.util.FormatUtil;
import com.sj4399.mcpetool.core.imageloader.ImageLoaderFactory;
import com.sj4399.mcpetool.core.imageloader.ImageLoaderOptions;
import com.sj4399.mcpetool.core.imageloader.ImageUrlHelper;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.comment.CommentListEntity;
import com.sj4399.mcpetool.events.ReplyEvent;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;
import com.sj4399.mcpetool.libs.widget.dialog.CommonDialog;

import rx.functions.Action1;

/**
 * Shows a single comment (CommentItemEntity).
 */
public class CommentItemDelegate extends BaseItemAdapter {

    public CommentItemDelegate(Context context, int viewType) {
        super(context, viewType);
    }

    @Override
    public int getItemViewLayout() {
        return R.layout.mc4399_item_comment_list;
    }

    @Override
    public boolean isForViewType(@NonNull Object items, int position) {
        // Precondition: every list item must be a DisplayItem, otherwise this cast throws
        // ClassCastException before the type check runs.
        return isCommentItem((DisplayItem) items, position);
    }

    public boolean isCommentItem(@NonNull DisplayItem item, int viewTypePosition) {
        // Matching is by runtime type only; the position argument is ignored.
        if (item instanceof CommentListEntity.CommentItemEntity) {
            return true;
        }
        return false;
    }

    @Override
    public void onBindViewHolder(@NonNull Object items, int position, @NonNull BaseRecyclerViewHolder holder) {
        // Binding is only reached for items that isForViewType accepted, so the cast to
        // CommentItemEntity inside bindCommentItem matches.
        bindCommentItem((DisplayItem) items, position, holder);
    }

    public void bindCommentItem(@NonNull DisplayItem item, int position, @NonNull BaseRecyclerViewHolder holder) {
        super.onBindViewHolder(item, position, holder);
        final CommentListEntity.CommentItemEntity comment = (CommentListEntity.CommentItemEntity) item;

        final ImageView userImg = (ImageView) holder.findView(R.id.image_comment_user_portrait);
        // The small avatar URL is built from the numeric uid turned into a string, and the options
        // pass a 12.0 corner radius to the circle load.
        ImageLoaderOptions options = new ImageLoaderOptions.Builder().setCornerRadius(12.0F).build();
        ImageLoaderFactory.create(mContext).loadCircleImage(userImg, ImageUrlHelper.buildSmallUrl(String.valueOf(comment.getUid())), options);
        // mContext is cast to Activity at tap time, so the adapter must be built with an Activity
        // context or the tap throws ClassCastException.
        ClickThrottle.throttleClick(userImg, new Action1() {
            @Override
            public void call(Object o) {
                AppNavigator.openPersonHome((Activity) mContext, comment.getUid(), comment.getUsername());
            }
        });
        holder.setText(R.id.text_comment_username, comment.getUsername());
        holder.setText(R.id.text_comment_content, comment.getComment());


        // An empty user agent gets a fixed fallback device label; any other value is shown after
        // the same prefix.
        if (comment.getUserAgent().equals("")) {
            holder.setText(R.id.text_comment_device, "来自:安卓设备");
        } else {
            holder.setText(R.id.text_comment_device, "来自:" + comment.getUserAgent());
        }

        final TextView checking = (TextView) holder.findView(R.id.text_comment_checking);
        TextView replyChecking = (TextView) holder.findView(R.id.text_reply_checking);
        ImageView replyComment = (ImageView) holder.findView(R.id.image_comment_reply_comment);
        // The time string has three meanings: the first literal below shows the checking label,
        // "reply" shows the reply-checking label, and anything else is parsed as a Unix timestamp
        // in seconds.
        String time = comment.getTimeu();
        // Every branch sets all three views explicitly, so a recycled holder never keeps the
        // visibility from its previous comment.
        if (time.equals("刚刚")) {
            holder.setText(R.id.text_comment_time, time);
            checking.setVisibility(View.VISIBLE);
            replyComment.setVisibility(View.GONE);
            replyChecking.setVisibility(View.GONE);
        } else if (time.equals("reply")) {
            holder.setText(R.id.text_comment_time, time);
            checking.setVisibility(View.GONE);
            replyComment.setVisibility(View.GONE);
            replyChecking.setVisibility(View.VISIBLE);
        } else {
            // Seconds are multiplied by 1000 into milliseconds, formatted as a date string and
            // then turned into a relative label, e.g. 1500000000 becomes 1500000000000 ms; any
            // other non-numeric value makes parseLong throw NumberFormatException.
            holder.setText(R.id.text_comment_time, FormatUtil.formatRelativeTime(DateUtils.format(Long.parseLong(time) * 1000L, "yyyy-MM-dd HH:mm:ss")));
            checking.setVisibility(View.GONE);
            replyComment.setVisibility(View.VISIBLE);
            replyChecking.setVisibility(View.GONE);
        }

        // The listener is attached even when the button is hidden, and it reads login state at tap
        // time, not at bind time.
        ClickThrottle.throttleClick(replyComment, new Action1() {
            @Override
            public void call(Object o) {
                // A non-null user info counts as logged in; the event carries the comment id, its
                // fid and the username so the receiver knows which comment the reply targets.
                if (LoginSdkManager.getInstance().getUserInfo() != null) {
                    RxBus.getInstance().post(new ReplyEvent().setReplyData(comment.getId(), comment.getFid(), comment.getUsername()));
                } else {
                    // Not logged in: ask the user to log in first
                    final CommonDialog dialog = new CommonDialog(mContext);
                    // Cancelable lets the back key close the dialog without logging in.
                    dialog.setCancelable(true);
                    dialog.setMessage(R.string.topic_details_login_tip)
                            .setPositiveButton(R.string.topic_details_login_succ, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    // The dialog is dismissed before login starts, so it does not
                                    // stay open over the login flow.
                                    LoginSdkManager.getInstance().doLogin(mContext);
                                }
                            }).setNegativeButton(R.string.cancel, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    })
                            .show();
                }
            }
        });
    }
}
