/*
 * Binds user search results: portrait, a nickname with the search keyword highlighted, and a
 * follow button whose look depends on the entity's type. isForViewType accepts every item.
 * bindUserSearchItem hides the follow button for the logged-in user and builds the name text
 * through highlightKeyword. That method replaces keyword characters with placeholders, escapes the
 * rest and wraps the placeholders in red font tags before parsing the result as HTML.
 */
package com.sj4399.mcpetool.app.ui.adapter.usersearch;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemAdapter;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.core.imageloader.ImageLoaderFactory;
import com.sj4399.mcpetool.core.imageloader.ImageLoaderOptions;
import com.sj4399.mcpetool.core.imageloader.ImageUrlHelper;
import com.sj4399.mcpetool.data.source.entities.UserSearchItemEntity;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;


public class UserSearchAdapter extends BaseItemAdapter {

    public UserSearchAdapter(Context context) {
        // The view type is fixed at 0.
        super(context, 0);
    }

    @Override
    public int getItemViewLayout() {
        return R.layout.mc4399_item_search_user;
    }

    public boolean acceptsUserSearch(@NonNull UserSearchItemEntity entity, int position) {
        return true;
    }

    public void bindUserSearchItem(@NonNull UserSearchItemEntity entity, int position, @NonNull BaseRecyclerViewHolder holder) {
        super.onBindViewHolder(entity, position, holder);

        // This is the keyword the entity carries for highlighting.
        String highLightKeyword = entity.getKeword();

        // 用户portrait
        ImageView portrait = (ImageView) holder.findView(R.id.image_search_user_portrait);

        ImageLoaderOptions options = new ImageLoaderOptions.Builder()
                .setCornerRadius(12.0F)
                .build();

        // The portrait URL comes from the user id as a string, and the image is loaded as a circle
        // with a corner radius of 12.
        ImageLoaderFactory.create(mContext).loadCircleImage(portrait, ImageUrlHelper.buildSmallUrl(String.valueOf(entity.getUserId())), options);

        // 用户名称
        TextView username = (TextView) holder.findView(R.id.text_search_user_username);

        // 关注按钮图片
        ImageView careImg = (ImageView) holder.findView(R.id.image_search_user_care);
        // 关注按钮文字
        TextView careText = (TextView) holder.findView(R.id.text_search_user_care);

        // 当前用户本人不显示关注按钮
        if (LoginSdkManager.getInstance().getUserInfo().getUserId().equals(entity.getUserId())){
            // 设置不可见
            careImg.setVisibility(View.GONE);
            careText.setVisibility(View.GONE);
        }else{
            // This branch runs when the row is not the logged-in user, whose id is read fresh on
            // each bind. The button is made visible again in case a recycled holder had hidden it.
            careImg.setVisibility(View.VISIBLE);
            careText.setVisibility(View.VISIBLE);
            // Type "-1" and "1" show the follow icon with the add text, and "0" shows the followed
            // state. "2" shows R.drawable.icon_follow_m with R.string.care_ecah. Any other value
            // changes neither view.
            String type = entity.getType();
            switch (type){
                case "-1":
                case "1":
                    careImg.setImageDrawable(ResourceUtils.getDrawableCompat(R.drawable.icon_user_follow));
                    careText.setText(ResourceUtils.getString(R.string.add_care));
                    break;
                case "0":
                    careImg.setImageDrawable(ResourceUtils.getDrawableCompat(R.drawable.icon_followed));
                    careText.setText(ResourceUtils.getString(R.string.had_care));
                    break;
                case "2":
                    careImg.setImageDrawable(ResourceUtils.getDrawableCompat(R.drawable.icon_follow_m));
                    careText.setText(ResourceUtils.getString(R.string.care_ecah));
                    break;
            }
        }

        // The listener is given the entity and its position.
        setClickListener(((LinearLayout) holder.findView(R.id.ll_search_user_attention)), entity, position);

                /*
         * 设置关键字高亮
         */
        username.setText(highlightKeyword(entity.getNickName(), highLightKeyword));
    }

    /**
     * Highlights each keyword character on its own, in both cases, rather than the keyword as a
     * whole. For example, keyword "ab" gives spans a, b, A, B and placeholders starting at 0xF000.
     * The name "Abc" becomes placeholder 2, placeholder 1, then "c". After escaping, each
     * placeholder is wrapped in red font tags and then turned back into its character. The result
     * is HTML in which "A" and "b" are red and "c" is plain.
     */
    private CharSequence highlightKeyword(String content, String highLightKeyword) {
        // 首先记录关键字
        // One span a character: cut between characters, with no empty first element whatever the
        // platform's split("") gives.
        String[] keywordSpans = (highLightKeyword.toLowerCase() + highLightKeyword.toUpperCase()).split("(?!^)");

        // 产生一个占位字符
        String[] markSpans = new String[keywordSpans.length];
        // Each span gets its own single-character placeholder, counting up from code point 0xF000.
        for (int i = 0; i < markSpans.length; i++) {
            markSpans[i] = (char) (0xf000 + i) + "";
        }

        // 用占位传代替内容中的关键字
        for (int i = 0; i < keywordSpans.length; i++) {
            // Matching happens on the raw text before escaping, so a keyword character such as '<'
            // is found as typed. If a character repeats in the keyword, the first replacement
            // takes all its occurrences, and the later duplicate finds none.
            content = content.replace(keywordSpans[i], markSpans[i]);
        }

        // 转义内容中的 HTML 字符
        content = TextUtils.htmlEncode(content);

        // 将占位符替换为带颜色的前端代码
        for (String mark : markSpans) {
            // Wrapping placeholders instead of the characters themselves keeps a keyword letter
            // such as 'f' or 'o' from matching inside font tags that were already inserted.
            content = content.replace(mark, "<font color='red'>" + mark + "</font>");
        }

        // 将占位符还原为关键字
        for (int i = 0; i < markSpans.length; i++) {
            // Each placeholder becomes its span escaped on its own, because the placeholders
            // passed through the earlier escaping unchanged.
            content = content.replace(markSpans[i], TextUtils.htmlEncode(keywordSpans[i]));
        }

        // Html.fromHtml turns the font tags into colour spans.
        return Html.fromHtml(content);
    }

    @Override
    public boolean isForViewType(@NonNull Object entity, int position) {
        return acceptsUserSearch((UserSearchItemEntity) entity, position);
    }

    @Override
    public void onBindViewHolder(@NonNull Object entity, int position, @NonNull BaseRecyclerViewHolder holder) {
        bindUserSearchItem((UserSearchItemEntity) entity, position, holder);
    }
}
