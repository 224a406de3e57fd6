/*
 * Shows a moment's replies in a ListView. getView recycles rows through a ViewHolder kept in the
 * view tag, builds a SpannableString per reply with coloured, clickable names, and forwards plain
 * and long taps to the ItemClickListener given at construction. A plain reply reads "name :
 * content"; a reply to someone reads "name 回复 target:content", and both names link to that
 * person's home page. The data list and listener must be non-null, and the context must be an
 * Activity because the name links cast it when tapped.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.widget.emojicon.EmojiconTextView;
import com.sj4399.mcpetool.data.source.entities.MomentsReplyEntity;

import java.util.ArrayList;
import java.util.List;

public class MomentsCommentsAdapter extends BaseAdapter {
    protected LayoutInflater mInflater;
    /**
     * Replaced by the constructor argument. The caller's list is kept by reference, not copied, so
     * getCount and getView read whatever it holds at the time.
     */
    private List<MomentsReplyEntity> mData = new ArrayList<>();
    private Context mContext;
    private MomentsCommentsAdapter.ItemClickListener itemClickListener;

    public MomentsCommentsAdapter(Context context, List<MomentsReplyEntity> data, ItemClickListener itemClickListener) {
        mInflater = LayoutInflater.from(context);
        mData = data;
        mContext = context;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public MomentsReplyEntity getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so the root layout params from the XML are not applied. A
            // holder is made and stored in the tag only for fresh views.
            convertView = mInflater.inflate(R.layout.mc4399_item_moments_detail_reply, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final MomentsReplyEntity replyEntity = mData.get(position);
        String targetName = replyEntity.getTargetNickName();
        String userName = replyEntity.getNickName();
        SpannableString spannable;
        // A missing nickname is shown as "***", so the length and span math below never sees null.
        userName = userName == null ? "***" : userName;
        // A null target nickname selects the plain-reply text. Any non-null value, even an empty
        // one, selects the reply-to-user text.
        if (targetName == null) {
            //普通回复
            final String userNameClick = userName;
            int userEnd = userNameClick.length();
            String name = userNameClick + " : " + replyEntity.getContent();
            spannable = new SpannableString(name);
            // Blue covers only the nickname, indices 0 to userEnd; for example "Ann" gives 0..3 in
            // "Ann : hi".
            spannable.setSpan(new ForegroundColorSpan(ResourceUtils.getColorCompat(R.color.font_blue_light)), 0, userEnd, Spanned.SPAN_COMPOSING);
            // The clickable span covers the same range as the blue colour, so only the name opens
            // the author's home page.
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    AppNavigator.openPersonHome(((Activity) mContext), replyEntity.getUserId(), userNameClick);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, 0, userEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            //回复用户
            final String userNameClick = userName;
            final String targetNameClick = targetName;
            int userEnd = userNameClick.length();
            // The separator " 回复 " is four characters, so the target name starts at userEnd + 4.
            // Example: "Ann" replying to "Bo" gives "Ann 回复 Bo:hi", with userEnd 3, replyEndIndex
            // 7 and targetEndIndex 9.
            int replyEndIndex = userEnd + 4;
            int targetEndIndex = replyEndIndex + targetNameClick.length();

            String name = userNameClick + " 回复 " + targetNameClick + ":" + replyEntity.getContent();
            spannable = new SpannableString(name);
            spannable.setSpan(new ForegroundColorSpan(ResourceUtils.getColorCompat(R.color.font_blue_light)), 0, userEnd, Spanned.SPAN_COMPOSING);
            // Gray starts at userEnd + 1 to skip the leading space, so in the example indices 4 to
            // 7 cover "回复 ".
            spannable.setSpan(new ForegroundColorSpan(ResourceUtils.getColorCompat(R.color.font_gray)), userEnd + 1, replyEndIndex, Spanned.SPAN_COMPOSING);
            // In the example this is 7 to 9, the target "Bo"; the ":" at index 9 and the content
            // stay unstyled.
            spannable.setSpan(new ForegroundColorSpan(ResourceUtils.getColorCompat(R.color.font_blue_light)), replyEndIndex, targetEndIndex, Spanned.SPAN_COMPOSING);

            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    AppNavigator.openPersonHome(((Activity) mContext), replyEntity.getUserId(), userNameClick);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, 0, userEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            // The second link sits on the target's name and opens that user's page through
            // getTargetUserId, not the author's id.
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    AppNavigator.openPersonHome(((Activity) mContext), replyEntity.getTargetUserId(), targetNameClick);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, replyEndIndex, targetEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        holder.reply.setText(spannable);
        // LinkMovementMethod is what makes the ClickableSpans react to taps; without it the names
        // would be coloured but not clickable.
        holder.reply.setMovementMethod(LinkMovementMethod.getInstance());
        // Listeners are set again on every bind, so a recycled row reports its current entity and
        // position rather than those of the row it showed before.
        holder.reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClickListener(v, replyEntity, position);
            }
        });
        holder.reply.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                itemClickListener.onItemLongClickListener(v, replyEntity, position);
                // Returning true consumes the long press, so no click follows on release.
                return true;
            }
        });
        return convertView;
    }

    /**
     * Non-static inner class; ButterKnife fills reply from the row layout in the constructor.
     */
    class ViewHolder {
        @Bind(R.id.tv_moments_detail_reply)
        EmojiconTextView reply;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callbacks for taps on a whole reply row. Both receive the tapped view, the reply entity and
     * its list position.
     */
    public interface ItemClickListener {
        void onItemClickListener(View view, MomentsReplyEntity entity, int position);

        void onItemLongClickListener(View view, MomentsReplyEntity entity, int position);
    }
}
