/*
 * Binds a row that holds all the replies to one comment: the delegate claims CommentReplyEntity
 * items and fills a LinearListView inside the row with a new ReplyListAdapter over that entity's
 * reply list. Each reply line is built as HTML: the escaped username, a colon, the escaped reply
 * text in a font tag, and an extra orange suffix when the reply's time field is the "reply"
 * marker. Tapping a reply line opens the replier's home page through ClickThrottle.
 */
package com.sj4399.mcpetool.app.ui.adapter.comment;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sj4399.comm.library.base.SimpleBaseAdapter;
import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.comm.library.widgets.LinearListView;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemAdapter;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.ClickThrottle;
import com.sj4399.mcpetool.data.source.entities.CommentReplyEntity;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.comment.CommentListEntity;

import java.util.List;

import rx.functions.Action1;

/**
 * Shows the replies of a comment (CommentReplyEntity) as a list.
 */
public class ResourceDetailCommentReplyDelegate extends BaseItemAdapter {


    public ResourceDetailCommentReplyDelegate(Context context, int viewType) {
        super(context, viewType);
    }

    @Override
    public int getItemViewLayout() {
        return R.layout.mc4399_item_reply_list;
    }

    @Override
    public boolean isForViewType(@NonNull Object items, int position) {
        return isReplyItem((DisplayItem) items, position);

    }

    /**
     * Matching is by runtime type only; the position argument is ignored.
     */
    public boolean isReplyItem(@NonNull DisplayItem item, int viewTypePosition) {
        if (item instanceof CommentReplyEntity) {
            return true;
        }
        return false;
    }

    @Override
    public void onBindViewHolder(@NonNull Object items, int position, @NonNull BaseRecyclerViewHolder holder) {
        bindReplyItem((DisplayItem) items, position, holder);
    }

    public void bindReplyItem(@NonNull DisplayItem item, int position, @NonNull BaseRecyclerViewHolder holder) {
        super.onBindViewHolder(item, position, holder);
        CommentReplyEntity reply = (CommentReplyEntity) item;
        List<CommentListEntity.ReplyItemEntity> list = reply.getReplyItemEntityList();
        LinearListView linearListView = (LinearListView) holder.findView(R.id.list_comment_reply_list);
        // A new adapter is created on every bind, so a recycled row never shows the replies of the
        // item it showed before.
        ReplyListAdapter replyListAdapter = new ReplyListAdapter(mContext, list);
        linearListView.setAdapter(replyListAdapter);

        linearListView.setOnItemClickListener(new LinearListView.OnItemClickListener() {
            @Override
            public void onItemClick(Object o, View view, int position) {
                Logger.debug("testlog", "");
            }
        });
        linearListView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Logger.debug("testlog", "");
                return false;
            }
        });
        linearListView.setOnItemLongClickListener(new LinearListView.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(Object o, View view, int position) {
                Logger.debug("testlog", "");
            }
        });

    }

    private class ReplyListAdapter extends SimpleBaseAdapter<CommentListEntity.ReplyItemEntity> {


        public ReplyListAdapter(Context context, List<CommentListEntity.ReplyItemEntity> data) {
            super(context, data);
        }

        @Override
        public int getItemResource() {
            return R.layout.mc4399_item_reply_content;
        }

        @Override
        public View getItemView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
            // data is the list handed to the constructor, and position indexes it directly.
            final CommentListEntity.ReplyItemEntity item = data.get(position);
            TextView topic_reply_name = holder.getTextView(R.id.text_reply_item_username);

            Spanned name = Html.fromHtml("");
            // As in the comment rows, the "reply" time marker is what selects the variant with the
            // orange suffix appended after the reply text.
            if (item.getTimeu().equals("reply")) {
                // Both user values pass through htmlText first, so characters such as < or & in a
                // name or reply show literally instead of being parsed as tags by Html.fromHtml,
                // e.g. "a<b" becomes "a&lt;b".
                name = Html.fromHtml(htmlText(item.getUsername()) + ":  <font color='#000000'>" + htmlText(item.getReply()) + "</font><font color='#ea8010'>（回复审核中）</font>");
            } else {
                name = Html.fromHtml(htmlText(item.getUsername()) + ":  <font color='#000000'>" + htmlText(item.getReply()) + "</font>");
            }

            topic_reply_name.setText(name);

            // mContext is cast to Activity on tap, so the adapter's context must be an Activity.
            ClickThrottle.throttleClick(topic_reply_name, new Action1() {
                @Override
                public void call(Object o) {
                    AppNavigator.openPersonHome((Activity) mContext, item.getUid(), item.getUsername());
                }
            });
            // The view that was passed in is returned unchanged once its text and listener are
            // set.
            return convertView;
        }

        private String htmlText(String text) {
            // String.valueOf turns a null into the text "null" instead of throwing, and htmlEncode
            // then escapes the HTML special characters.
            return TextUtils.htmlEncode(String.valueOf(text));
        }

    }
}
