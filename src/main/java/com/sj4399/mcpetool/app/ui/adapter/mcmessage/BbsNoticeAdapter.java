/*
 * Binds forum Notice rows: sender avatar and nickname, a relative time built from the dateline,
 * tag name, HTML content, a quoted line, a selection checkbox and a new marker. It extends
 * BaseItemAdapter directly rather than BaseMcNoticeAdapter. Because matches accepts every item, it
 * serves as the sole delegate for a list of Notice objects. The tag, subject and quote lines come
 * from string resources filled in by String.format.
 */
package com.sj4399.mcpetool.app.ui.adapter.mcmessage;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.comm.library.utils.DateUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemAdapter;
import com.sj4399.mcpetool.app.util.FormatUtil;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.widget.emojicon.EmojiconTextView;
import com.sj4399.mcpetool.core.imageloader.ImageLoaderFactory;
import com.sj4399.mcpetool.core.imageloader.ImageUrlHelper;
import com.sj4399.mcpetool.data.source.entities.forum.Notice;

public class BbsNoticeAdapter extends BaseItemAdapter {

    public BbsNoticeAdapter(Context context) {
        super(context, 0);
    }

    @Override
    public int getItemViewLayout() {
        return R.layout.mc4399_item_mcnotice_bbs_list;
    }

    @Override
    public boolean isForViewType(@NonNull Object item, int position) {
        return matches((Notice) item, position);
    }

    public boolean matches(@NonNull Notice item, int position) {
        // Always returns true, so any item offered is taken as a Notice. isForViewType casts the
        // item before calling this.
        return true;
    }

    @Override
    public void onBindViewHolder(@NonNull Object item, int position,
                                 @NonNull BaseRecyclerViewHolder holder) {
        bindContent((Notice) item, position, holder);
    }

    public void bindContent(@NonNull Notice item, int position,
                            @NonNull BaseRecyclerViewHolder holder) {
        super.onBindViewHolder(item, position, holder);
        ImageView mIvUserPortraitView = holder.findView(R.id.img_bbsnotice_user_portait);
        TextView mTvUserNameView = holder.findView(R.id.text_bbsnotice_user_name);
        TextView mTvDatelineView = holder.findView(R.id.text_bbsnotice_date);
        TextView mTvTagNameView = holder.findView(R.id.text_bbsnotice_tagname);
        EmojiconTextView mTxtContentView = holder.findView(R.id.text_bbsnotice_content);
        EmojiconTextView mTxtQuoteView = holder.findView(R.id.text_bbsnotice_quote);
        CheckBox mCbTickView = holder.findView(R.id.cb_bbsnotice_select);
        ImageView img_bbs_mcnotice_new = holder.findView(R.id.img_bbs_mcnotice_new);

        // The avatar URL is built from the sender uid turned into a string; for example, uid 42
        // becomes "42" before it goes to buildSmallUrl.
        ImageLoaderFactory.create(mContext)
                .loadCircleHeadPortrait(mIvUserPortraitView,
                        ImageUrlHelper.buildSmallUrl(String.valueOf(item.getDetail().getUidFrom())));
        mTvUserNameView.setText(item.getDetail().getFromNick());
        // The dateline string is parsed as a long and multiplied by 1000; for example,
        // "1500000000" becomes 1500000000000. The result is formatted as "yyyy-MM-dd HH:mm:ss" and
        // passed to formatRelativeTime. A non-numeric dateline throws NumberFormatException.
        mTvDatelineView.setText(FormatUtil.formatRelativeTime(DateUtils.format(Long.parseLong(item.getDateline()) * 1000L, "yyyy-MM-dd HH:mm:ss")));
        mTvTagNameView.setText(String.format(ResourceUtils.getString(R.string.bbs_tag_name), item.getDetail().getTagName()));
        mTxtContentView.setText(Html.fromHtml(item.getDetail().getContent()));
        String.format(ResourceUtils.getString(R.string.bbs_subject), item.getDetail().getSubject());
        String quo = null;
        // Notice type "121", compared ignoring case, quotes the subject. Every other type quotes
        // the quote text, each through its own string resource.
        if (item.getNoticeType().equalsIgnoreCase("121")) {
            quo = String.format(ResourceUtils.getString(R.string.bbs_subject), item.getDetail().getSubject());
        } else {
            quo = String.format(ResourceUtils.getString(R.string.bbs_quo), item.getDetail().getQuote());
        }
        SpannableString spannableString = new SpannableString(quo);
        // The first eight characters of the formatted quote line are drawn in font_gray, and the
        // rest keeps the view's own color.
        spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.getColorCompat(R.color.font_gray)), 0, 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTxtQuoteView.setText(spannableString);
        // The checkbox's visibility follows isRead, and its checked state follows isSeen.
        mCbTickView.setVisibility(item.isRead() ? View.VISIBLE : View.GONE);
        mCbTickView.setChecked(item.isSeen());
        // The result of isNotRead picks the marker's visibility. Unread "1" gives false, so the
        // marker is VISIBLE; "0" gives true, so it is GONE.
        img_bbs_mcnotice_new.setVisibility((isNotRead(item.getUnread())) ? View.GONE : View.VISIBLE);
    }

    /**
     * Returns false only for "1", ignoring case, and true for any other string. A null argument
     * throws NullPointerException.
     */
    private boolean isNotRead(String s) {
        if (s.equalsIgnoreCase("1")) {
            return false;
        }
        return true;
    }


}
